package com.ch999.cart;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.f0_2;
import com.blankj.utilcode.util.h1_2;
import com.blankj.utilcode.util.u_2;
import com.ch999.View.MDToolbar;
import com.ch999.cart.adapter.AppointItemWheelAdapter;
import com.ch999.cart.adapter.AppointToShopTimeWheelAdapter;
import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.OrderProductBean;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.presenter.ConfirmOrderPresenter;
import com.ch999.cart.view.JiFenChooseFragment;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonModel.UserBolmBean;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.adapter.SimpleStringAdapter;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.page.CouponDialog;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.ContactUtil;
import com.ch999.jiujibase.util.GradientTagSpan;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.RoundBgSpan;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.jiujibase.view.PayPasswordDialog;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.SelectCityView;
import com.ch999.jiujibase.view.StoreWechatDialog;
import com.ch999.util.CenterAlignImageSpan;
import com.ch999.util.FullScreenUtils;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ImageLoader;
import com.tbruyelle.rxpermissions.RxPermissions;

import cart.api.SimpleTextWatcher;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

/**
 * 确定订单页基类，提供UI绑定、弹层展示和参数拼装能力。
 */
public abstract class BaseCartConfirmOrderActivity extends JiujiBaseActivity implements View.OnClickListener, JiFenChooseFragment.JiFenChooseListener, CouponDialog.CouponSelectCallback {
    public static int DELIVERY_STORE = 1;
    public static int DELIVERY_EXPRESS = 4;

    public String className = getClass().getSimpleName();
    public Context activityContext;
    public boolean fastSendSelected;
    boolean needRefresh = false;
    public boolean flag = false;
    public String appointArriveTime = "";
    private CartConfirmOrderEntity orderEntity;
    public LoadingLayout loadingLayout;
    public String couponCodes;   //已选择优惠券编码
    public String storeId;    //选择门店id
    public String addressId;
    public ConfirmOrderPresenter presenter;
    public int deliveryType;
    public StringBuilder productIds;  //商品id串
    protected String intentDeliveryType;
    protected String intentStoreId;
    protected String intentAddressId;
    protected String deliveryDes;
    protected boolean useMemberInterest;
    public StockStateTimeData.AppointToShopTimeBean.ItemBeanX selectedTimeItem;
    public List<TextView> stockTextViews = new ArrayList<>();
    public HashMap<Integer, LinearLayout> stockLayouts = new HashMap<>();

    StockStateTimeData.AppointToShopTimeBean selectedTimeBean;
    StockStateTimeData.PayBean selectedPay;
    private RoundButton areaTipsButton;
    private RoundButton memberTitleButton;
    private EditText storeNameEdit;
    private EditText storePhoneEdit;

    //头部
    private LinearLayout addressInfoLayout;
    private TextView addressBaseInfo;
    private TextView addressDetailInfo;

    private LinearLayout pickAreaLayout;//选择获取积分区间

    private TextView expressHint;

    private LinearLayout addressAddLayout;
    private RelativeLayout storyAddressLayout;
    private TextView storyAddressSelect;

    private LinearLayout productContainer;
    private ImageView discountButton;
    private TextView bottomPrice;
    private TextView discountCode;
    private TextView discountInfo;
    private TextView memberDiscountTitle;
    private TextView memberDiscountTag;
    private TextView memberDiscountInfo;
    private ImageView memberDiscountButton;
    private TextView balanceValue;
    private EditText balanceEditBox;
    private LinearLayout jjbArea;
    private TextView jjbValue;
    private EditText jjbEditBox;
    private LinearLayout balanceArea;
    private LinearLayout guidanceLayout;
    private EditText guidanceInput;
    private EditText remarkInput;
    private TextView bottomBuy;
    private TextView receiveTimeInfo;
    private TextView discountText;
    private double zeroPrice = 0;

    private LinearLayout threeHourRushLayout;
    private ImageView threeHourRushImg;
    private TextView threeHourRushText;
    private LinearLayout weatherWarningLayout;
    private ImageView weatherWarningImg;
    private TextView weatherWarningText;
    private TextView fastSendHint;
    public int cityCode = 530102;
    private ArrayList<ProvinceData> provinces;
    public String cityName;

    private ViewGroup fastSendLayout;
    private TextView fastSendText;
    private ImageView fastSendImg;
    private ImageView fastSendHelp;
    private TextView fastSendPrice;
    private SwitchButton fastSendSwitch;
    private ViewGroup tradeInLayout;
    private ImageView tradeInImg;
    private TextView tradeInTitle;
    private TextView tradeInRightDes;
    private TextView tradeInRightPrice;
    private TextView tradeInBottomDes;
    private SwitchButton tradeInSwitch;

    private TextView productAreaText;
    private RelativeLayout payDeliveryLayout;
    private TextView payDeliveryText;
    private LinearLayout receiveTimeLayout;
    private TextView receiveTimeDetail;
    private ImageView receiveTimeEnableImg;
    private LinearLayout storeNameLayout;

    protected int screenWidth = 0;
    protected int screenHeight = 0;
    protected float density = 0;
    protected boolean selectRecover = false;

    private TextView productPriceText;
    private TextView countText;
    private TextView freightText;
    private TextView jfdyText;
    private TextView jjbdyText;
    private TextView balancePayText;
    private TextView totalPriceText;

    private TextView hdyhText;

    private LinearLayout freightLayout;
    private LinearLayout discountRowLayout;
    private LinearLayout jfdyLayout;
    private LinearLayout jjbdyLayout;
    private LinearLayout balancePayLayout;
    private LinearLayout hdyhLayout;
    private TextView memberDiscountPriceText;
    private LinearLayout memberDiscountRowLayout;
    private TextView jifenUse;
    private TextView jifenChangeMoney;
    private TextView jifenHint;

    private TextView finalPriceDeclare;
    private TextView jifenTips;
    private RelativeLayout jifenExplainBar;
    private SwitchButton jifenSwitch;

    private String estimateText;
    private TextView splitOrderText;
    private LinearLayout splitYesLayout;
    private ImageView splitYesCheck;
    private TextView splitYesTime;
    private LinearLayout splitNoLayout;
    private ImageView splitNoCheck;
    private TextView splitNoTime;
    private ViewGroup memberDiscountLayout;
    private ViewGroup discountLayout;

    private View storeTimeView;
    private View expressTimeView;

    private TextView deliveryText;
    private TextView deliveryDescText;
    private String deliveryDesc = "";
    ArrayList<ImageView> deliveryCheckImages = new ArrayList<>();

    private BottomDialog loadingDialog;

    private StoreBean nearbyStore;

    private List<StoreBean> storeList;

    private StockStateTimeData stockState;

    private boolean storeChecked = false;
    ArrayList<ImageView> payCheckImages = new ArrayList<>();

    private double oldMachineTotal = 0;
    private double productTotal;
    private double productPriceTotal;
    private double economizeTotal;
    int selectedMemberIndex;
    private PayPasswordDialog payPasswordDialog;

    private AddressBean selectedAddress;
    private StoreBean selectedStore;
    private CartConfirmOrderEntity.DistributionBean selectedDistribution;

    private View.OnTouchListener listener = (view, motionEvent) -> {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    };

    protected abstract void requestCalculate(String couponCode, String deliveryType, String shopId, String addressId);

    protected void bindCoupon(CouponBean couponBean) {
        if (couponBean == null) {
            return;
        }

        if (!couponBean.isDisplay()) {
            discountLayout.setVisibility(View.GONE);
            return;
        }

        discountLayout.setVisibility(View.VISIBLE);
        if (orderEntity != null) {
            orderEntity.setCoupon(couponBean);
        }

        int i = 0;
        for (CouponBean.ListBean bean : couponBean.getList()) {
            if (bean.isEnable()) {
                i++;
            }
        }
        discountCode.setText(i + "张可用");
        discountInfo.setText(i == 0 ? "暂无可用优惠券" : "未使用");
        discountButton.setVisibility(View.VISIBLE);
        if (!couponBean.isEnable()) {
            discountInfo.setText(couponBean.getDisableInfo());
            discountButton.setVisibility(View.GONE);
            discountLayout.setEnabled(false);
            return;
        }
        discountLayout.setEnabled(true);

        String coupons = "";
        double price = 0;
        for (CouponBean.ListBean bean : couponBean.getList()) {
            if (bean.isUse()) {
                double couponPrice;
                if (productTotal < 0) {
                    couponPrice = productTotal + oldMachineTotal;
                    if (couponPrice - CommonUtils.parsePriceAsDouble(bean.getPrice()) >= 0) {
                        couponPrice = CommonUtils.parsePriceAsDouble(bean.getPrice());
                    }
                } else if (productTotal - CommonUtils.parsePriceAsDouble(bean.getPrice()) >= 0) {
                    couponPrice = CommonUtils.parsePriceAsDouble(bean.getPrice());
                } else {
                    couponPrice = productTotal;
                }
                price += couponPrice;
                if (StringUtils.isEmpty(coupons)) {
                    coupons = bean.getCode();
                } else {
                    coupons = coupons + "," + bean.getCode();
                }
            }
        }

        if (!StringUtils.isEmpty(coupons)) {
            //按照优惠券计算价格
            updateDiscount(price);
            discountInfo.setText(price != 0 ? buildDiscountSpan(price) : "未使用");
            discountInfo.setTag(coupons);
            this.couponCodes = coupons;
        }
    }

    private void refreshJifenSwitch() {
        if (jifenSwitch.isChecked()) {
            jifenSwitch.setChecked(jifenSwitch.isChecked());
        } else {
            updateJifenDeduction(zeroPrice);
        }
    }

    public void refreshTotalPrice() {
        double deliverPrice = (Double) freightText.getTag();
        double couponPrice = (Double) discountText.getTag();
        double jifenPrice = (Double) jfdyText.getTag();
        double jj = (Double) jjbdyText.getTag();
        double balanceTotalPrice = (Double) balancePayText.getTag();
        double dmiskount = (Double) memberDiscountPriceText.getTag();
        double i = productTotal + deliverPrice - couponPrice - jifenPrice - jj - balanceTotalPrice - dmiskount;
        if (productTotal < 0) {
            finalPriceDeclare.setText("预返款 ");

        } else {
            finalPriceDeclare.setText("应付款 ");
            if (i < 0) {
                i = 0;
            }
        }
        bottomPrice.setText(buildPriceSpan("¥" + CommonUtils.formatPrice(Math.abs(i) + "")));
        totalPriceText.setText(bottomPrice.getText());
    }

    public void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 1);
        UserBolmBean bolmBean = ContactUtil.getUserBolm(context);
        if (null != bolmBean) {
            Logger.log("gg==12==json==============" + f0_2.v(bolmBean));
            // The address book is uploaded; saveContactList prints the answer.
            ch999.app.UI.Request.AppApi.saveContactList(f0_2.v(bolmBean), new DataResponse() {
                @Override
                public void onSucc(Object response) {
                }

                @Override
                public void onFail(String msg) {
                }
            });
        }
    }

    public void updateDeliveryVisibility() {
        storeNameLayout.setVisibility(deliveryType == DELIVERY_EXPRESS ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_confirm_order2);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        BusProvider.getInstance().register(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        activityContext = this;
        initViews();
        initAddressAdd();
        initDialog();
        handleIntent(getIntent());
        initToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initAddressAdd() {
        addressAddLayout = findViewById(R.id.ll_address_add);
        findViewById(R.id.tv_address_add).setOnClickListener(view -> {
            Intent intent = new Intent(activityContext, ReceiveAddressSelectAndEditActivity.class);
            intent.putExtra("isEdityAddres", true);
            intent.putExtra("cart", true);
            intent.putExtra("Address_EATA", selectedAddress);
            startActivityForResult(intent, 4098);
        });
    }

    private void initViews() {
        findViewById(R.id.confirm_order_delivery).setOnClickListener(this);
        storyAddressLayout = findViewById(R.id.confirm_story_address);
        storyAddressLayout.setOnClickListener(this);
        storyAddressSelect = findViewById(R.id.confirm_select_address_story);
        deliveryText = findViewById(R.id.confirm_order_delivery_select);
        deliveryDescText = findViewById(R.id.confirm_order_delivery_select_descrip);
        addressInfoLayout = findViewById(R.id.confirm_order_adress_info);
        areaTipsButton = findViewById(R.id.area_tips_bt);
        memberTitleButton = findViewById(R.id.member_title_tv);
        addressInfoLayout.setOnClickListener(this);
        addressBaseInfo = findViewById(R.id.confirm_order_adress_base_info);
        addressDetailInfo = findViewById(R.id.confirm_order_adress_detail_info);
        payDeliveryLayout = findViewById(R.id.confirm_pay_delivery);
        payDeliveryLayout.setOnClickListener(this);
        payDeliveryText = findViewById(R.id.confirm_pay_delivery_select);
        receiveTimeLayout = findViewById(R.id.confirm_order_receive_time);
        receiveTimeLayout.setOnClickListener(this);
        threeHourRushLayout = findViewById(R.id.ll_three_hour_rush);
        threeHourRushImg = findViewById(R.id.three_hour_rush_img);
        threeHourRushText = findViewById(R.id.three_hour_rush_text);
        weatherWarningLayout = findViewById(R.id.ll_weatherWarning);
        weatherWarningImg = findViewById(R.id.weatherWarning_img);
        weatherWarningText = findViewById(R.id.weatherWarning_text);
        receiveTimeInfo = findViewById(R.id.confirm_order_receive_time_info);
        receiveTimeDetail = findViewById(R.id.confirm_order_receive_time_detail);
        receiveTimeEnableImg = findViewById(R.id.confirm_order_receive_time_enable_img);
        storeNameLayout = findViewById(R.id.confirm_order_dao_dian_name);
        storeNameEdit = findViewById(R.id.confirm_order_dao_dian_name_edit);
        storePhoneEdit = findViewById(R.id.confirm_order_dao_dian_phone_edit);
        findViewById(R.id.ivContacts).setOnClickListener(this);
        productContainer = findViewById(R.id.ll_produc_info);
        jifenExplainBar = findViewById(R.id.confirm_order_jifen_explain_bar);
        jifenTips = findViewById(R.id.confirm_order_jifen_tips);
        jifenSwitch = findViewById(R.id.confirm_order_jifen_switch_btn);
        pickAreaLayout = findViewById(R.id.ll_pick_area);
        pickAreaLayout.setOnClickListener(this);
        jifenUse = findViewById(R.id.tv_jifen_use);
        jifenHint = findViewById(R.id.tv_jifen_tips);
        jifenChangeMoney = findViewById(R.id.tv_jifen_change_money);
        discountLayout = findViewById(R.id.confirm_order_discount);
        discountLayout.setOnClickListener(this);
        discountCode = findViewById(R.id.confirm_order_discount_code);
        discountInfo = findViewById(R.id.confirm_order_discount_info);
        discountButton = findViewById(R.id.confirm_order_discount_btn);
        memberDiscountLayout = findViewById(R.id.confirm_order_member_discount);
        memberDiscountLayout.setOnClickListener(this);
        memberDiscountTitle = findViewById(R.id.confirm_order_member_discount_title);
        memberDiscountTag = findViewById(R.id.confirm_order_member_discount_tag);
        memberDiscountInfo = findViewById(R.id.confirm_order_member_discount_info);
        memberDiscountButton = findViewById(R.id.confirm_order_member_discount_btn);
        jjbArea = findViewById(R.id.confirm_order_jjb_area);
        TextView jjbTitle = findViewById(R.id.confirm_order_jjb_tittle);
        jjbValue = findViewById(R.id.confirm_order_jjb_value);
        jjbEditBox = findViewById(R.id.confirm_order_jjb_edit_box);
        balanceArea = findViewById(R.id.confirm_order_area);
        balanceValue = findViewById(R.id.confirm_order_balance_value);
        balanceEditBox = findViewById(R.id.confirm_order_balance_edit_box);
        guidanceLayout = findViewById(R.id.confirm_order_guidance);
        guidanceInput = findViewById(R.id.confirm_order_guidance_input);
        remarkInput = findViewById(R.id.confirm_order_remark_info);
        productAreaText = findViewById(R.id.tv_product_area);
        findViewById(R.id.confirm_order_bottom_option).setOnClickListener(this);
        finalPriceDeclare = findViewById(R.id.final_price_declare);
        bottomPrice = findViewById(R.id.confirm_order_bottom_price);
        bottomBuy = findViewById(R.id.confirm_order_bottom_buy);
        expressHint = findViewById(R.id.confirm_order_bottom_expressHint);
        CommonUtils.setDebouncedClickListener(bottomBuy, this);
        productPriceText = findViewById(R.id.tv_prodcut_pric);
        productPriceText.setTag(zeroPrice);
        countText = findViewById(R.id.tv_count);
        freightText = findViewById(R.id.tv_yunfei_pric);
        freightText.setTag(zeroPrice);
        discountText = findViewById(R.id.tv_yhm_pric);
        discountText.setTag(zeroPrice);
        jfdyText = findViewById(R.id.tv_jfdy_pric);
        jfdyText.setTag(zeroPrice);
        jjbdyText = findViewById(R.id.tv_jjbdy_pric);
        jjbdyText.setTag(zeroPrice);
        balancePayText = findViewById(R.id.tv_yejk_pric);
        balancePayText.setTag(zeroPrice);
        hdyhText = findViewById(R.id.tv_hdyh_pric);
        totalPriceText = findViewById(R.id.tv_total_price);
        memberDiscountPriceText = findViewById(R.id.tv_member_discount_pric);
        memberDiscountPriceText.setTag(zeroPrice);
        freightLayout = findViewById(R.id.ll_yunfei_pric);
        discountRowLayout = findViewById(R.id.ll_yhm_pric);
        jfdyLayout = findViewById(R.id.ll_jfdy_pric);
        jjbdyLayout = findViewById(R.id.ll_jjbdy_pric);
        balancePayLayout = findViewById(R.id.ll_yejk_pric);
        hdyhLayout = findViewById(R.id.ll_hdyh_pric);
        memberDiscountRowLayout = findViewById(R.id.ll_member_discount_pric);
        TextView jjbdyLabel = findViewById(R.id.tv_jjbdy_label);
        jjbdyLabel.setText(String.format("%s币抵用", h1_2.d(R.string.comp_jiuji_short_name)));
        fastSendLayout = findViewById(R.id.sl_limitationArrive);
        fastSendImg = findViewById(R.id.thirty_min_rush_img);
        fastSendText = findViewById(R.id.thirty_min_rush_text);
        fastSendHelp = findViewById(R.id.thirty_min_rush_help);
        fastSendPrice = findViewById(R.id.thirty_min_price_text);
        fastSendSwitch = findViewById(R.id.thirty_min_rush_sb);
        fastSendHint = findViewById(R.id.thirty_min_hint_text);
        tradeInLayout = findViewById(R.id.sl_tradeIn);
        tradeInImg = findViewById(R.id.tradeIn_img);
        tradeInTitle = findViewById(R.id.tradeIn_tv_title);
        tradeInRightDes = findViewById(R.id.tradeIn_right_tv_des);
        tradeInRightPrice = findViewById(R.id.tradeIn_right_tv_price);
        tradeInBottomDes = findViewById(R.id.tradeIn_bottom_tv_des);
        tradeInSwitch = findViewById(R.id.tradeIn_arrow_switch_btn);
        splitOrderText = findViewById(R.id.tv_caidan_describe);
        splitYesLayout = findViewById(R.id.cl_cai_true);
        splitYesCheck = findViewById(R.id.img_caidan_true);
        splitYesTime = findViewById(R.id.tv_cai_true_time);
        splitNoLayout = findViewById(R.id.cl_cai_false);
        splitNoCheck = findViewById(R.id.img_caidan_false);
        splitNoTime = findViewById(R.id.tv_cai_false_time);
        bindSplitOrderViews();
        loadingLayout = findViewById(R.id.loading_layout);
        loadingLayout.showLoading();
        loadingLayout.setOnClickListener(view -> {
            if (loadingLayout.getDisplayViewLayer() != 4 && loadingLayout.getDisplayViewLayer() != 0) {
                loadingLayout.setDisplayViewLayer(0);
                setUp();
                loadData();
            }
        });
        jjbTitle.setText(String.format("%s币", h1_2.d(R.string.comp_jiuji_short_name)));
        addressDetailInfo.setTag("");
        receiveTimeDetail.setTag("");
        storePhoneEdit.setTag("");
        storeNameEdit.setTag("");
        addressInfoLayout.setTag("");
        discountInfo.setTag("");
        couponCodes = "";
        payDeliveryText.setTag(0);
        splitOrderText.setTag(0);
        remarkInput.setOnTouchListener(listener);
    }

    void initToolbar() {
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle("确认订单");
        toolbar.setRightTitle("");
        toolbar.setBackTitle("");
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    protected void initDialog() {
        loadingDialog = new BottomDialog(activityContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    try {
                        Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                        cursor.moveToFirst();
                        List<String> phoneNumberList = ContactUtil.getPhoneNumbers(context, cursor);
                        if (phoneNumberList.size() > 1) {
                            showPhoneChooser(phoneNumberList);
                        } else if (phoneNumberList.size() == 1) {
                            storePhoneEdit.setText(phoneNumberList.get(0));
                        } else {
                            ToastUtils2.showShortToast(context, "姓名或电话号码为空，请重新选择");
                        }
                        String name = cursor.getString(cursor.getColumnIndex("display_name"));
                        storeNameEdit.setText(name);
                    } catch (Exception e) {
                        ToastUtils2.showShortToast(context, "未能获取到联系人，请允许" + getString(R.string.app_name) + "访问联系人信息。");
                    }
                }
                break;
            case 4098:
                setUp();
                break;
            case 10000:
                if (resultCode == RESULT_OK) {
                    needRefresh = true;
                }
                break;
            case 10001:
                if (resultCode == RESULT_OK) {
                    needRefresh = true;
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivContacts) {
            if (!DensityUtils.hasPermissions(context, new String[]{Manifest.permission.READ_CONTACTS})) {
                new RxPermissions(this).request(Manifest.permission.READ_CONTACTS).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            pickContact();
                        } else {
                            DensityUtils.showPermissionSettingDialog(context, 16789505);
                        }
                    }
                });
            } else {
                pickContact();
            }
            return;
        }
        if (view.getId() == R.id.confirm_order_delivery) {
            List<CartConfirmOrderEntity.DistributionBean> list = new ArrayList<>();
            if (selectRecover && stockState != null) {
                StockStateTimeData.LockDistributionBean lockDistributionBean = stockState.getLockDistribution();
                if (lockDistributionBean != null) {
                    CartConfirmOrderEntity.DistributionBean bean = new CartConfirmOrderEntity.DistributionBean();
                    bean.setId(lockDistributionBean.getId());
                    bean.setName(lockDistributionBean.getName());
                    bean.setDescrip(lockDistributionBean.getDescrip());
                    bean.setPayId(lockDistributionBean.getPayId());
                    bean.setEnable(lockDistributionBean.isEnable());
                    bean.setSelected(lockDistributionBean.isSelected());
                    list.add(bean);
                }
            } else {
                list = orderEntity.getDistribution();
            }
            View contentView = createDeliveryPicker(list);
            setupDialog(getDialogHeight(activityContext), screenWidth, contentView);
            contentView.findViewById(R.id.iv_close).setOnClickListener(closeView -> loadingDialog.dismiss());
            loadingDialog.show();
            return;
        }
        if (view.getId() == R.id.confirm_pay_delivery) {
            if (stockState != null && stockState.getPay() != null) {
                View contentView = createPayPicker(stockState.getPay());
                setupDialog(getDialogHeight(activityContext), screenWidth, contentView);
                contentView.findViewById(R.id.iv_close).setOnClickListener(closeView -> loadingDialog.dismiss());
                loadingDialog.show();
            }
            return;
        }
        if (view.getId() == R.id.confirm_order_receive_time) {
            if (receiveTimeEnableImg.getVisibility() == View.GONE) {
                return;
            }
            if (deliveryType == DELIVERY_STORE) {
                showTimePicker(storeTimeView);
            } else if (deliveryType == DELIVERY_EXPRESS) {
                showTimePicker(expressTimeView);
            }
            return;
        }
        if (view.getId() == R.id.confirm_order_adress_info) {
            if (deliveryType != DELIVERY_STORE) {
                new Router.RouterBuilder()
                        .setUrl("https://m.shop.example/user/myaddresslist.aspx?cart=1"
                                + (!StringUtils.isEmpty(addressId) ? "&mAddressId=" + Integer.valueOf(addressId) : "")
                                + "&title=选择收货地址")
                        .setContext(context)
                        .go();
            } else {
                if (storeList == null) {
                    loadStoreList(false, false);
                } else {
                    showStorePicker(storeList, cityName);
                }
            }
            return;
        }
        if (view.getId() == R.id.confirm_order_bottom_buy) {
            submitOrder(buildCommitEntity());
            return;
        }
        if (view.getId() == R.id.confirm_order_discount) {
            openCouponPicker(orderEntity.getCoupon(), discountInfo.getTag().toString(), "", "" + deliveryType, storeId, addressId);
            return;
        }
        if (view.getId() == R.id.confirm_order_member_discount) {
            if (orderEntity.getMemberInterest() != null && !orderEntity.getMemberInterest().getItems().isEmpty()) {
                View contentView = createMemberDiscountPicker(orderEntity.getMemberInterest().getItems());
                setupDialog(getDialogHeight(activityContext), screenWidth, contentView);
                contentView.findViewById(R.id.iv_close).setOnClickListener(closeView -> loadingDialog.dismiss());
                loadingDialog.show();
            }
            return;
        }
        if (view.getId() == R.id.confirm_story_address) {
            if (deliveryType == DELIVERY_STORE) {
                if (storeList == null) {
                    loadStoreList(false, false);
                } else {
                    showStorePicker(storeList, cityName);
                }
            } else if (deliveryType == DELIVERY_EXPRESS) {
                Bundle bundle = new Bundle();
                if (addressId == null) {
                    bundle.putString("empty", "empty");
                }
                new Router.RouterBuilder()
                        .setUrl("https://m.shop.example/user/myaddresslist.aspx?cart=1&mAddressId="
                                + Integer.valueOf(addressId == null ? "0" : addressId))
                        .setBundle(bundle)
                        .setContext(context)
                        .go();
            }
        }
        if (view.getId() == R.id.confirm_order_bottom_option) {
            return;
        }
        if (view.getId() == R.id.ll_pick_area) {
            JiFenChooseFragment.newInstance(orderEntity.getIntegral().getEnableItems(),
                    pickAreaLayout.getTag() != null ? (int) pickAreaLayout.getTag()
                            : orderEntity.getIntegral().getEnableItems().size() - 1)
                    .show(getSupportFragmentManager(), JiFenChooseFragment.class.getName());
        }
    }

    private void setupDialog(int height, int width, View contentView) {
        loadingDialog = new BottomDialog(context);
        loadingDialog.setContentPadding(0);
        loadingDialog.setCustomView(contentView);
        loadingDialog.setWindowAnimations(R.style.ProductDetailDialogAnimation);
        loadingDialog.setHeight(height);
        loadingDialog.setWidth(width);
        loadingDialog.setGravity(Gravity.BOTTOM);
        loadingDialog.build();
    }

    private int getDialogHeight(Context context) {
        return Math.round(context.getResources().getDisplayMetrics().heightPixels * 0.473F);
    }

    private void showTimePicker(View timeView) {
        if (timeView == null) {
            return;
        }
        setupDialog(getDialogHeight(activityContext), screenWidth, timeView);
        loadingDialog.show();
    }

    private void loadProvinces(FrameLayout cityLayout, DataResponse response) {
        AppApi api = new AppApi();
        api.getAllAreaTree(context, 1, new JsonCallback<List<ProvinceData>>(context, new CallbackHandler()) {

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                response.onFail(e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @org.jetbrains.annotations.Nullable String code, @org.jetbrains.annotations.Nullable String msg, int id) {
                provinces = (ArrayList<ProvinceData>) data;
                if (provinces == null || provinces.size() == 0) {
                    response.onFail("获取地区信息失败");
                    return;
                }
                showCityPicker(cityLayout, response);
            }
        });
    }

    private void updateFastSend() {
        StockStateTimeData.ExpressFeeBean expressFeeBean = stockState.getExpressFee();
        if (expressFeeBean != null && expressFeeBean.isCanFastSend()) {
            fastSendLayout.setVisibility(View.VISIBLE);
            setFastSendListener(false);
            ImageLoader.load(expressFeeBean.getIcon(), fastSendImg);
            fastSendText.setText(expressFeeBean.getTitle());
            fastSendPrice.setText("¥" + expressFeeBean.getFastFee());
            fastSendSelected = expressFeeBean.isSelectFastSend();
            fastSendSwitch.setChecked(fastSendSelected);
            setFastSendListener(true);
            updateFreight(CommonUtils.parsePriceAsDouble(expressFeeBean.getActualFee()) + CommonUtils.parsePriceAsDouble(orderEntity.getFreight()));
            fastSendHint.setText(expressFeeBean.getFastText());
            fastSendHelp.setVisibility(View.GONE);

        } else {
            updateFreight(zeroPrice);
            fastSendLayout.setVisibility(View.GONE);
            setFastSendListener(false);
            fastSendSelected = false;
            fastSendSwitch.setChecked(false);
            double price = CommonUtils.parsePriceAsDouble(orderEntity.getFreight());
            if (stockState != null && stockState.getExpressFee() != null) {
                price = price + CommonUtils.parsePriceAsDouble(stockState.getExpressFee().getActualFee());
            }
            updateFreight(price);

        }

        if (expressFeeBean != null && !StringUtils.isEmpty(expressFeeBean.getNormalText())) {
            expressHint.setVisibility(View.VISIBLE);
            expressHint.setText(expressFeeBean.getNormalText());
        } else {
            expressHint.setVisibility(View.GONE);
        }
    }

    private void setFastSendListener(boolean add) {

        if (!add) {
            fastSendSwitch.setOnCheckedChangeListener(null);
        } else {

            fastSendSwitch.setOnCheckedChangeListener(((buttonView, isChecked) -> {
                jifenSwitch.setChecked(false);
                if (!isChecked) {
                    jjbEditBox.setText("");
                    balanceEditBox.setText("");
                    updateJjbDeduction(zeroPrice);
                    updateBalanceDeduction(zeroPrice);
                }
                updateJifenDeduction(zeroPrice);
                fastSendSelected = isChecked;
                appointArriveTime = "";
                fastSendSwitch.setEnabled(false);
                requestPrice(productIds != null ? productIds.toString() : "", deliveryType, storeId, addressId);

            }));
        }
    }

    public void recalcPrices() {
        productTotal = 0;
        oldMachineTotal = 0;
        productPriceTotal = 0;
        economizeTotal = 0;
        if (orderEntity == null) return;
        int count = 0;
        for (OrderProductBean bean : orderEntity.getProduct()) {
            List<OrderProductBean.ProductBean> list = bean.getProduct();
            if (bean.isHasOldMachine()) {
                for (OrderProductBean.ProductBean prodInfoBean : list) {
                    double oldPrice = CommonUtils.parseDoubleSafely(prodInfoBean.getPrice()) * prodInfoBean.getCount();
                    productTotal -= oldPrice;
                    oldMachineTotal += oldPrice;
                }
            } else {
                if (bean.isIsGroup()) {
                    productTotal += CommonUtils.parseDoubleSafely(bean.getTotalPrice());
                } else {
                    for (OrderProductBean.ProductBean prodInfoBean : list) {
                        productTotal += CommonUtils.parseDoubleSafely(prodInfoBean.getPrice()) * prodInfoBean.getCount();
                        for (OrderProductBean.ProductBean.ServiceBean entity : prodInfoBean.getService()) {
                            for (OrderProductBean.ProductBean.ServiceBean.SkuBean item : entity.getSku()) {
                                if (item.isIsBought()) {
                                    productTotal += CommonUtils.parseDoubleSafely(item.getPrice());
                                }
                            }
                        }
                        for (OrderProductBean.ProductBean.PackingBean item : prodInfoBean.getPacking()) {
                            if (item.isIsBought()) {
                                productTotal += CommonUtils.parseDoubleSafely(item.getPrice());
                            }
                        }
                    }
                }
            }

            for (OrderProductBean.ProductBean prodInfoBean : list) {
                count += prodInfoBean.getCount();
            }
            productPriceTotal += CommonUtils.parseDoubleSafely(bean.getOriginalTotalPrice());
            economizeTotal += CommonUtils.parseDoubleSafely(bean.getEconomize());
        }

        updateProductPrice(count);
        updateFreight(CommonUtils.parsePriceAsDouble(orderEntity.getFreight()));
        updateDiscount(zeroPrice);
        updateJjbDeduction(zeroPrice);
        refreshJifenSwitch();
        updateBalanceDeduction(zeroPrice);
    }

    private SpannableStringBuilder buildAddressSpan(boolean isFault, String address) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("image " + (isFault ? "默认" : "") + CommonUtils.nullToEmpty(address));
        Drawable d = context.getResources().getDrawable(R.mipmap.icon_location_red);
        d.setBounds(0, 0, DensityUtils.dp2px(context, 13), DensityUtils.dp2px(context, 13));//设置图片参数
        CenterAlignImageSpan span = new CenterAlignImageSpan(d);
        spannableStringBuilder.setSpan(span, 0, 5, 1);
        if (isFault) {
            GradientTagSpan span1 = new GradientTagSpan(context, 10, 2, 5, 1, context.getResources().getColor(R.color.es_w), .5f, 8);
            span1.setSolidColor(context.getResources().getColor(R.color.es_red1));
            spannableStringBuilder.setSpan(span1, 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }

    public View createDeliveryPicker(List<CartConfirmOrderEntity.DistributionBean> list) {
        deliveryCheckImages.clear();
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.cart_select_adress_layout, loadingDialog.getContentLayout(), false);

        for (CartConfirmOrderEntity.DistributionBean distributionBean : list) {
            if (!distributionBean.isEnable()) {
                continue;
            }
            LinearLayout itemLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.cart_item_select_layout, null);
            itemLayout.setTag(distributionBean.getId());
            ImageView selectImg = itemLayout.findViewById(R.id.img_select);
            selectImg.setTag(distributionBean.getId());
            if (deliveryType == distributionBean.getId()) {
                selectImg.setImageResource(R.mipmap.check_true);
            }
            TextView descripTv = itemLayout.findViewById(R.id.tv_name);
            descripTv.setText(distributionBean.getName());
            TextView detailTv = itemLayout.findViewById(R.id.tv_detail);
            if (selectedAddress != null && distributionBean.getId() == DELIVERY_EXPRESS) {
                detailTv.setText(estimateText == null ? "" : estimateText);
            } else if (selectedStore != null && !TextUtils.isEmpty(selectedStore.getDistance()) && distributionBean.getId() == DELIVERY_STORE) {
                detailTv.setText("最近的门店距离您" + selectedStore.getDistance());
            } else {
                detailTv.setText("");
            }
            deliveryCheckImages.add(selectImg);
            itemLayout.setOnClickListener(view -> {
                SafeDialogUtil.DialogHelper.dismiss(loadingDialog.getDialog());
                int type = (int) view.getTag();
                for (ImageView checkView : deliveryCheckImages) {
                    if ((int) checkView.getTag() == type) {
                        checkView.setImageResource(R.mipmap.check_true);
                    } else {
                        checkView.setImageResource(R.mipmap.check_false);
                    }
                }

                CartConfirmOrderEntity.DistributionBean distribute = null;
                for (CartConfirmOrderEntity.DistributionBean bean : list) {
                    if (bean.getId() == type) {
                        distribute = bean;
                    }
                }

                if (distribute == null) {
                    return;
                }
                discountInfo.setTag("");
                selectedDistribution = distribute;
                if (distribute.getId() == DELIVERY_EXPRESS) {
                    deliveryType = DELIVERY_EXPRESS;
                    showAddress(selectedAddress);
                    updatePayDefault();
                } else if (distribute.getId() == DELIVERY_STORE) {
                    deliveryType = DELIVERY_STORE;
                    showStore(selectedStore);
                    updatePayDefault();
                }

                updateDeliveryVisibility();
                requestCalculate(couponCodes, deliveryType + "", storeId, addressId);
                deliveryText.setText(distribute.getName());
                if (!TextUtils.isEmpty(deliveryDesc)) {
                    deliveryDescText.setText(deliveryDesc);
                } else if (!StringUtils.isEmpty(distribute.getDescrip())) {
                    deliveryDescText.setText(distribute.getDescrip());
                } else {
                    deliveryDescText.setText("");
                }
                requestPrice(productIds != null ? productIds.toString() : "", deliveryType, storeId, addressId);
                refreshSubmitState();
            });
            layout.addView(itemLayout);
        }
        return layout;
    }

    protected abstract void refreshSubmitState();

    public void updatePayDefault() {
        StockStateTimeData data = this.stockState;
        if (data == null) {
            payDeliveryLayout.setClickable(false);
            payDeliveryText.setTag(0);
            payDeliveryText.setText("");
            return;
        }
        List<StockStateTimeData.PayBean> pays = data.getPay();
        if (pays == null || pays.size() <= 0) {
            return;
        }
        selectedPay = pays.get(0);
        for (StockStateTimeData.PayBean payBean : pays) {
            if (payBean.isEnable() && payBean.isSelected()) {
                selectedPay = payBean;
                break;
            }
        }
        updatePayView();
    }

    private void updatePayView() {
        payDeliveryLayout.setClickable(true);
        payDeliveryText.setTag(selectedPay.getId());
        payDeliveryText.setText(selectedPay.getName());
    }

    public View createPayPicker(List<StockStateTimeData.PayBean> list) {
        payCheckImages.clear();
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.cart_select_pay_layout, loadingDialog.getContentLayout(), false);
        setupDialog(getDialogHeight(activityContext), screenWidth, layout);
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            StockStateTimeData.PayBean payBean = list.get(i);
            if (!payBean.isEnable()) {
                continue;
            }
            LinearLayout itemLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.cart_item_select_layout, null);
            itemLayout.setTag(index);
            index++;
            ImageView selectImg = itemLayout.findViewById(R.id.img_select);
            TextView nameTv = itemLayout.findViewById(R.id.tv_name);
            TextView detailTv = itemLayout.findViewById(R.id.tv_detail);
            if (payBean.isSelected() && selectedPay == null) {
                selectImg.setImageResource(R.mipmap.check_true);
            } else if (selectedPay != null && payBean.getId() == selectedPay.getId()) {
                selectImg.setImageResource(R.mipmap.check_true);
            }
            nameTv.setText(payBean.getName());
            detailTv.setText(payBean.getHelp());
            payCheckImages.add(selectImg);
            itemLayout.setOnClickListener(view -> {
                int position = (int) view.getTag();
                SafeDialogUtil.DialogHelper.dismiss(loadingDialog.getDialog());
                updateCheckState(payCheckImages, position);
                selectedPay = payBean;
                updatePayView();
                refreshSubmitState();
            });
            if (!payBean.isEnableSelect()) {
                selectImg.setImageResource(R.mipmap.icon_check_false_cart);
                nameTv.setTextColor(getResources().getColor(R.color.es_gr));
                itemLayout.setClickable(false);
            }
            layout.addView(itemLayout);
        }
        return layout;
    }

    public void updateCheckState(ArrayList<ImageView> checkImages, int position) {
        for (ImageView checkView : checkImages) {
            checkView.setImageResource(R.mipmap.check_false);
        }
        checkImages.get(position).setImageResource(R.mipmap.check_true);
    }

    public View createMemberDiscountPicker(List<CartConfirmOrderEntity.MemberInterestBean.ItemBean> list) {
        payCheckImages.clear();
        View contentView = getLayoutInflater().inflate(R.layout.cart_select_member_discount_layout, loadingDialog.getContentLayout(), false);
        setupDialog(getDialogHeight(activityContext), screenWidth, contentView);
        LinearLayout contentLayout = contentView.findViewById(R.id.content);
        ArrayList<ImageView> memberCheckImages = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            CartConfirmOrderEntity.MemberInterestBean.ItemBean itemBean = list.get(i);
            LinearLayout itemLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.cart_item_select_member_discount_layout, null);
            itemLayout.setTag(index);
            index++;
            ImageView selectImg = itemLayout.findViewById(R.id.img_select);
            TextView nameTv = itemLayout.findViewById(R.id.tv_name);
            memberCheckImages.add(selectImg);
            if (itemBean.isSelected()) {
                selectedMemberIndex = i;
                selectImg.setImageResource(R.mipmap.check_true);
            }
            int indexOf = itemBean.getTitle().indexOf(itemBean.getSavedMoneyText());
            if (indexOf > 0) {
                nameTv.setText(UiHelper.colorSpan(itemBean.getTitle(), u_2.a(R.color.es_r), indexOf,
                        itemBean.getSavedMoneyText().length() + indexOf));
            } else {
                nameTv.setText(itemBean.getTitle());
            }
            itemLayout.setOnClickListener(view -> {
                for (ImageView checkView : memberCheckImages) {
                    checkView.setImageResource(R.mipmap.check_false);
                }
                selectImg.setImageResource(R.mipmap.check_true);
                selectedMemberIndex = (int) itemLayout.getTag();
            });
            contentLayout.addView(itemLayout);
        }
        contentView.findViewById(R.id.confirm).setOnClickListener(view -> {
            SafeDialogUtil.DialogHelper.dismiss(loadingDialog.getDialog());
            for (CartConfirmOrderEntity.MemberInterestBean.ItemBean itemBean : list) {
                itemBean.setSelected(false);
            }
            list.get(selectedMemberIndex).setSelected(true);
            updateMemberInterestItem(list.get(selectedMemberIndex));
            requestCalculate(couponCodes, "" + deliveryType, storeId, addressId);
            updateDiscount(zeroPrice);
            discountInfo.setTag("");
        });
        return contentView;
    }

    public View createStorePicker(List<StoreBean> storeBeans, String cityName) {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.cart_select_store_layout, loadingDialog.getContentLayout(), false);
        LinearLayout contentLayout = layout.findViewById(R.id.ll_content);
        ImageView imgArrow = layout.findViewById(R.id.iv_arrow_down);
        View llContent = layout.findViewById(R.id.ll_content_view);
        View llStore = layout.findViewById(R.id.ll_store_view);
        FrameLayout llCity = layout.findViewById(R.id.ll_city_view);
        int height = (UiHelper.getScreenHeight(context) - DensityUtils.dp2px(context, 44.0f));
        llContent.setTranslationY(-height);
        llCity.getLayoutParams().height = height;
        llStore.getLayoutParams().height = height;
        llContent.getLayoutParams().height = height * 2;

        layout.findViewById(R.id.ll_city_name).setOnClickListener((view) -> {
            int duration = 300;
            if (imgArrow.getRotation() == 0) {
                showCityPicker(llCity, new DataResponse() {
                    @Override
                    public void onFail(String message) {
                        ToastUtils2.showToast(context, message);
                    }

                    @Override
                    public void onSucc(Object data) {
                        imgArrow.setRotation(180);
                        ViewCompat.animate(llContent).translationY(0).setDuration(duration).setInterpolator(new DecelerateInterpolator(1)).start();
                    }
                });

            } else {
                imgArrow.setRotation(0);
                ViewCompat.animate(llContent).translationY(-height).setDuration(duration).setInterpolator(new DecelerateInterpolator(1)).start();
            }
        });
        TextView tvCityName = layout.findViewById(R.id.tv_city_name);

        TextView tvNoStore = layout.findViewById(R.id.tv_nostory);
        ImageView ivNoStore = layout.findViewById(R.id.iv_nostory);

        if (storeBeans.isEmpty()) {
            tvNoStore.setVisibility(View.VISIBLE);
            ivNoStore.setVisibility(View.VISIBLE);
        } else {
            tvNoStore.setVisibility(View.GONE);
            ivNoStore.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(cityName)) {
            cityName = "昆明市区";
        }
        tvCityName.setText(cityName);
        int margin = DensityUtils.dp2px(context, 12);
        int i = 0;
        for (StoreBean item : storeBeans) {
            View storeView = getLayoutInflater().inflate(R.layout.item_cart_confirm_select_store_layout, null);
            TextView tvType = (TextView) storeView.findViewById(R.id.storetype);
            TextView tvStatus = (TextView) storeView.findViewById(R.id.tv_status);

            TextView tvDistance = storeView.findViewById(R.id.tv_distance);
            TextView tvOpenTime = storeView.findViewById(R.id.tv_open_time);
            ViewGroup contentLay = storeView.findViewById(R.id.cl_content);
            TextView currentTag = storeView.findViewById(R.id.current_tag);
            TextView wechatTextView = storeView.findViewById(R.id.tiv_wechat);
            if (CommonUtils.isFeatureEnabled(context)) {
                wechatTextView.setVisibility(View.VISIBLE);
                wechatTextView.setOnClickListener((wechatView) -> {
                    StoreWechatDialog dialog = new StoreWechatDialog(context);
                    dialog.setStoreId(item.getId() + "");
                    dialog.showDialog();
                });
            } else {
                wechatTextView.setVisibility(View.INVISIBLE);
            }
            if (item.getKind1() == 3) {
                tvType.setVisibility(View.VISIBLE);
            } else {
                tvType.setVisibility(View.GONE);
            }

            String addressTag = addressDetailInfo.getTag().toString();
            if (!TextUtils.isEmpty(addressTag) && addressTag.equals(item.getId() + "")) {
                contentLay.setBackgroundResource(R.drawable.cornerbg_gray8_red);
                currentTag.setVisibility(View.VISIBLE);
            } else if (orderEntity != null && !storeChecked) {
                StoreBean store = orderEntity.getStore();
                if (store != null && store.getId() == item.getId()) {
                    contentLay.setBackgroundResource(R.drawable.cornerbg_gray8_red);
                    currentTag.setVisibility(View.VISIBLE);
                }
            }
            contentLay.setPadding(DensityUtils.dp2px(context, 12), currentTag.getVisibility() == View.VISIBLE ? 0 : DensityUtils.dp2px(context, 8), 0, DensityUtils.dp2px(context, 12));

            if (!StringUtils.isEmpty(item.getStatusText())) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("[" + item.getStatusText() + "]");
                if (item.getStatus() == 2 || item.getStatus() == 3 || item.getStatus() == 7) {
                    tvStatus.setTextColor(u_2.a(R.color.es_g));
                } else {
                    tvStatus.setTextColor(u_2.a(R.color.es_r));
                }
            } else {
                tvStatus.setVisibility(View.GONE);
            }
            storeView.setTag(i);
            ((TextView) storeView.findViewById(R.id.tv_name)).setText(item.getName());
            ((TextView) storeView.findViewById(R.id.tv_city_details)).setText(item.getAddress());
            tvDistance.setVisibility(StringUtils.isEmpty(item.getDistance()) ? View.GONE : View.VISIBLE);
            tvDistance.setText(item.getDistance());
            tvOpenTime.setVisibility(StringUtils.isEmpty(item.getOpenTime()) ? View.GONE : View.VISIBLE);
            tvOpenTime.setText("营业时间 " + item.getOpenTime());
            storeView.setPadding(0, i++ == 0 ? 0 : margin, 0, 0);
            storeView.setOnClickListener(view -> {
                StoreBean bean = storeBeans.get((int) view.getTag());
                StoreBean storeBean = new StoreBean();
                storeBean.setName(bean.getName());
                storeBean.setPhone(bean.getPhone());
                storeBean.setAddress(bean.getAddress());
                storeBean.setId(bean.getId());
                storeBean.setOpenTime(bean.getOpenTime());
                if (nearbyStore != null) {
                    storeBean.setDistance(nearbyStore.getDistance());
                }
                showStore(storeBean);
                requestCalculate(couponCodes, deliveryType + "", storeId, addressId);
                requestPrice(productIds != null ? productIds.toString() : "", deliveryType, storeId, addressId);
                refreshSubmitState();
                SafeDialogUtil.DialogHelper.dismiss(loadingDialog.getDialog());
                if (!storeChecked) {
                    storeChecked = true;
                }
            });
            contentLayout.addView(storeView);
        }

        return layout;
    }

    public void showStorePicker(List<StoreBean> storeBeans, String cityName) {
        BottomDialog dialog = loadingDialog;
        if (dialog != null && dialog.getContentView() != null) {
            loadingDialog.dismiss();
        }
        this.storeList = storeBeans;
        View storeView = createStorePicker(storeBeans, cityName);
        setupDialog(UiHelper.getScreenHeight(activityContext), screenWidth, storeView);
        loadingDialog.show();
    }

    public void showAddress(AddressBean bean) {
        if (bean == null) {
            addressDetailInfo.setText("请添加收货地址");
            updateAddressHint("您还没有收货地址，请点击添加", true);
            productAreaText.setText("");
            productAreaText.setVisibility(View.GONE);
            findViewById();
            return;
        }
        updateAddressHint("您还没有收货地址，请点击添加", false);
        this.selectedAddress = bean;
        addressId = "" + bean.getId();
        receiveTimeDetail.setVisibility(View.VISIBLE);
        addressBaseInfo.setVisibility(View.VISIBLE);
        addressBaseInfo.setText(bean.getName() + "    " + bean.getPhone());
        addressDetailInfo.setText(buildAddressSpan(bean.isIsDefault(), bean.getCityName() + bean.getStreetName() + bean.getAddress()));
        addressDetailInfo.setTag(bean.getId());
        productAreaText.setText("地址：" + bean.getCityName() + bean.getStreetName() + bean.getAddress());
        productAreaText.setVisibility(View.VISIBLE);
    }

    public void showStore(StoreBean bean) {
        addressAddLayout.setVisibility(View.GONE);
        if (bean != null && !TextUtils.isEmpty(bean.getAddress())) {
            updateAddressHint("您还没有收货地址，请点击添加", false);
            this.selectedStore = bean;
            storeId = bean.getId() + "";
            addressBaseInfo.setVisibility(View.VISIBLE);
            addressBaseInfo.setText(bean.getName() + "    " + bean.getPhone());
            addressDetailInfo.setText(buildAddressSpan(false, bean.getAddress()));
            addressDetailInfo.setTag(bean.getId());
            productAreaText.setText("地址：" + bean.getAddress());
            productAreaText.setVisibility(View.VISIBLE);
        } else {
            addressBaseInfo.setVisibility(View.INVISIBLE);
            addressDetailInfo.setText("选择门店");
            updateAddressHint("选择门店", true);
            productAreaText.setText("");
            productAreaText.setVisibility(View.GONE);
        }
    }

    protected void bindOrderInfo(CartConfirmOrderEntity entity) {
        loadingLayout.setDisplayViewLayer(4);
        orderEntity = entity;
        selectRecover = entity.isSelectRecover();
        initDeliveryData(entity);
        recalcPrices();
        List<CartConfirmOrderEntity.DistributionBean> list;
        if (selectRecover) {
            if (stockState != null) {
                StockStateTimeData.LockDistributionBean lockDistributionBean = stockState.getLockDistribution();
                if (lockDistributionBean != null) {
                    list = new ArrayList<>();
                    CartConfirmOrderEntity.DistributionBean bean = new CartConfirmOrderEntity.DistributionBean();
                    bean.setId(lockDistributionBean.getId());
                    bean.setName(lockDistributionBean.getName());
                    bean.setDescrip(lockDistributionBean.getDescrip());
                    bean.setPayId(lockDistributionBean.getPayId());
                    bean.setEnable(lockDistributionBean.isEnable());
                    bean.setSelected(lockDistributionBean.isSelected());
                    list.add(bean);
                } else {
                    list = null;
                }
            } else {
                list = orderEntity.getDistribution();
            }
        } else {
            list = orderEntity.getDistribution();
        }
        if (list == null || list.size() <= 0) {
            return;
        }
        updateDeliveryVisibility();
        for (CartConfirmOrderEntity.DistributionBean bean : list) {
            if (!bean.isEnable() || !bean.isSelected()) {
                continue;
            }
            selectedDistribution = bean;
            deliveryText.setText(bean.getName());
            if (!TextUtils.isEmpty(deliveryDesc)) {
                deliveryDescText.setText(deliveryDesc);
            } else if (!StringUtils.isEmpty(bean.getDescrip())) {
                deliveryDescText.setText(bean.getDescrip());
            } else {
                deliveryDescText.setText("");
            }
            if (bean.getId() == DELIVERY_STORE) {
                receiveTimeInfo.setText("到店时间");
                StoreBean store = entity.getStore();
                if (store != null && !TextUtils.isEmpty(store.getAddress())) {
                    showStore(store);
                } else {
                    updateAddressHint("选择门店", true);
                }
            } else if (bean.getId() == DELIVERY_EXPRESS) {
                receiveTimeInfo.setText("预计送达");
                List<AddressBean> addressBeans = entity.getAddress();
                if (addressBeans == null || addressBeans.isEmpty()) {
                    updateAddressHint("您还没有收货地址，请点击添加", true);
                } else {
                    for (AddressBean addressBean : addressBeans) {
                        if (addressBean.isSelected()) {
                            showAddress(addressBean);
                        }
                    }
                }
            }
        }
        storeNameEdit.setText(entity.getAppointPerson().getName());
        storePhoneEdit.setText(entity.getAppointPerson().getPhone());
        List<CartConfirmOrderEntity.PayBean> pays = entity.getPay();
        if (pays != null) {
            for (CartConfirmOrderEntity.PayBean payBean : pays) {
                if (payBean.isSelected() && payBean.isEnable()) {
                    payDeliveryText.setText(payBean.getName());
                    payDeliveryText.setTag(payBean.getId());
                }
            }
        }
        renderProducts(entity);
        bindCoupon(entity.getCoupon());
        updateMemberDiscount(entity.getMemberInterest());
        updateIntegral(entity.getIntegral());
        CartConfirmOrderEntity.JiujiCornBean jiujiCornBean = entity.getJiujiCorn();
        if (jiujiCornBean.getEnable() <= 0) {
            jjbArea.setVisibility(View.GONE);
        } else {
            jjbArea.setVisibility(View.VISIBLE);
            jjbValue.setText("" + jiujiCornBean.getEnable());
        }
        if (entity.getBalance().getEnable() <= 0) {
            balanceArea.setVisibility(View.GONE);
        } else {
            balanceArea.setVisibility(View.VISIBLE);
            balanceValue.setText("¥" + entity.getBalance().getEnable());
        }
        if (entity.isShowGuide()) {
            guidanceLayout.setVisibility(View.VISIBLE);
        } else {
            guidanceLayout.setVisibility(View.GONE);
        }
        bindInputWatchers();
    }

    private void initDeliveryData(CartConfirmOrderEntity entity) {
        List<OrderProductBean> products = entity.getProduct();
        if (products != null && products.size() > 0) {
            productIds = new StringBuilder();
            for (OrderProductBean item : products) {
                for (OrderProductBean.ProductBean bean : item.getProduct()) {
                    if (bean.isIsOldMachine()) {
                        continue;
                    }
                    if (productIds.length() == 0) {
                        productIds.append(bean.getPpid());
                    } else {
                        productIds.append("," + bean.getPpid());
                    }
                }
            }
        }
        List<CartConfirmOrderEntity.DistributionBean> list = null;
        if (selectRecover && stockState != null) {
            StockStateTimeData.LockDistributionBean lockDistributionBean = stockState.getLockDistribution();
            if (lockDistributionBean != null) {
                list = new ArrayList<>();
                CartConfirmOrderEntity.DistributionBean bean = new CartConfirmOrderEntity.DistributionBean();
                bean.setId(lockDistributionBean.getId());
                bean.setName(lockDistributionBean.getName());
                bean.setDescrip(lockDistributionBean.getDescrip());
                bean.setPayId(lockDistributionBean.getPayId());
                bean.setEnable(lockDistributionBean.isEnable());
                bean.setSelected(lockDistributionBean.isSelected());
                list.add(bean);
            }
        } else {
            list = entity.getDistribution();
        }
        if (list != null && list.size() > 0) {
            for (CartConfirmOrderEntity.DistributionBean distributionBean : list) {
                if (distributionBean.isSelected()) {
                    deliveryType = distributionBean.getId();
                }
                if (distributionBean.getId() == DELIVERY_STORE) {
                    selectedStore = entity.getStore();
                    if (selectedStore != null) {
                        storeId = "" + selectedStore.getId();
                    }
                } else if (distributionBean.getId() == DELIVERY_EXPRESS) {
                    List<AddressBean> addressBeansList = orderEntity.getAddress();
                    if (addressBeansList != null && addressBeansList.size() > 0) {
                        for (AddressBean addressBean : addressBeansList) {
                            if (addressBean.isSelected()) {
                                addressId = "" + addressBean.getId();
                                selectedAddress = addressBean;
                            }
                        }
                    }
                }
            }
        }
        requestPrice(productIds != null ? productIds.toString() : "", deliveryType, storeId, addressId);
    }

    protected abstract void loadStoreList(boolean confirmShow, boolean isFromSelectCityWnd);

    private void showPhoneChooser(List<String> phoneNumberList) {
        BottomDialog dialog = new BottomDialog(context);
        View contentView = getLayoutInflater().inflate(R.layout.phone_tools_dialog, null);
        ListView phoneListView = (ListView) contentView.findViewById(R.id.phone_listView);
        phoneListView.setAdapter(new SimpleStringAdapter(phoneNumberList, context));
        double h = phoneNumberList.size() + 1;
        dialog.setCustomView(contentView);
        dialog.setWidth(getResources().getDisplayMetrics().widthPixels);
        dialog.setHeight((int) ((float) getResources().getDisplayMetrics().heightPixels * (float) (h * 0.1)));
        dialog.setGravity(Gravity.BOTTOM);
        dialog.build();
        dialog.show();
        phoneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                storePhoneEdit.setText(phoneNumberList.get(i));
                dialog.dismiss();
            }
        });
    }

    public class ServiceItemHolder {
        public View itemView;
        public TextView tagText;
        public TextView nameText;
        public TextView priceText;
        public TextView countText;
    }

    private ServiceItemHolder createServiceItemHolder() {
        ServiceItemHolder holder = new ServiceItemHolder();
        View itemView = View.inflate(activityContext, R.layout.cart_service_item_layout, null);
        holder.itemView = itemView;
        holder.tagText = itemView.findViewById(R.id.tv_service);
        holder.nameText = itemView.findViewById(R.id.tv_service_name);
        holder.priceText = itemView.findViewById(R.id.tv_service_pric);
        holder.countText = itemView.findViewById(R.id.tv_service_count);
        return holder;
    }

    private void showCityPicker(FrameLayout cityLayout, DataResponse response) {

        if (cityLayout.getChildCount() > 0) {
            response.onSucc(null);
            return;
        }

        if (provinces == null || provinces.size() == 0) {
            loadProvinces(cityLayout, response);
            return;
        }
        SelectCityView selectCityView = new SelectCityView(context, provinces, null, cityCode, false, false, false);
        selectCityView.setup();
        selectCityView.setBackgroundResource(R.drawable.bg_bottom_dialog_corner);

        selectCityView.setSucessListener(new SelectCityView.CitySelectListener() {
            @Override
            public void onCitySelected(String str, String cityValue) {
                try {
                    cityName = str.substring(str.lastIndexOf(":") + 1);
                    cityCode = CommonUtils.parseIntSafely(cityValue.substring(cityValue.lastIndexOf(":") + 1));
                    loadStoreList(false, true);
                } catch (Exception e) {
                    Logger.log(e.toString());
                }
            }

            @Override
            public void onCancel() {

            }
        });

        cityLayout.addView(selectCityView);
        response.onSucc(null);
    }

    public void updateAddressHint(String hint, boolean show) {
        storyAddressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        storyAddressSelect.setText(hint);
        addressInfoLayout.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    public View createTimePicker(ArrayList<StockStateTimeData.AppointToShopTimeBean> times, String title) {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.cart_select_time_layout, loadingDialog.getContentLayout(), false);
        WheelView leftWheel = layout.findViewById(R.id.wheelview_left);
        WheelView rightWheel = layout.findViewById(R.id.wheelview_right);
        ((TextView) layout.findViewById(R.id.title)).setText(title);
        leftWheel.setTextSize(16);
        leftWheel.setTextColorCenter(getResources().getColor(R.color.dark));
        leftWheel.setTextColorOut(getResources().getColor(R.color.es_gr4));
        leftWheel.setDividerColor(Color.WHITE);
        leftWheel.setLineSpacingMultiplier(2);
        rightWheel.setTextSize(16);
        rightWheel.setTextColorCenter(getResources().getColor(R.color.dark));
        rightWheel.setTextColorOut(getResources().getColor(R.color.es_gr4));
        rightWheel.setDividerColor(Color.WHITE);
        rightWheel.setLineSpacingMultiplier(2);
        leftWheel.setAdapter(new AppointToShopTimeWheelAdapter(times, 4));
        leftWheel.setCyclic(false);
        leftWheel.setTextSize(14);
        try {
            int count = times.size();
            // 选项较多时通过反射调大可见条目数，保持为奇数
            if (count > 11) {
                Field field = WheelView.class.getDeclaredField("H");
                field.setAccessible(true);
                field.set(leftWheel, count % 2 == 0 ? count + 1 : count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        leftWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedTimeBean = times.get(index);
                ArrayList<StockStateTimeData.AppointToShopTimeBean.ItemBeanX> itemBeanXES = selectedTimeBean.getItem();
                AppointItemWheelAdapter adapter = new AppointItemWheelAdapter(itemBeanXES, 4);
                rightWheel.setAdapter(adapter);
                rightWheel.setCyclic(false);
                rightWheel.setCurrentItem(0);
                rightWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        selectedTimeItem = itemBeanXES.get(position);
                    }
                });
            }
        });
        if (times.size() > 0) {
            selectedTimeBean = times.get(0);
            ArrayList<StockStateTimeData.AppointToShopTimeBean.ItemBeanX> timeItems = selectedTimeBean.getItem();
            AppointItemWheelAdapter appointItemWheelAdapter = new AppointItemWheelAdapter(timeItems, 4);
            rightWheel.setAdapter(appointItemWheelAdapter);
            rightWheel.setCyclic(false);
            rightWheel.setCurrentItem(0);
            rightWheel.setTextSize(14);
            leftWheel.setCurrentItem(0);
            if (timeItems.size() > 0) {
                selectedTimeItem = timeItems.get(0);
            }
            rightWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    selectedTimeItem = timeItems.get(index);
                }
            });
        }

        layout.findViewById(R.id.tv_cancle).setOnClickListener((view) -> {
            SafeDialogUtil.DialogHelper.dismiss(loadingDialog.getDialog());
        });

        layout.findViewById(R.id.tv_ok).setOnClickListener((view) -> {
            SafeDialogUtil.DialogHelper.dismiss(loadingDialog.getDialog());
            if (deliveryType == DELIVERY_EXPRESS) {
                receiveTimeInfo.setText("预计送达");
            } else {
                receiveTimeInfo.setText("到店时间");
            }
            threeHourRushLayout.setVisibility(View.GONE);
            receiveTimeInfo.setVisibility(View.VISIBLE);
            selectedTimeItem = times.get(leftWheel.getCurrentItem()).getItem().get(rightWheel.getCurrentItem());
            receiveTimeDetail.setText(selectedTimeBean.getLabel() + "-" + selectedTimeItem.getLabel());
            appointArriveTime = selectedTimeItem.getValue();
            requestPrice(productIds == null ? "" : productIds.toString(), deliveryType, storeId, addressId);
            receiveTimeDetail.setTag(selectedTimeItem.getValue());
        });

        return layout;
    }

    protected abstract void requestPrice(String proIds, int type, String shopId, String addressId);

    public void onStockLoaded(boolean success, StockStateTimeData data) {
        if (!fastSendSwitch.isEnabled()) {
            fastSendSwitch.setEnabled(true);
        }
        setSubmitClickable(true);
        if (!success) {
            return;
        }
        stockState = data;
        if (data == null) {
            return;
        }
        if (orderEntity != null && data.getProduct() != null && !stockState.getProduct().isEmpty()) {
            orderEntity.setProduct(stockState.getProduct());
            recalcPrices();
            renderProducts(orderEntity);
        }
        deliveryDesc = stockState.getDeliveryDes();
        if (selectRecover) {
            StockStateTimeData.LockDistributionBean lockDistributionBean = stockState.getLockDistribution();
            if (lockDistributionBean != null) {
                deliveryType = lockDistributionBean.getId();
                if (lockDistributionBean.getId() == DELIVERY_EXPRESS) {
                    deliveryType = DELIVERY_EXPRESS;
                    showAddress(selectedAddress);
                } else if (lockDistributionBean.getId() == DELIVERY_STORE) {
                    deliveryType = DELIVERY_STORE;
                    showStore(selectedStore);
                }
                updateDeliveryVisibility();
                requestCalculate(couponCodes, deliveryType + "", storeId, addressId);
                deliveryText.setText(lockDistributionBean.getName());
                if (!TextUtils.isEmpty(deliveryDesc)) {
                    deliveryDescText.setText(deliveryDesc);
                } else if (!StringUtils.isEmpty(lockDistributionBean.getDescrip())) {
                    deliveryDescText.setText(lockDistributionBean.getDescrip());
                } else {
                    deliveryDescText.setText("");
                }
            }
        } else {
            if (selectedDistribution != null) {
                if (selectedDistribution.getId() == DELIVERY_EXPRESS) {
                    deliveryType = DELIVERY_EXPRESS;
                    showAddress(selectedAddress);
                } else if (selectedDistribution.getId() == DELIVERY_STORE) {
                    deliveryType = DELIVERY_STORE;
                    showStore(selectedStore);
                }
                updateDeliveryVisibility();
                requestCalculate(couponCodes, deliveryType + "", storeId, addressId);
                deliveryText.setText(selectedDistribution.getName());
                if (!TextUtils.isEmpty(deliveryDesc)) {
                    deliveryDescText.setText(deliveryDesc);
                } else if (!StringUtils.isEmpty(selectedDistribution.getDescrip())) {
                    deliveryDescText.setText(selectedDistribution.getDescrip());
                } else {
                    deliveryDescText.setText("");
                }
            }
        }
        updatePayDefault();
        updateFastSend();
        StockStateTimeData.AccessBean accessBean = stockState.getAccess();
        if (accessBean != null && !StringUtils.isEmpty(accessBean.getName())) {
            tradeInLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(accessBean.getIcon(), tradeInImg);
            tradeInTitle.setText(accessBean.getName());
            tradeInRightDes.setText(accessBean.getRightText());
            tradeInRightPrice.setText(accessBean.getRightPrice());
            tradeInBottomDes.setText(accessBean.getBottomText());
            if (tradeInSwitch != null) {
                tradeInSwitch.setChecked(selectRecover);
                tradeInSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        jifenSwitch.setChecked(false);
                        if (isChecked) {
                            tradeInSwitch.setChecked(true);
                            selectRecover = true;
                        } else {
                            tradeInSwitch.setChecked(false);
                            selectRecover = false;
                            List<CartConfirmOrderEntity.DistributionBean> distributionBeanList = orderEntity.getDistribution();
                            if (null != distributionBeanList && distributionBeanList.size() > 0) {
                                for (CartConfirmOrderEntity.DistributionBean distributionBean : distributionBeanList) {
                                    if (distributionBean.isSelected()) {
                                        deliveryType = distributionBean.getId();
                                    }
                                    if (distributionBean.getId() == DELIVERY_STORE) {
                                        selectedStore = orderEntity.getStore();
                                        storeId = orderEntity.getStore().getId() + "";
                                    } else if (distributionBean.getId() == DELIVERY_EXPRESS) {
                                        List<AddressBean> addressBeansList = orderEntity.getAddress();
                                        if (addressBeansList != null && addressBeansList.size() > 0) {
                                            for (AddressBean addressBean : addressBeansList) {
                                                if (addressBean.isSelected()) {
                                                    addressId = addressBean.getId() + "";
                                                    selectedAddress = addressBean;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        requestPrice(productIds != null ? productIds.toString() : "", deliveryType, storeId, addressId);
                    }
                });
            }
        } else {
            tradeInLayout.setVisibility(View.GONE);
        }
        weatherWarningLayout.setVisibility(View.GONE);
        if (data.isHour3RemindFlag() && data.getHour3RemindMsgs() != null && data.getHour3RemindMsgs().size() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (StockStateTimeData.Hour3RemindMsgsBean item : data.getHour3RemindMsgs()) {
                SpannableString str = new SpannableString(item.getMsg());
                if (!StringUtils.isEmpty(item.getLink())) {
                    str.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.es_r));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                            BaseInfo.getInstance(context).checkLogin()
                                    .subscribe((isLogin) -> openLink(item, isLogin));
                        }

                        private void openLink(StockStateTimeData.Hour3RemindMsgsBean item, Boolean isLogin) {
                            if (isLogin) {
                                new Router.RouterBuilder().setUrl(item.getLink()).setContext(context).go();
                            }
                        }
                    }, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.append(str);
            }

            if (builder.length() > 0) {
                DensityUtils.showTwoButtonDialog(context, "温馨提示", builder, "知道了", "不再提醒", 3, false, ((dialog, which) -> {
                    dialog.dismiss();
                }), ((dialog, which) -> {
                    presenter.showResultToast(addressId, 0);
                    dialog.dismiss();
                }));
            }
        }

        if (deliveryType == DELIVERY_EXPRESS) {
            StockStateTimeData.ExpressBean expressBean = data.getExpress();
            receiveTimeInfo.setText(expressBean.getExpressType().getLabel());
            if (!StringUtils.isEmpty(expressBean.getEstimateArriveTime())) {
                estimateText = "预计" + expressBean.getEstimateArriveTime() + "前送达";
            } else {
                estimateText = "";
            }
            threeHourRushLayout.setVisibility(View.GONE);
            receiveTimeInfo.setVisibility(View.VISIBLE);
            receiveTimeDetail.setText(expressBean.getEstimateArriveTime());
            if (expressBean.getExpressType().getType() == 1) {
                threeHourRushLayout.setVisibility(View.VISIBLE);
                ImageLoader.load(expressBean.getExpressType().getIcon(), threeHourRushImg);
                threeHourRushText.setText(expressBean.getExpressType().getTypeDesc());
                receiveTimeInfo.setVisibility(View.GONE);
                receiveTimeEnableImg.setVisibility(View.VISIBLE);
            } else if (expressBean.getExpressType().getType() == -1) {
                receiveTimeDetail.setText(expressBean.getEstimateSendTime());
            }

            if (expressBean.getJiujiExpress().isSupport() && expressBean.getJiujiExpress().getAppointTime() != null && expressBean.getJiujiExpress().getAppointTime().size() > 0) {
                ArrayList<StockStateTimeData.AppointToShopTimeBean.ItemBeanX> itemBeanXES = expressBean.getJiujiExpress().getAppointTime().get(0).getItem();
                if (itemBeanXES != null && itemBeanXES.size() > 0) {
                    receiveTimeDetail.setTag(itemBeanXES.get(0).getValue());
                }
                receiveTimeEnableImg.setVisibility(View.VISIBLE);
                expressTimeView = createTimePicker(stockState.getExpress().getJiujiExpress().getAppointTime(), " 请选择");
            } else {
                receiveTimeEnableImg.setVisibility(View.GONE);
            }
            /* 是否展示拆单 */
            if (expressBean.isCanSplitOrder()) {
                splitYesLayout.setVisibility(View.VISIBLE);
                splitNoLayout.setVisibility(View.VISIBLE);
                splitOrderText.setVisibility(View.VISIBLE);
                splitNoLayout.performClick();
            } else {
                splitYesLayout.setVisibility(View.GONE);
                splitNoLayout.setVisibility(View.GONE);
                splitOrderText.setVisibility(View.GONE);
                splitOrderText.setTag(0);
            }
            splitNoTime.setText(expressBean.getEstimateArriveTime() + "送达");
            splitYesTime.setText(expressBean.getSpotEstimateArriveTime() + "送达");

            StockStateTimeData.WeatherWarningBean weatherWarningBean = data.getWeatherWarning();
            if (null != weatherWarningBean && weatherWarningBean.isIsBad() && !StringUtils.isEmpty(weatherWarningBean.getText())) {
                weatherWarningLayout.setVisibility(View.VISIBLE);
                weatherWarningText.setText(weatherWarningBean.getText());
                ImageLoader.load(weatherWarningBean.getIcon(), weatherWarningImg);
            }
        } else if (deliveryType == DELIVERY_STORE) {
            if (StringUtils.isEmpty(data.getShopTimeLabel())) {
                receiveTimeLayout.setVisibility(View.GONE);
            } else {
                threeHourRushLayout.setVisibility(View.GONE);
                receiveTimeEnableImg.setVisibility(View.VISIBLE);
                receiveTimeInfo.setText("到店时间");
                receiveTimeInfo.setVisibility(View.VISIBLE);
                receiveTimeLayout.setVisibility(View.VISIBLE);
                if (stockState.getAppointToShopTime() != null && stockState.getAppointToShopTime().size() > 0) {
                    storeTimeView = createTimePicker(stockState.getAppointToShopTime(), "可选到货时间");
                } else {
                    receiveTimeEnableImg.setVisibility(View.GONE);
                    storeTimeView = null;
                }
                receiveTimeDetail.setText(data.getShopTimeLabel());
                try {
                    receiveTimeDetail.setTag(stockState.getAppointToShopTime().get(0).getItem().get(0).getValue());
                } catch (Exception ignored) {

                }

            }
        }
        for (Map.Entry<Integer, LinearLayout> map : stockLayouts.entrySet()) {
            map.getValue().setVisibility(View.GONE);
        }
        if (stockState.getStock() != null) {
            if (stockTextViews != null && stockTextViews.size() > 0) {
                for (StockStateTimeData.StockBean stockBean : stockState.getStock()) {
                    for (TextView textView : stockTextViews) {
                        if ((int) textView.getTag() == stockBean.getPpid()) {
                            textView.setText(stockBean.getStockStatus());
                            textView.setVisibility(View.VISIBLE);
                        }
                    }

                    LinearLayout stockLayout = stockLayouts.get(stockBean.getPpid());
                    if (stockLayout != null) {
                        if (!StringUtils.isEmpty(stockBean.getStockText())) {
                            stockLayout.setVisibility(View.VISIBLE);
                            TextView stockLabelTv = stockLayout.findViewById(R.id.tv_product_stock_label);
                            TextView stockContentTv = stockLayout.findViewById(R.id.tv_product_stock_content);
                            stockLabelTv.setText(stockBean.getStockTitle());
                            stockContentTv.setText(stockBean.getStockText());
                        }
                    }
                }
            }
        }
        productContainer.requestLayout();
        receiveTimeLayout.setVisibility(deliveryType != DELIVERY_STORE && data.getExpress().isDisplay() ? View.VISIBLE : View.GONE);
        areaTipsButton.setVisibility(TextUtils.isEmpty(stockState.getAreaPriceTips()) ? View.GONE : View.VISIBLE);
        areaTipsButton.setText(stockState.getAreaPriceTips());
        memberTitleButton.setVisibility(TextUtils.isEmpty(stockState.getWarmTips()) ? View.GONE : View.VISIBLE);
        memberTitleButton.setText(stockState.getWarmTips());
        updateMemberDiscount(stockState.getMemberInterest());
        requestCalculate(couponCodes, deliveryType + "", storeId, addressId);
    }

    protected abstract void reloadData();

    protected abstract void openCouponPicker(CouponBean coupon, String codes, String outIds, String type, String store, String addr);

    void bindSplitOrderViews() {
        splitYesLayout.setOnClickListener((view) -> {
            splitOrderText.setTag(1);
            splitYesCheck.setImageResource(R.mipmap.check_true);
            splitNoCheck.setImageResource(R.mipmap.check_false);
        });
        splitNoLayout.setOnClickListener((view) -> {
            splitOrderText.setTag(0);
            splitYesCheck.setImageResource(R.mipmap.check_false);
            splitNoCheck.setImageResource(R.mipmap.check_true);
        });
    }

    private void updateMemberDiscount(CartConfirmOrderEntity.MemberInterestBean bean) {
        if (bean != null && bean.isDisplay()) {
            memberDiscountLayout.setVisibility(View.VISIBLE);
            memberDiscountTitle.setText(bean.getTitle());
            CartConfirmOrderEntity.MemberInterestBean.ItemBean selectedItem = null;
            for (CartConfirmOrderEntity.MemberInterestBean.ItemBean itemBean : bean.getItems()) {
                if (itemBean.isSelected()) {
                    selectedItem = itemBean;
                    break;
                }
            }
            updateMemberInterestItem(selectedItem);
            CartConfirmOrderEntity.MemberInterestBean.MemberDiscountTagBean tagBean = bean.getMemberDiscountTag();
            if (tagBean != null && tagBean.isDisplay()) {
                memberDiscountTag.setVisibility(View.VISIBLE);
                memberDiscountTag.setText(tagBean.getText());
                memberDiscountTag.setTextColor(Color.parseColor(tagBean.getTextColor()));
                int[] color = new int[]{Color.parseColor(tagBean.getStartColor()), Color.parseColor(tagBean.getEndColor())};
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, color);
                drawable.setCornerRadius(DensityUtils.dp2px(activityContext, 2));
                memberDiscountTag.setBackground(drawable);
            } else {
                memberDiscountTag.setVisibility(View.GONE);
            }
        } else {
            memberDiscountLayout.setVisibility(View.GONE);
            useMemberInterest = false;
            updateMemberDiscountAmount(zeroPrice);
        }
    }

    private void updateMemberInterestItem(CartConfirmOrderEntity.MemberInterestBean.ItemBean bean) {
        if (bean != null) {
            useMemberInterest = CommonUtils.parsePriceAsDouble(bean.getSavedMoney()) > 0;
            if (CommonUtils.parseDoubleSafely(bean.getSavedMoney()) == 0.0) {
                memberDiscountInfo.setText(bean.getTitle());
            } else {
                String str = "省" + bean.getSavedMoneyText();

                SpannableString spannableString = UiHelper.colorSpan(str, u_2.a(R.color.es_r), 1, str.length());
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                memberDiscountInfo.setText(spannableString);
            }
            updateMemberDiscountAmount(CommonUtils.parseDoubleSafely(bean.getSavedMoney()));
        }
    }

    private void updateIntegral(CartConfirmOrderEntity.IntegralBean bean) {
        if (bean != null) {
            if (bean.getTotal() <= 0 || bean.getEnable() <= 0 || !bean.isDisplay()) {
                jifenExplainBar.setVisibility(View.GONE);
                return;
            }
            jifenExplainBar.setVisibility(View.VISIBLE);
            if (bean.isAutoUse()) {
                jifenSwitch.setChecked(true);
                jifenSwitch.setClickable(false);
                jifenTips.setText("已用" + bean.getUse() + "积分抵扣" + bean.getDeduction());
            } else {
                int totalJifen = (int) bean.getTotal();
                String totalString;
                if (totalJifen > 9999) {
                    totalString = (totalJifen / 10000) + "万";
                } else {
                    totalString = Integer.toString(totalJifen);
                }
                String availableString = Integer.toString((int) bean.getEnable());
                String deductionString = Integer.toString((int) bean.getEnableDeduction());
                jifenTips.setTag(totalString);
                jifenTips.setText(buildJifenSpan(false, totalString, availableString, deductionString));
                jifenUse.setText(availableString);
                jifenChangeMoney.setText("¥" + deductionString);

                if (bean.getEnableItems() != null && bean.getEnableItems().size() > 1 && jifenSwitch.isChecked()) {
                    pickAreaLayout.setEnabled(true);
                    jifenUse.setText(availableString);
                    jifenChangeMoney.setText("¥" + deductionString);
                    pickAreaLayout.setTag(bean.getEnableItems().size() - 1);
                } else {
                    pickAreaLayout.setEnabled(false);
                }

                updateJifenState(jifenSwitch.isChecked());
            }
        } else {
            jifenExplainBar.setVisibility(View.GONE);
        }
    }

    private void updateJifenState(boolean isChecked) {
        CartConfirmOrderEntity.IntegralBean orderEntityIntegral = orderEntity.getIntegral();
        if (orderEntityIntegral != null && orderEntityIntegral.getEnableItems() != null && orderEntityIntegral.getEnableItems().size() > 1) {
            String jifenUseString;
            String jifenChangeMoneyStr;
            if (pickAreaLayout.getTag() == null) {
                jifenUseString = Integer.toString(orderEntityIntegral.getEnableItems().get(orderEntityIntegral.getEnableItems().size() - 1));
                jifenChangeMoneyStr = (orderEntityIntegral.getEnableItems().get(orderEntityIntegral.getEnableItems().size() - 1) / 100) + "";
                pickAreaLayout.setTag(orderEntityIntegral.getEnableItems().size() - 1);
            } else {
                jifenUseString = Integer.toString(orderEntityIntegral.getEnableItems().get((int) pickAreaLayout.getTag()));
                jifenChangeMoneyStr = (orderEntityIntegral.getEnableItems().get((int) pickAreaLayout.getTag()) / 100) + "";
            }
            jifenUse.setText(jifenUseString);
            jifenChangeMoney.setText("¥" + jifenChangeMoneyStr);
            String totalString = (String) jifenTips.getTag();
            if (!StringUtils.isEmpty(totalString)) {
                if (!isChecked) {
                    jifenUseString = Integer.toString((int) orderEntity.getIntegral().getEnable());
                    jifenChangeMoneyStr = (int) orderEntity.getIntegral().getEnable() / 100 + "";
                }
                jifenTips.setText(buildJifenSpan(isChecked, totalString, jifenUseString, jifenChangeMoneyStr));
            }
        }
        jifenHint.setEnabled(isChecked);
        jifenChangeMoney.setEnabled(isChecked);
        jifenUse.setEnabled(isChecked);
        pickAreaLayout.setEnabled(isChecked);
    }

    private Spannable buildJifenSpan(boolean isUse, String total, String availableString, String deductionString) {
        String jifen = String.format(getString(isUse ? R.string.company_used_jifen : R.string.company_count_jifen), total, availableString, deductionString);
        Spannable spannable = new SpannableString(jifen);
        int endUseIndex = 6 + total.length() + availableString.length();
        int startDeductionIndex = jifen.length() - 1 - deductionString.length();
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.es_red1)), 1, total.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.es_red1)), 6 + total.length(), endUseIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.es_red1)), startDeductionIndex, jifen.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 1, total.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 6 + total.length(), endUseIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), startDeductionIndex, jifen.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void renderProducts(CartConfirmOrderEntity entity) {
        productContainer.removeAllViews();
        List<OrderProductBean> list = entity.getProduct();
        if (list == null || list.isEmpty()) {
            return;
        }
        boolean hasOldMachine = false;
        for (OrderProductBean item : list) {
            if (item.isHasOldMachine()) {
                hasOldMachine = true;
                break;
            }
        }

        for (OrderProductBean bean : list) {
            View view = LayoutInflater.from(activityContext).inflate(R.layout.item_cart_confirm_product, productContainer, false);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_product_list);
            if (bean.isIsGroup()) {
                View layoutTop = View.inflate(activityContext, R.layout.cart_laytou_group_top, null);
                OrderProductBean.GroupTypeBean type = bean.getGroupType();
                ((TextView) layoutTop.findViewById(R.id.tv_group_title)).setText(type.getTitle());
                ((TextView) layoutTop.findViewById(R.id.tv_group_conent)).setText(type.getDescription());
                TextView gourpTotalPriceTv = layoutTop.findViewById(R.id.tvGroupPrice);
                if (Double.parseDouble(bean.getTotalPrice()) > 0) {
                    gourpTotalPriceTv.setVisibility(View.VISIBLE);
                    String n = "";
                    if (CommonUtils.parsePriceAsDouble(bean.getEconomize()) > 0) {
                        n = " 省" + "¥" + CommonUtils.formatPrice(bean.getEconomize());
                    }
                    String totalPrice = "¥" + CommonUtils.formatPrice(bean.getTotalPrice()) + n;
                    Spannable spannable = new SpannableString(totalPrice);
                    spannable.setSpan(new AbsoluteSizeSpan(13, true), 0, totalPrice.length() - n.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, totalPrice.length() - n.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1)), 0, totalPrice.length() - n.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    gourpTotalPriceTv.setText(spannable);
                } else {
                    gourpTotalPriceTv.setVisibility(View.GONE);
                }
                layout.addView(layoutTop);
                layout.addView(createTopLine());
            }
            List<OrderProductBean.ProductBean> infos = bean.getProduct();
            int i = 1;
            for (OrderProductBean.ProductBean info : infos) {
                View productView = createProductView(info, hasOldMachine);
                layout.addView(productView);
                if (i == infos.size()) {
                    layout.addView(createTopLine());
                    if (entity.getTradeIn() != null && !StringUtils.isEmpty(entity.getTradeIn().getTitle()) && entity.getTradeIn().getSubsidyMoney() > 0) {
                        View contentView = LayoutInflater.from(context).inflate(R.layout.view_oldmachine_subsidy, null);
                        TextView tvTitle = contentView.findViewById(R.id.vos_title);
                        TextView tvPrice = contentView.findViewById(R.id.vos_price);

                        tvTitle.setText(entity.getTradeIn().getTitle());
                        tvPrice.setText("¥" + CommonUtils.formatPrice("" + entity.getTradeIn().getSubsidyMoney()));

                        contentView.findViewById(R.id.vos_help).setOnClickListener((buttonView -> showTradeInHelp(entity, buttonView)));
                        layout.addView(contentView);
                    }
                } else {
                    layout.addView(createMargeTopLine());
                }
                i++;
            }
            productContainer.addView(view);
        }

    }

    private void showTradeInHelp(CartConfirmOrderEntity entity, View buttonView) {
        DensityUtils.showSingleButtonDialog(context, "换新补贴说明", entity.getTradeIn().getContent(), "我知道了", false, (dialog, which) -> {
            dialog.dismiss();
        });
    }

    private View createTopLine() {
        return View.inflate(activityContext, R.layout.top_line, null);
    }

    private View createMargeTopLine() {
        return View.inflate(activityContext, R.layout.marge_top_line, null);
    }

    private View createProductView(OrderProductBean.ProductBean info, boolean hasOldMachine) {
        ViewGroup productLayout = (ViewGroup) View.inflate(activityContext, R.layout.cart_porduct_info_layout, null);
        ViewGroup llRoot = productLayout.findViewById(R.id.ll_root);
        ImageView infoImg = (ImageView) llRoot.findViewById(R.id.img_prodcut);
        ImageView infoIcon = (ImageView) llRoot.findViewById(R.id.img_icon);
        TextView infoStock = (TextView) llRoot.findViewById(R.id.tv_stock_state);
        TextView infoName = (TextView) llRoot.findViewById(R.id.tv_name);
        TextView infoPrice = (TextView) llRoot.findViewById(R.id.tv_price);
        TextView infoOriginPrice = (TextView) llRoot.findViewById(R.id.tv_economize);
        TextView infoCount = (TextView) llRoot.findViewById(R.id.tv_product_count);
        TextView infoTagOld = (TextView) llRoot.findViewById(R.id.tv_oldMachine_hint);
        TextView infoSeven = (TextView) llRoot.findViewById(R.id.tv_sevenday);
        LinearLayout sevenLayout = (LinearLayout) llRoot.findViewById(R.id.ll_sevenday_area);
        LinearLayout llSaveMoney = llRoot.findViewById(R.id.llSaveMoney);
        TextView tvSaveMoneyLeft = llRoot.findViewById(R.id.tvSaveMoneyLeft);
        TextView tvSaveMoneyRight = llRoot.findViewById(R.id.tvSaveMoneyRight);
        ImageLoader.load(info.getImagePath(), infoImg);
        OrderProductBean.ProductBean.SaveMoneyTagBean saveMoneyTagBean = info.getSaveMoneyTag();
        if (saveMoneyTagBean != null && !StringUtils.isEmpty(saveMoneyTagBean.getPrefix()) && !StringUtils.isEmpty(saveMoneyTagBean.getText())) {
            llSaveMoney.setVisibility(View.VISIBLE);
            tvSaveMoneyLeft.setText(saveMoneyTagBean.getPrefix());
            tvSaveMoneyRight.setText(saveMoneyTagBean.getText());
        } else {
            llSaveMoney.setVisibility(View.GONE);
        }

        OrderProductBean.ProductBean.SevenDaysReturnBean seven = info.getSevenDaysReturn();
        if (info.isIsOldMachine()) {
            SpannableString spannableString = new SpannableString("旧机抵扣" + info.getName());
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new RoundBgSpan(getResources().getColor(R.color.es_b), getResources().getColor(R.color.es_w), true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoName.setText(spannableString);

        } else if (hasOldMachine && info.isMobile()) {
            SpannableString spannableString = new SpannableString("新机" + info.getName());
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new RoundBgSpan(getResources().getColor(R.color.es_red1), getResources().getColor(R.color.es_w), true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoName.setText(spannableString);
        } else {
            OrderProductBean.ProductBean.SourceTypeTagBean productTag = info.getSourceTypeTag();
            if (null != productTag && !StringUtils.isEmpty(productTag.getText())) {
                SpannableString spannableString = new SpannableString(productTag.getText() + info.getName());
                int end = productTag.getText().length();
                spannableString.setSpan(
                        new GradientTagSpan(context, 10, 5, 5, 1, context.getResources().getColor(R.color.es_red1), .5f, 8), 0,
                        end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                );
                infoName.setText(spannableString);
            } else {
                infoName.setText(info.getName());
            }
        }
        if (!TextUtils.isEmpty(seven.getImagePath())) {
            ImageLoader.load(seven.getImagePath(), infoIcon);
        } else {
            infoIcon.setVisibility(View.GONE);
        }
        if (CommonUtils.isPricePlaceholder(info.getPrice())) {
            infoPrice.setText("暂无报价");
        } else {
            String price = CommonUtils.formatPrice(info.getPrice());
            if (info.isIsOldMachine()) {
                infoPrice.setTextColor(getResources().getColor(R.color.es_b));
                infoPrice.setText("-" + "¥" + price);
                infoTagOld.setVisibility(View.VISIBLE);

            } else {
                infoPrice.setTextColor(getResources().getColor(R.color.es_red1));
                Spannable spannable = UiHelper.formatPriceText("¥" + price, 11);
                infoPrice.setText(spannable);
                infoTagOld.setVisibility(View.GONE);
            }

        }

        if (CommonUtils.parsePriceAsDouble(info.getOriginalPrice()) > CommonUtils.parsePriceAsDouble(info.getPrice())) {
            infoOriginPrice.setVisibility(View.VISIBLE);
            infoOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            infoOriginPrice.setText(info.getOriginalPriceText());
        } else {
            infoOriginPrice.setVisibility(View.INVISIBLE);
        }
        infoCount.setText("x" + info.getCount());

        if (info.isIsOldMachine()) {
            infoStock.setVisibility(View.GONE);
        }
        infoStock.setTag(info.getPpid());
        stockTextViews.add(infoStock);
        stockLayouts.put(info.getPpid(), (LinearLayout) llRoot.findViewById(R.id.ll_product_stock));

        if (StringUtils.isEmpty(seven.getText())) {
            sevenLayout.setVisibility(View.GONE);
        } else {
            infoSeven.setText(seven.getText());
            sevenLayout.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(info.getSaleText())) {
            ServiceItemHolder saleHolder = createServiceItemHolder();
            saleHolder.tagText.setVisibility(View.VISIBLE);
            saleHolder.tagText.setText("[特价]");
            saleHolder.nameText.setText(info.getSaleText());
            saleHolder.priceText.setVisibility(View.GONE);
            saleHolder.countText.setVisibility(View.GONE);

            llRoot.addView(saleHolder.itemView);
        }
        boolean isFirstGift = true;
        if (info.getGift() != null && info.getGift().size() > 0) {
            for (OrderProductBean.ProductBean.GiftBean giftBean : info.getGift()) {
                ServiceItemHolder holder = createServiceItemHolder();
                if (isFirstGift) {
                    isFirstGift = false;
                    holder.tagText.setVisibility(View.VISIBLE);
                    holder.tagText.setText("[赠品]");
                }
                holder.nameText.setText(giftBean.getName());
                holder.countText.setText("x" + giftBean.getCount());
                holder.priceText.setVisibility(View.INVISIBLE);
                llRoot.addView(holder.itemView);
            }
        }

        boolean isFirstService = true;
        if (info.getService() != null && info.getService().size() > 0) {
            for (OrderProductBean.ProductBean.ServiceBean entity : info.getService()) {
                for (OrderProductBean.ProductBean.ServiceBean.SkuBean skuBean : entity.getSku()) {
                    if (!skuBean.isIsBought()) {
                        continue;
                    }
                    ServiceItemHolder holder = createServiceItemHolder();
                    if (isFirstService) {
                        holder.tagText.setVisibility(View.VISIBLE);
                        holder.tagText.setText("[服务]");
                        isFirstService = false;
                    }
                    if (!skuBean.isIsBought()) {
                        continue;
                    }
                    holder.nameText.setText(skuBean.getName());
                    holder.priceText.setVisibility(View.VISIBLE);
                    holder.priceText.setText(String.format("¥%s", (CommonUtils.formatPrice(skuBean.getPrice()))));
                    llRoot.addView(holder.itemView);
                }
            }
        }
        boolean isFirstPacking = true;
        if (info.getPacking() != null && info.getPacking().size() > 0) {
            for (OrderProductBean.ProductBean.PackingBean packing : info.getPacking()) {
                if (!packing.isIsBought()) {
                    continue;
                }
                ServiceItemHolder holder = createServiceItemHolder();
                if (isFirstPacking) {
                    isFirstPacking = false;
                    holder.tagText.setVisibility(View.VISIBLE);
                    holder.tagText.setText("[包装]");
                }
                holder.nameText.setText(packing.getName());
                holder.countText.setText("x1");
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceText.setText("¥" + packing.getPrice());

                llRoot.addView(holder.itemView);
            }
        }

        return productLayout;
    }

    public void updateProductPrice(int count) {
        if (productPriceTotal < 0) {
            productPriceText.setText(buildSizeSpan(false, 12, String.format(getString(R.string.count_product_pric_return), CommonUtils.formatPrice(Math.abs(productPriceTotal) + ""))));
        } else {
            productPriceText.setText(buildSizeSpan(false, 12, String.format(getString(R.string.count_product_pric), CommonUtils.formatPrice(Math.abs(productPriceTotal) + ""))));
        }
        productPriceText.setTag(productPriceTotal);
        countText.setText(count + "件");
        hdyhLayout.setVisibility(economizeTotal > 0 ? View.VISIBLE : View.GONE);
        hdyhText.setText("-" + buildSizeSpan(false, 12, String.format(getString(R.string.count_product_pric), CommonUtils.formatPrice(Math.abs(economizeTotal) + ""))));
        refreshTotalPrice();
    }

    public void updateFreight(double price) {
        if (price > 0) {
            freightLayout.setVisibility(View.VISIBLE);
        } else {
            freightLayout.setVisibility(View.GONE);
        }
        freightText.setText(buildSizeSpan(false, 12, String.format(getString(R.string.count_product_yf), CommonUtils.formatPrice(price + ""))));
        freightText.setTag(price);
        refreshTotalPrice();
    }

    private Spannable buildPriceSpan(String price) {
        Spannable spannable = new SpannableString(price);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    public void updateDiscount(double price) {
        if (price > 0) {
            discountRowLayout.setVisibility(View.VISIBLE);
        } else {
            discountRowLayout.setVisibility(View.GONE);
        }
        discountText.setText(buildSizeSpan(true, 12, String.format(getString(R.string.count_product_yhm), CommonUtils.formatPrice(price + ""))));
        discountText.setTag(price);
        refreshTotalPrice();
    }

    public void updateJifenDeduction(double price) {
        if (price > 0) {
            jfdyLayout.setVisibility(View.VISIBLE);
        } else {
            jfdyLayout.setVisibility(View.GONE);
        }
        jfdyText.setText(buildSizeSpan(true, 12, String.format(getString(R.string.count_product_jfdy), CommonUtils.formatPrice(price + ""))));
        jfdyText.setTag(price);
        refreshTotalPrice();
    }

    public void updateJjbDeduction(double price) {
        if (price > 0) {
            jjbdyLayout.setVisibility(View.VISIBLE);
        } else {
            jjbdyLayout.setVisibility(View.GONE);
        }
        jjbdyText.setText(buildSizeSpan(true, 12, String.format(getString(R.string.count_product_jjbdy), CommonUtils.formatPrice(price + ""))));
        jjbdyText.setTag(price);
        refreshTotalPrice();
    }

    public void updateBalanceDeduction(double price) {
        if (price > 0) {
            balancePayLayout.setVisibility(View.VISIBLE);
        } else {
            balancePayLayout.setVisibility(View.GONE);
        }
        balancePayText.setText(buildSizeSpan(true, 12, String.format(getString(R.string.count_product_yekj), CommonUtils.formatPrice(price + ""))));
        balancePayText.setTag(price);
        refreshTotalPrice();
    }

    public void updateMemberDiscountAmount(double price) {
        memberDiscountRowLayout.setVisibility(View.GONE);
        memberDiscountPriceText.setText(buildSizeSpan(true, 12, String.format(getString(R.string.count_product_hyzk), CommonUtils.formatPrice(price + ""))));
        memberDiscountPriceText.setTag(price);
        refreshTotalPrice();
    }

    private Spannable buildSizeSpan(boolean isHead, int size, String str) {
        Spannable spannable = new SpannableString(str);
        spannable.setSpan(new AbsoluteSizeSpan(size, true), isHead ? 2 : 1, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    private Spannable buildDiscountSpan(double price) {
        String str = "共优惠 ¥" + (CommonUtils.formatPrice(price + "")) + "元";
        Spannable spannable = new SpannableString(str);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#f21c1c")), 4, str.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    public CommitOrderEntity buildCommitEntity() {

        CommitOrderEntity commitEntity = new CommitOrderEntity();
        if (deliveryType == DELIVERY_STORE) {
            commitEntity.distribution = DELIVERY_STORE + "";
            if (selectedStore != null) {
                commitEntity.store = selectedStore.getId() == 0 ? null : selectedStore.getId() + "";
            }
            commitEntity.appointToShopTime = receiveTimeDetail.getTag().toString();

            commitEntity.appointToShopPhone = storePhoneEdit.getText().toString();
            commitEntity.appointToShopName = storeNameEdit.getText().toString();

        } else {
            commitEntity.distribution = DELIVERY_EXPRESS + "";
            if (selectedAddress != null) {
                commitEntity.address = selectedAddress.getId() + "";
            }
            commitEntity.appointArriveTime = appointArriveTime;
        }

        commitEntity.pay = (int) payDeliveryText.getTag();
        commitEntity.backup = remarkInput.getText().toString();
        String from = this.getIntent().getStringExtra("from");
        if (!StringUtils.isEmpty(from) && from.contains("live-")) {
            String body = from.replace("live-", "");
            if (!StringUtils.isEmpty(body))
                commitEntity.backup = (StringUtils.isEmpty(commitEntity.backup) ? "" : commitEntity.backup + " ") + body + "-直播";
        }
        commitEntity.ch999_id = guidanceInput.getText().toString();
        commitEntity.splitOrder = (int) splitOrderText.getTag();
        commitEntity.integral = jifenSwitch.isChecked() ? 1 : 0;
        if (jifenSwitch.isChecked()) {
            CartConfirmOrderEntity.IntegralBean integral = orderEntity.getIntegral();
            if (integral.isAutoUse()) {
                commitEntity.integralUse = ((int) integral.getUse());
            } else if (integral.getEnableItems() != null && integral.getEnableItems().size() >= 2) {
                commitEntity.integralUse = (int) integral.getEnableItems().get((int) pickAreaLayout.getTag());
            } else {
                commitEntity.integralUse = ((int) integral.getEnable());
            }
        } else {
            commitEntity.integralUse = (0);
        }
        commitEntity.jiujiCorn = jjbdyText.getTag().toString();
        commitEntity.balance = (balancePayText.getTag().toString());
        commitEntity.verify = balancePayText.getTag().toString();

        if (stockState != null) {
            commitEntity.stockPosition = stockState.getStockPosition();
        }
        commitEntity.coupon = discountInfo.getTag().toString();
        commitEntity.selectFastSend = fastSendSelected;
        if (stockState != null && stockState.getExpressFee() != null && !StringUtils.isEmpty(stockState.getExpressFee().getActualFee())) {
            commitEntity.actualFee = stockState.getExpressFee().getActualFee();
        }

        commitEntity.useMemberInterest = useMemberInterest;
        return commitEntity;
    }

    protected abstract void submitOrder(CommitOrderEntity commitEntity);

    public void setSubmitClickable(boolean clickable) {
        bottomBuy.setClickable(clickable);
    }

    @SuppressLint("NewApi")
    public void showPayPasswordDialog(CommitOrderEntity commitEntity) {
        if (payPasswordDialog == null) {
            payPasswordDialog = new PayPasswordDialog(activityContext);
            payPasswordDialog.create();
            payPasswordDialog.setOnPasswordListener(new PayPasswordDialog.OnPasswordListener() {
                @Override
                public void onForgetPassword() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 2);
                    new Router.RouterBuilder().setBundle(bundle).setUrl("payPassword").setContext(context).go();
                }

                @Override
                public void onPasswordInput(String payPwd) {
                    commitEntity.payPwd = payPwd;
                    presenter.queryCommitResult(commitEntity, payPwd);
                }
            });
        }
        payPasswordDialog.show();
    }

    @Override
    public void onCouponSelected(double price, String outIds) {
        couponCodes = outIds;
        requestCalculate(outIds, deliveryType + "", storeId, addressId);

        if (price > 0) {
            double maxPrice = productTotal;
            if (maxPrice < 0) {
                maxPrice += oldMachineTotal;
                if (maxPrice - price < 0) {
                    price = maxPrice;
                }
            } else if (maxPrice - price < 0) {
                price = maxPrice;
            }
        }

        updateDiscount(price);
        discountInfo.setTag(outIds);
        couponCodes = outIds;
        int i = 0;
        for (CouponBean.ListBean bean : orderEntity.getCoupon().getList()) {
            if (bean.isUse()) {
                bean.setUse(false);
            }
            if (bean.isEnable()) {
                i++;
            }
        }

        discountInfo.setText(price > 0 ? buildDiscountSpan(price) : (i == 0 ? "暂无可用优惠券" : "未使用"));

        if (StringUtils.isEmpty(outIds)) {
            return;
        }
        String[] couponCodeArray = outIds.split(",");

        for (CouponBean.ListBean bean : orderEntity.getCoupon().getList()) {
            for (int j = 0; j < couponCodeArray.length; j++) {
                if (couponCodeArray[j].equals(bean.getCode())) {
                    bean.setUse(true);
                }
            }
        }
    }

    public void bindInputWatchers() {
        jjbEditBox.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CartConfirmOrderEntity.JiujiCornBean jiujiCornBean = orderEntity.getJiujiCorn();
                if (TextUtils.isEmpty(s)) {
                    updateJjbDeduction(zeroPrice);
                } else {
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                            jjbEditBox.setText(s);
                            jjbEditBox.setSelection(s.length());
                        }
                    }
                    if (s.toString().trim().equals(".")) {
                        s = "0" + s;
                        jjbEditBox.setText(s);
                        jjbEditBox.setSelection(2);
                    }
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            jjbEditBox.setText(s.subSequence(0, 1));
                            jjbEditBox.setSelection(1);
                            return;
                        }
                    }

                    double money = Double.parseDouble(s.toString());
                    if (money <= jiujiCornBean.getEnable()) {
                        double actualtotal = productTotal + (Double) freightText.getTag();
                        double jfdy = actualtotal - (Double) discountText.getTag() - (Double) jfdyText.getTag() - (Double) balancePayText.getTag();
                        if (actualtotal - money >= 0) {
                            if (jfdy - money < 0) {
                                jjbEditBox.setText("");
                                updateJjbDeduction(zeroPrice);
                            } else {
                                updateJjbDeduction(money);
                            }
                        } else {
                            if (actualtotal < 0) {
                                DensityUtils.showToast(context, "当前状态为" + getString(R.string.app_name) + "应返还金额给您，没必要使用" + getString(R.string.comp_jiuji_short_name) + "币哦~");
                            } else {
                                DensityUtils.showToast(context, "最多只能使用" + actualtotal + getString(R.string.comp_jiuji_short_name) + "币哦~");
                            }
                            jjbEditBox.setText("");
                            updateJjbDeduction(zeroPrice);

                        }
                    } else {
                        if (jiujiCornBean.getEnable() < productTotal) {
                            DensityUtils.showToast(context, "最多只能使用" + jiujiCornBean.getEnable() + getString(R.string.comp_jiuji_short_name) + "币哦~");
                            jjbEditBox.setText("");
                            updateJjbDeduction(zeroPrice);
                        } else {
                            DensityUtils.showToast(context, "最多只能使用" + productTotal + getString(R.string.comp_jiuji_short_name) + "币哦~");
                            jjbEditBox.setText("");
                            updateJjbDeduction(zeroPrice);
                        }

                    }
                }
            }
        });

        balanceEditBox.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CartConfirmOrderEntity.BalanceBean yujinjiabao = orderEntity.getBalance();
                if (StringUtils.isEmpty(s.toString())) {
                    updateBalanceDeduction(zeroPrice);
                } else {
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                            balanceEditBox.setText(s);
                            balanceEditBox.setSelection(s.length());
                        }
                    }
                    if (s.toString().trim().equals(".")) {
                        s = "0" + s;
                        balanceEditBox.setText(s);
                        balanceEditBox.setSelection(2);
                    }
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            balanceEditBox.setText(s.subSequence(0, 1));
                            balanceEditBox.setSelection(1);
                            return;
                        }
                    }

                    double money = Double.parseDouble(s.toString());
                    if (money <= yujinjiabao.getEnable()) {
                        double actualtotal = productTotal + (Double) freightText.getTag();
                        double jfdy = actualtotal - (Double) discountText.getTag() - (Double) jfdyText.getTag() - (Double) jjbdyText.getTag();
                        if (actualtotal - money >= 0) {
                            if (jfdy - money < 0) {
                                balanceEditBox.setText("");
                                updateBalanceDeduction(zeroPrice);
                            } else {
                                updateBalanceDeduction(money);
                            }
                        } else {
                            if (actualtotal < 0) {
                                DensityUtils.showToast(context, "当前状态为" + getString(R.string.app_name) + "应返还金额给您，没必要使用余额哦~");
                            } else {
                                DensityUtils.showToast(context, "最多只能使用" + actualtotal + "余额哦~");
                            }
                            balanceEditBox.setText("");
                            updateBalanceDeduction(zeroPrice);

                        }
                    } else {
                        if (yujinjiabao.getEnable() < productTotal) {
                            DensityUtils.showToast(context, "最多只能使用" + yujinjiabao.getEnable() + "余额哦~");
                            balanceEditBox.setText("");
                            updateBalanceDeduction(zeroPrice);
                            recalcPrices();

                        } else {
                            DensityUtils.showToast(context, "最多只能使用" + productTotal + "余额哦~");
                            balanceEditBox.setText("");
                            updateBalanceDeduction(zeroPrice);
                        }

                    }
                }
            }
        });
        jifenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    jifenSwitch.setChecked(true);
                    updateJifenState(true);
                    CartConfirmOrderEntity.IntegralBean integralBean = orderEntity.getIntegral();
                    if (integralBean.getEnableItems() != null && integralBean.getEnableItems().size() > 1) {
                        updateJifenDeduction(integralBean.getEnableItems().get((int) pickAreaLayout.getTag()) / 100f);
                    } else {
                        updateJifenDeduction(integralBean.getEnableDeduction());
                    }
                } else {
                    updateJifenState(false);
                    updateJifenDeduction(zeroPrice);
                }

            }
        });
    }

    @Override
    public void onIntegralSelected(int selectId, int selectVal) {
        pickAreaLayout.setTag(selectId);

        String jifenUseString = Integer.toString(selectVal);
        String jifenChangeMoneyStr = (selectVal / 100) + "";
        jifenUse.setText(jifenUseString);
        jifenChangeMoney.setText("¥" + jifenChangeMoneyStr);
        String totalString = (String) jifenTips.getTag();
        if (!StringUtils.isEmpty(totalString)) {
            jifenTips.setText(buildJifenSpan(true, totalString, jifenUseString, jifenChangeMoneyStr));
        }
        updateJifenDeduction(selectVal / 100.0);
    }

    public void setNearbyStore(StoreBean store) {
        this.nearbyStore = store;
    }

    public StoreBean getNearbyStore() {
        return nearbyStore;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public abstract void handleIntent(Intent intent);

    @Override
    public void findViewById() {
    }

    @Override
    public void refreshView() {
    }
}
