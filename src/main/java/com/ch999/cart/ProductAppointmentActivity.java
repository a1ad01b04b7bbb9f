/*
 * Runs the screen that confirms a product reservation, where the user picks in-store pickup or
 * home delivery and then a store or an address. setUp reads product details from the launching
 * Intent and restores the last chosen delivery mode from CacheManager. It then asks
 * AppointmentPresenter for stores or addresses, reservation types and prompt text, and the
 * presenter answers through the AppointmentView callbacks further down. Those callbacks fill the
 * shared selection fields, which updateDeliveryInfo renders and commitAppointment submits. City
 * changes arrive through onActivityResult or the Otto bus and trigger a store reload, and both
 * bottom dialogs share the background-dim state.
 */
package com.ch999.cart;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.f1_2;
import com.ch999.View.MDToolbar;
import com.ch999.cart.model.AppointmentTextEntity;
import com.ch999.cart.model.ReservationTypeEntity;
import com.ch999.cart.presenter.AppointmentPresenter;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DialogUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.cache.CacheManager;
import com.gardevex.mylib.ScreenUtils;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ImageLoader;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import router.ActivityRoute;

@ActivityRoute("product_appointment")
public class ProductAppointmentActivity extends JiujiBaseActivity implements View.OnClickListener, AppointmentPresenter.AppointmentView{
    /**
     * View references are filled by findViewById(), so onCreate must call it before setUp or
     * initToolbar touch any of them.
     */
    MDToolbar toolbar;
    ImageView productImg;
    TextView productDesc, deliveryWay, userInfo, defaultTag, address;
    View content, mainBackground;
    private TextView appointMessage, appointMode, reservationTips;
    private LinearLayout reservationLayout;
    private BottomDialog deliveryDialog, storeDialog;
    /**
     * True while a bottom dialog has darkened mainBackground; the dismiss listener from
     * createBottomDialog reads it to undo the dim.
     */
    private boolean dimmed;
    private AppointmentPresenter presenter;
    private String productId;
    private String cityName;
    private AddressBean selectedAddress;
    private StoreBean selectedStore;
    /**
     * Must match the request code passed in openCitySelector (the literal 100), or
     * onActivityResult ignores the city picker's answer.
     */
    private final int requestCityCode = 100;
    /**
     * Delivery-mode codes, compared against deliveryType, the cached mode and
     * ReservationTypeEntity ids when those come from the server.
     */
    private final int pickupType = 1;
    private final int deliverType = 4;
    private int cityId = 530102;
    /**
     * Holds the near stores first and then all stores for the current city; onStoreClick indexes
     * into this combined order.
     */
    List<StoreBean> stores = new ArrayList<>();
    /**
     * Both flags stay true until the first store or address result or error arrives. While true,
     * the first result picks a default entry, and switching modes issues a fresh load instead of
     * just redrawing.
     */
    private boolean storesPending = true;
    private boolean addressPending = true;
    /**
     * Set when the city changes so that the next store result opens the store dialog instead of
     * only rebuilding it.
     */
    private boolean cityChanged = false;
    /**
     * Starts at pickupType; setUp replaces it with the cached choice, and server reservation types
     * can override it again.
     */
    private int deliveryType = 1;
    private List<ReservationTypeEntity> reservationTypes = new ArrayList<>();

    @Override
    public void findViewById() {
        mainBackground = findViewById(R.id.main_background);
        content = findViewById(R.id.content);
        reservationTips = findViewById(R.id.reservation_tips_tv);
        toolbar = findViewById(R.id.toolbar);
        productImg = findViewById(R.id.product_img);
        productDesc = findViewById(R.id.product_desc);
        deliveryWay = findViewById(R.id.delivery_way);
        userInfo = findViewById(R.id.tv_user_info);
        address = findViewById(R.id.tv_address);
        defaultTag = findViewById(R.id.tv_default);
        appointMessage = findViewById(R.id.tv_appoint_message);
        appointMode = findViewById(R.id.tv_appoint_mode);
        reservationLayout = findViewById(R.id.reservation_layout);
    }

    @Override
    public void setUp() {
        // Product image, name, id and message all come from Intent extras. productId is later
        // passed to every presenter call and to the submit request.
        Intent intent = getIntent();
        String productImgUrl = intent.getStringExtra("productImg");
        String productName = intent.getStringExtra("productName");
        productId = intent.getStringExtra("ppid");
        ImageLoader.load(productImgUrl, productImg);
        productDesc.setText(productName);
        String appointMessageText = intent.getStringExtra("appointMessage");
        appointMessage.setText(appointMessageText);

        cityId = BaseInfo.getInstance(context).getInfo().getCityId();
        cityName = BaseInfo.getInstance(context).getInfo().getCityName();
        // A city id of 0 means no city is stored, so a fixed default id and name are used instead.
        if (cityId == 0) {
            cityId = 530102;
            cityName = "昆明市区";
        }
        // Registered here and unregistered in onDestroy, so bus events only reach a live screen.
        BusProvider.getInstance().register(this);
        // If reading the cache fails, deliveryType keeps its pickup default.
        try {
            deliveryType = new CacheManager(context).getInt("AppointmentDeliveryWay", pickupType);
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        presenter = new AppointmentPresenter(context, this);
        // Only the list needed by the current mode is loaded up front; the other loads lazily when
        // the user switches modes.
        if (deliveryType == pickupType) {
            deliveryWay.setText("到店自取");
            presenter.loadStoryInfo(cityId + "");
        } else {
            deliveryWay.setText("送货上门");
            presenter.loadAddresses();
        }

        presenter.loadReservationTypes(productId);
        presenter.loadAppointmentText(productId);
    }

    @Override
    public void refreshView() {
        // nop
    }

    /**
     * Removes the dim set by applyDim; it is called from the dialogs' dismiss listener.
     */
    public void clearDim() {
        dimmed = false;
        mainBackground.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_commit) {
            commitAppointment();
        } else if (id == R.id.layout_delivery) {
            showDeliveryDialog();
        } else if (id == R.id.layout_addr) {
            // In delivery mode, the address row opens the address list page, passing the current
            // address id when one is selected. In pickup mode it opens the store picker and forces
            // it visible.
            if (deliveryType != pickupType) {
                String url = selectedAddress != null? "https://m.shop.example/user/myaddresslist.aspx?cart=1&mAddressId=" + selectedAddress.getId()
                        : "https://m.shop.example/user/myaddresslist.aspx?cart=1";
                new Router.RouterBuilder()
                        .setUrl(url)
                        .create(context)
                        .go();
            } else {
                showStoreDialog(cityName, true);
            }
        }
    }

    @Override
    public void onSubmitResult(boolean success, String message) {
        // The result dialog is shown, and then a bus event with action 110044 is posted for other
        // subscribers.
        showAppointResult(success, message);
        BusEvent event = new BusEvent();
        event.setAction(110044);
        BusProvider.getInstance().post(event);
    }

    @Override
    public void showAppointmentText(AppointmentTextEntity appointmentText) {
        // A non-empty prompt only produces a toast. Otherwise each appointment line is appended to
        // reservationTips with its own trailing newline in the dark font color.
        if (!TextUtils.isEmpty(appointmentText.getPrompt())) {
            ToastUtils2.show(this, appointmentText.getPrompt());
        } else {
            if (appointmentText.getAppointment() != null && !appointmentText.getAppointment().isEmpty()) {
                SpanUtils utils = SpanUtils.b0(reservationTips);
                for (String s : appointmentText.getAppointment()) {
                    utils.a(s + "\n").G(ColorUtils.getColor(R.color.font_dark));
                }
                utils.p();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, or a cancelled city picker, leaves the city unchanged. On success the
        // city id arrives as a string extra and is parsed to an int.
        if (requestCode == requestCityCode && resultCode == Activity.RESULT_OK) {
            cityChanged = true;
            cityId = Integer.parseInt(data.getStringExtra("cityId"));
            cityName = data.getStringExtra("cityName");
            presenter.loadStoryInfo(cityId + "");
        }
    }

    @Subscribe
    public void onBusEventListener(BusEvent event) {
        // Action 10013 re-reads the city from BaseInfo and reloads stores, with cityChanged set so
        // the store dialog pops up. Action 11008 carries an AddressBean chosen elsewhere and makes
        // it the delivery address.
        switch (event.getAction()) {
            case 10013:
                cityChanged = true;
                cityId = BaseInfo.getInstance(context).getInfo().getCityId();
                cityName = BaseInfo.getInstance(context).getInfo().getCityName();

                presenter.loadStoryInfo(cityId + "");

                break;
            case 11008:
                if (event.getObject() instanceof AddressBean) {
                    this.selectedAddress = (AddressBean) event.getObject();
                    Logger.log("onBusEventListener: " + selectedAddress.getStreetName());
                    updateDeliveryInfo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: the layout must be inflated before views are looked up, and the views
        // must exist before the toolbar is set up and the data loads begin.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_appointment);
        FullScreenUtils.setFullScreenDefault(this,findViewById(R.id.fake_status_bar),true);
        findViewById();
        initToolbar();
        setUp();
    }

    private void openCitySelector() {
        // Request code 100 makes onActivityResult handle the city picker's result.
        Bundle bundle = new Bundle();
        bundle.putInt("key", 8);
        new Router.RouterBuilder()
                .setUrl("AllCity")
                .setRequestCode(100)
                .setBundle(bundle)
                .createFromActivity(this)
                .go();
    }

    /**
     * The meaning of id depends on where the radios came from. With no server reservation types it
     * is one of the two fixed layout radio ids. Otherwise it is a ReservationTypeEntity id,
     * because populateDeliveryRadios gives each radio its type's id. Either way, an already built
     * delivery dialog is closed afterwards.
     */
    private void selectDeliveryType(int id) {
        if (reservationTypes.isEmpty()) {
            if (id == R.id.btn_get_in_store) {
                selectPickupInStore(pickupType, "到店自取");
            } else if (id == R.id.btn_deliver_to_user) {
                selectDeliveryByPost(deliverType, "送货上门");
            }
        } else {
            if (id == pickupType) {
                selectPickupInStore(pickupType, "到店自取");
            } else if (id == deliverType) {
                selectDeliveryByPost(deliverType, "送货上门");
            }
        }
        if (deliveryDialog != null) {
            closeDeliveryDialog(null);
        }
    }

    /**
     * Colors characters in the range [start, end) of text. For example, start 0 and end 2 color
     * only the first two characters.
     */
    private SpannableString highlightText(String text, int color, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void commitAppointment() {
        // The chosen store id or address id travels in the same parameter; -1 marks that nothing
        // is chosen and is sent as an empty string.
        int addressId = -1;
        if (deliveryType == deliverType) {
            addressId = selectedAddress != null ? selectedAddress.getId() : -1;
        } else if (deliveryType == pickupType) {
            addressId = selectedStore != null ? selectedStore.getId() : -1;
        }

        presenter.submitCode(productId, deliveryType, addressId != -1? "" + addressId : "");
    }

    /**
     * Builds one radio per reservation type with the type id as its view id. The last type flagged
     * selected wins deliveryType, and rg.check then ticks the matching radio.
     */
    private void populateDeliveryRadios(RadioGroup rg) {
        rg.removeAllViews();
        for(ReservationTypeEntity type : reservationTypes) {
            RadioButton rb = new RadioButton(this);
            rb.setButtonDrawable(R.drawable.check_box);
            rb.setTextSize(14f);
            rb.setTextColor(ColorUtils.getColor(R.color.font_dark));
            rb.setPadding(f1_2.b(4), 0, 0, 0);
            rb.setText(type.getName());
            rb.setId(type.getId());
            rg.addView(rb);
            rb.setWidth(f1_2.b(150));
            rb.setHeight(f1_2.b(44));
            if (type.getSelected()) {
                deliveryType = type.getId();
            }
        }
        rg.check(deliveryType);
    }

    /**
     * Creates a full-width bottom dialog of the given height. Dismissing it by any means clears
     * the background dim if one is active.
     */
    private BottomDialog createBottomDialog(View layout, int height) {
        int width = ScreenUtils.getScreenWidth(context);
        BottomDialog dialog = new BottomDialog(context);
        dialog.setBackgroundColor(0);
        dialog.setCustomView(layout);
        dialog.setAnimations(R.style.ProductDetailDialogAnimation);
        dialog.setDialogHeight(height);
        dialog.setDialogWidth(width);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.create();
        dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dimmed) {
                    clearDim();
                }
            }
        });

        return dialog;
    }

    private void initToolbar() {
        TextView title = toolbar.findViewById(R.id.title);
        title.getPaint().setFakeBoldText(true);
        title.setTextSize(18);
        toolbar.setMainTitle("确认预约");
        toolbar.setRightVisibility(View.GONE);
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * Assumes deliveryDialog is already built; selectDeliveryType checks this before calling.
     */
    private void closeDeliveryDialog(View _ignore) {
        SafeDialogUtil.DialogHelper.dismiss(deliveryDialog.getDialog());
    }

    /**
     * index refers to the combined near-then-all stores list as it stood when the store dialog
     * rows were last built.
     */
    private void onStoreClick(int index, View v) {
        selectedStore = stores.get(index);
        updateDeliveryInfo();
        SafeDialogUtil.DialogHelper.dismiss(storeDialog.getDialog());
    }

    private void openMyBookings(DialogInterface dialog, int _ignore) {
        dialog.dismiss();
        new Router.RouterBuilder().setUrl("https://m.shop.example/member/mybooking").create(context).go();
    }

    private void onChangeCityClick(View _ignore) {
        SafeDialogUtil.DialogHelper.dismiss(storeDialog.getDialog());
        openCitySelector();
    }

    private void exitAfterResult(DialogInterface dialog, int _ignore) {
        dialog.dismiss();
        finish();
    }

    /**
     * Redraws the info row from the current mode and selection, with placeholder text when nothing
     * is selected. Store names lose a middle dot and the non-space characters after it, so
     * "Main·East Hall" shows as "Main Hall".
     */
    private void updateDeliveryInfo() {
        if (deliveryType == pickupType) {
            defaultTag.setVisibility(View.GONE);
            if (selectedStore != null) {
                address.setText(selectedStore.getAddress());
                userInfo.setText(selectedStore.getName().replaceAll("·\\S*", "") + " " + selectedStore.getPhone());
            } else {
                address.setText("");
                userInfo.setText("当前城市暂无门店");
            }
        } else if (deliveryType == deliverType) {
            if (selectedAddress != null) {
                defaultTag.setVisibility(selectedAddress.isIsDefault()? View.VISIBLE: View.GONE);
                address.setText(selectedAddress.getCityName() + selectedAddress.getStreetName() + selectedAddress.getAddress());
                userInfo.setText(selectedAddress.getName() + " " + selectedAddress.getPhone());
            } else {
                address.setText("");
                defaultTag.setVisibility(View.GONE);
                userInfo.setText("您还没有收货地址，请点击添加");
            }
        }
    }

    /**
     * Persists the mode so the next visit starts with it. Addresses are fetched only if none has
     * arrived yet; otherwise the existing selection is redrawn.
     */
    private void selectDeliveryByPost(int id, String title) {
        deliveryType = deliverType;
        new CacheManager(context).putInt("AppointmentDeliveryWay", deliveryType);
        deliveryWay.setText(title);

        if (addressPending) {
            presenter.loadAddresses();
        } else {
            updateDeliveryInfo();
        }
    }

    /**
     * The dialog is built once and then reused, so its radios reflect the reservation types known
     * at first opening. Without server types, only the delivery radio is pre-checked, and only in
     * delivery mode.
     */
    private void showDeliveryDialog() {
        if (deliveryDialog == null) {
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_select_delivery, null, false);
            RadioGroup rg = layout.findViewById(R.id.radio_delivery);
            if (!reservationTypes.isEmpty()) {
                populateDeliveryRadios(rg);
            } else if (deliveryType == deliverType) {
                rg.check(R.id.btn_deliver_to_user);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int radioButtonId = group.getCheckedRadioButtonId();
                    selectDeliveryType(radioButtonId);
                }
            });
            deliveryDialog = createBottomDialog(layout, UiHelper.getDialogHeight(this));
            layout.findViewById(R.id.btn_close).setOnClickListener(v -> {
                closeDeliveryDialog(v);
            });
        }
        SafeDialogUtil.DialogHelper.show(deliveryDialog.getDialog());
        applyDim();
    }

    @Override
    public void showReservationTypes(List<ReservationTypeEntity> types) {
        // An empty list leaves the current selection and the visibility of reservationLayout as
        // they were.
        reservationTypes.clear();
        reservationTypes.addAll(types);
        if (!reservationTypes.isEmpty()) {
            boolean foundType = false;
            for (ReservationTypeEntity type : reservationTypes) {
                if (type.getSelected()) {
                    selectDeliveryType(type.getId());
                }
                // any pickup or delivery type in the list shows the layout
                foundType = foundType || type.getId() == deliverType || type.getId() == pickupType;
            }

            reservationLayout.setVisibility(foundType ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showAddresses(List<AddressBean> addresses, boolean cached) {
        // A cached list is ignored once real data has been applied. A cached list that arrives
        // first is shown and later replaced by the fresh one, because that call has cached set to
        // false.
        if (cached && !addressPending) {
            return;
        }
        addressPending = false;

        // The first address in the list becomes the default selection, and an empty list clears
        // the selection.
        if (addresses.size() > 0) {
            selectedAddress = addresses.get(0);
        } else {
            selectedAddress = null;
        }

        updateDeliveryInfo();
    }

    @Override
    public void showAddressError(String error) {
        // An error also ends the pending state, so switching modes later redraws the placeholder
        // instead of reloading.
        addressPending = false;
        ToastUtils2.show(context, error);
        updateDeliveryInfo();
    }

    /**
     * Both outcomes use the same two-button dialog. One button opens the bookings page, and the
     * other closes this screen.
     */
    private void showAppointResult(boolean result, String error) {
        String title;
        if (result) {
            title = "商品预约成功";
        } else {
            title = "商品预约失败";
        }
        DialogUtils.showConfirmDialog(this, title, error, "我的预约", "知道了", true, this::openMyBookings, this::exitAfterResult);
    }

    private void showStoreDialog(String cityName, boolean isAnimator) {
        // Built lazily at three fifths of the screen height, for example 1440 px on a 2400 px tall
        // display, with a loading state until stores arrive.
        if (storeDialog == null) {
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_select_store_addr, null, false);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            storeDialog = createBottomDialog(layout, metrics.heightPixels * 3 / 5);
            LoadingLayout ll = layout.findViewById(R.id.loading_layout_store);
            ll.showLoading();
            TextView changeCity = layout.findViewById(R.id.tv_change_city);
            changeCity.setOnClickListener(this::onChangeCityClick);
        }
        LinearLayout v = (LinearLayout) storeDialog.getContentView();
        TextView tv_city_name = (TextView) v.findViewById(R.id.tv_city_name);
        ImageView img_switch_location = (ImageView) v.findViewById(R.id.img_switch_location);
        LinearLayout ll_content = (LinearLayout) v.findViewById(R.id.ll_content);
        LoadingLayout loading_dialog = (LoadingLayout) v.findViewById(R.id.loading_layout_store);

        tv_city_name.setText(StringUtils.isEmpty(cityName) ? "昆明市区" : cityName);
        BaseInfo.getInstance(context).getInfo();
        // With stores present the list layer is shown; otherwise a message replaces it.
        if (stores.size() > 0) {
            loading_dialog.setDisplayViewLayer(4);
        } else {
            loading_dialog.showLayerMessage(1, "当前城市无门店", " ", Gravity.CENTER);
        }
        // Rows are rebuilt from scratch on each call, so the check icon always follows the current
        // selectedStore.
        ll_content.removeAllViews();
        for (int i = 0; i < stores.size(); i++) {
            final StoreBean storeBean = stores.get(i);
            FrameLayout item_view = (FrameLayout) (getLayoutInflater()).inflate(
                    R.layout.cart_item_select_store_layout, null);
            ImageView img_select = item_view.findViewById(R.id.img_select);
            if (selectedStore != null && selectedStore.getId() == storeBean.getId()) {
                img_select.setImageResource(R.mipmap.icon_check_true_cart);
            } else {
                img_select.setImageResource(R.mipmap.icon_check_false_cart);
            }

            TextView tv_store_name = (TextView) item_view.findViewById(R.id.tv_name);
            tv_store_name.setText(storeBean.getName());

            TextView tv_distance = (TextView) item_view.findViewById(R.id.storetype);

            // The storetype label is shown only for stores whose getKind1() returns 3.
            if (storeBean.getKind1()==3) {
                tv_distance.setVisibility(View.VISIBLE);
            } else {
                tv_distance.setVisibility(View.GONE);
            }

            TextView tv_store_details = (TextView) item_view.findViewById(R.id.tv_city_details);
            tv_store_details.setText(storeBean.getAddress());

            TextView tv_distance2 = (TextView) item_view.findViewById(R.id.tv_distance);
            int start = 0;
            int end = 2;

            // When the store has a distance, it is prefixed with a two-character label and that
            // label is colored through highlightText(0, 2). Without a distance the text is left
            // empty.
            String degreesStr = StringUtils.isEmpty(storeBean.getDistance()) ? "" : "距离" + storeBean.getDistance();

            SpannableString spannableString = StringUtils.isEmpty(storeBean.getDistance()) ? new SpannableString("")
                    : highlightText(degreesStr, getResources().getColor(R.color.es_b), start, end);
            tv_distance2.setText(spannableString);

            // The loop index is copied into a local so that each row's click handler keeps its own
            // position.
            int index = i;
            item_view.setOnClickListener(v1 -> {
                onStoreClick(index, v1);
            });

            ll_content.addView(item_view);
        }

        // The dialog is shown only when asked to, and only if it is not already visible, so a
        // background refresh of stores updates its content without popping it open.
        if (isAnimator && !storeDialog.getDialog().isShowing()) {
            SafeDialogUtil.DialogHelper.show(storeDialog.getDialog());
            applyDim();
        }
    }

    /**
     * Darkens the screen behind an open bottom dialog. The dismiss listener set in
     * createBottomDialog reverses it through clearDim.
     */
    public void applyDim() {
        mainBackground.setBackgroundResource(R.color.dark);
        dimmed = true;
    }

    /**
     * Mirrors selectDeliveryByPost for stores: it persists the mode, then either loads stores for
     * the current city or redraws the existing selection.
     */
    private void selectPickupInStore(int id, String title) {
        deliveryType = pickupType;
        new CacheManager(context).putInt("AppointmentDeliveryWay", deliveryType);
        deliveryWay.setText(title);
        if (storesPending) {
            presenter.loadStoryInfo(cityId + "");
        } else {
            updateDeliveryInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Outstanding HTTP requests for this context are cancelled first, so presenter callbacks
        // do not reach a destroyed screen.
        new HttpManager().cancelRequests(context);
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void showStoryInfo(StoryInfoEntity storeData) {
        // Near stores are added before all stores, and only near stores can become the automatic
        // default. This happens only on the first successful load; later city reloads keep the
        // previous selectedStore.
        stores.clear();
        stores.addAll(storeData.getNearStore());
        if (storesPending && stores.size() > 0) {
            selectedStore = stores.get(0);
        }
        stores.addAll(storeData.getAllStore());
        if (storesPending) {
            updateDeliveryInfo();
        }
        // Runs on every store result so the dialog content stays current; cityChanged decides
        // whether the dialog is also shown.
        showStoreDialog(cityName, cityChanged);

        cityChanged = false;
        storesPending = false;
    }

    @Override
    public void showStoryError(String error) {
        // On the first failure, the info row shows the no-store placeholder. The pending and
        // city-change flags are cleared as they are after a successful load.
        if (storesPending) {
            updateDeliveryInfo();
        }

        ToastUtils2.show(context, error);
        cityChanged = false;
        storesPending = false;
    }
}
