/*
 * Drives the order confirmation screen: it reads the order type and id from the launching intent
 * or routed URL and passes them to a ConfirmOrderPresenter, then renders each presenter callback
 * through helpers inherited from the base confirm-order activity. Store, address and city changes
 * arrive as event-bus events or as the city picker's result, and each one requests the store list,
 * coupons or stock price again. Submission checks the entity locally, sends the user to a
 * pay-password step when points or balance are used, may show a delivery notice dialog, and then
 * commits. A successful commit opens the next page and finishes the activity.
 */
package com.ch999.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.SelectBean;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.model.StoryEntity;
import com.ch999.cart.model.StoryStateEntity;
import com.ch999.cart.presenter.ConfirmOrderContract;
import com.ch999.cart.presenter.ConfirmOrderPresenter;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.page.CouponDialog;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.statistics.Statistics;
import com.github.mzule.activityrouter.router.Routers;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import route.ActivityRoute;

@ActivityRoute(value = {"ConfirmOrder", "confirmorder", "https://m.shop.example/api/order/confirm/:type/:id/v1", "https://m.shop.example/trade/confirm/rush/:id", "https://m.shop.example/trade/confirm/tradeIn/:id", "https://m.shop.example/trade/confirm/cart/:id"}, booleanParams = "selectRecover")
public class CartConfirmOrderActivity extends BaseCartConfirmOrderActivity implements ConfirmOrderContract.ConfirmView {

    // ppid, deliveryTypeCode, selectedStoreId and couponCode keep the arguments of the last
    // requestPrice call, so refreshStock can repeat exactly the same stock query.
    private String ppid;
    private int deliveryTypeCode;
    private String selectedStoreId;
    private String couponCode;
    public static final String TYPE_KEY = "type";
    public static final String ID_KEY = "id";
    public static final String IS_ZH_KEY = "iszh";
    public static final String FROM_KEY = "from";
    public static final String SELECT_RECOVER_KEY = "selectRecover";
    private boolean useNearStore;
    // Request code for the city picker opened by reloadData; onActivityResult only handles results
    // carrying this code.
    private final int cityRequestCode = 100;
    private String orderId;
    // Overwritten in handleIntent, possibly with null when the intent has no "type" extra.
    private String orderType = "";
    // When true, submitOrder accepts only distribution "1" together with pay 2.
    private boolean isZhOrder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity's context once the activity is torn
        // down.
        new HttpManager().cancelTag(activityContext);
    }

    @Override
    public void handleIntent(Intent intent) {
        cityCode = BaseInfo.getInstance(activityContext).getInfo().getCityId();
        // A stored city id of 0 is treated as no city, so a fixed default city code is used in its
        // place.
        if (cityCode == 0) {
            cityCode = 530102;
        }
        cityName = BaseInfo.getInstance(activityContext).getInfo().getCityName();
        intentDeliveryType = intent.getStringExtra("deliveryType");
        intentStoreId = intent.getStringExtra("storeId");
        intentAddressId = intent.getStringExtra("addressId");
        orderId = intent.getStringExtra(ID_KEY);
        // Routed launches carry the raw URL, and its path picks orderType; for example, a URL
        // containing "/trade/confirm/rush" gives "rush". Other routed URLs and plain intents fall
        // back to the "type" extra.
        if (getIntent().hasExtra(Routers.KEY_RAW_URL)) {
            String projection = getIntent().getStringExtra(Routers.KEY_RAW_URL);
            if (projection.contains("/trade/confirm/rush")) {
                orderType = "rush";
            } else if (projection.contains("/trade/confirm/tradeIn")) {
                orderType = "tradeIn";
            } else if (projection.contains("/trade/confirm/cart")) {
                orderType = "cart";
            } else {
                orderType = intent.getStringExtra(TYPE_KEY);
            }
        } else {
            orderType = intent.getStringExtra(TYPE_KEY);
        }
        isZhOrder = intent.getBooleanExtra(IS_ZH_KEY, false);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The route annotation lists selectRecover as a boolean parameter, which lets routed
            // URLs deliver it as a boolean in the extras.
            selectRecover = bundle.getBoolean(SELECT_RECOVER_KEY);
        }
        // The presenter is created only here, and every later method calls it, so handleIntent
        // must run before any other presenter use.
        presenter = new ConfirmOrderPresenter(this, activityContext);
        presenter.loadConfirmOrder(orderType, orderId, selectRecover, intentDeliveryType, intentStoreId, intentAddressId);
        presenter.checkFlag();
    }

    @Override
    protected void reloadData() {
        Bundle bundle = new Bundle();
        // Opens the city picker with "key" set to 8; the chosen city comes back through
        // onActivityResult.
        bundle.putInt("key", 8);
        new Router.RouterBuilder().setUrl("AllCity").setRequestCode(cityRequestCode).setBundle(bundle).setActivity(this).start();
    }

    @Override
    protected void loadStoreList(boolean canGetLocation, boolean useNear) {
        // Remembered so that showStoryInfo puts nearby stores first after a city change, even when
        // no coordinates are cached.
        this.useNearStore = useNear;
        presenter.loadStoryInfo(cityCode + "", orderId, orderType, canGetLocation);
    }

    @Override
    protected void openCouponPicker(CouponBean couponBean, String couponCodes, String city,
                                    String deliveryType, String storeId, String addressId) {
        new CouponDialog(context, this)
                .show(orderId, orderType, couponCodes, deliveryType, storeId, addressId, couponBean, "", useMemberInterest)
                .showDialog();
    }

    @Override
    protected void requestCalculate(String couponCode, String deliveryType, String storeId, String
            addressId) {
        presenter.loadCoupon(orderType, orderId, couponCode, "", deliveryType, storeId, addressId, useMemberInterest);
    }

    @Override
    protected void requestPrice(String productsId, int deliveryType,
                                String storeId, String couponCodes) {
        showLoading();
        this.ppid = productsId;
        this.deliveryTypeCode = deliveryType;
        this.selectedStoreId = storeId;
        // Empty coupon codes are sent as "0", and the same normalised value is stored so that
        // refreshStock resends it unchanged.
        this.couponCode = TextUtils.isEmpty(couponCodes) ? "0" : couponCodes;
        presenter.loadStockState(productsId, deliveryType + "", storeId,
                TextUtils.isEmpty(couponCodes) ? "0" : couponCodes,
                orderType, orderId, appointArriveTime, fastSendSelected, selectRecover);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == cityRequestCode && resultCode == RESULT_OK) {
            // The picked city id arrives as a string and is parsed to an int, after which the
            // store list is reloaded with nearby stores first.
            cityCode = Integer.parseInt(data.getStringExtra("cityId"));
            cityName = data.getStringExtra("cityName");
            loadStoreList(false, true);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Each time the screen stops, the current form selections are handed to the presenter's
        // cacheConfirmOrder.
        refreshSubmitState();
    }

    @Override
    public void refreshSubmitState() {
        CommitOrderEntity mEntity = buildCommitEntity();
        mEntity.id = orderId;
        mEntity.type = orderType;
        // For store delivery, the store text and the selected store id are cached; otherwise the
        // address is cached with an empty store id. A selected store id of "0" is also cached as
        // empty.
        presenter.cacheConfirmOrder(orderType, orderId, mEntity.distribution,
                mEntity.pay, mEntity.appointToShopPhone, mEntity.appointToShopName,
                deliveryType == DELIVERY_STORE ?
                        mEntity.store : mEntity.address,
                deliveryType == DELIVERY_STORE && !selectedStoreId.equals("0") ? selectedStoreId : "");
    }

    @Override
    protected void submitOrder(CommitOrderEntity entity) {
        entity.id = orderId;
        entity.type = orderType;
        entity.selectRecover = selectRecover;
        // Checks run in this order: the iszh restriction, then the required fields for the chosen
        // distribution, then the payment path. Any failure stops submission with a message.
        if(isZhOrder&&(!entity.distribution.equals("1")||entity.pay!=2)){
            DensityUtils.showAlertDialog(context,"温馨提示","旧机换新和旧机回收仅支持到店自取、到店支付~","确定",false,(dialogInterface, i) -> {
                dialogInterface.dismiss();
            });
            return;
        }
        // Distribution "1" needs a pickup name, a phone that passes isPhoneNum and a store; "4"
        // needs an address; any other value is rejected.
        if (entity.distribution.equals("1")) {
            if (StringUtils.isEmpty(entity.appointToShopName)) {
                ToastUtils2.show(context, "请填写取件人姓名");
                return;
            }

            if (StringUtils.isEmpty(entity.appointToShopPhone)) {
                ToastUtils2.show(context, "请填写取件人电话");
                return;
            }

            if (!entity.isPhoneNum()) {
                ToastUtils2.show(context, "请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(entity.store)) {
                ToastUtils2.show(context, "请先选择门店地址");
                return;
            }
        } else if (entity.distribution.equals("4")) {
            if (TextUtils.isEmpty(entity.address)) {
                ToastUtils2.show(context, "请先添加地址");
                return;
            }
        } else {
            ToastUtils2.show(context, "请选择配送方式。");
            return;
        }
        // jiujiCorn and balance are decimal strings. If either is above zero (for example a
        // balance of "0.5"), a pay password is needed: with flag set a password dialog is shown,
        // otherwise the pay-password page opens with flag 0.
        if (Double.parseDouble(entity.jiujiCorn) > 0 || Double.parseDouble(entity.balance) > 0) {
            if (flag == true) {
                showPayPasswordDialog(entity);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 0);
                new Router.RouterBuilder().setBundle(bundle).setUrl("payPassword").setContext(context).start();
            }
        } else {
            // Submit stays disabled until showOrderRequest, showCommitError or a cancelled notice
            // dialog enables it again.
            setSubmitClickable(false);
            showOrderDialogAndCommit(entity);
        }
    }

    private void showOrderDialogAndCommit(CommitOrderEntity entity) {
        // deliveryDes is filled by showStockState. When it holds a DialogBean JSON, the notice is
        // shown first: confirming commits and cancelling re-enables submit. With no notice, the
        // order commits straight away.
        DialogBean bean = StringUtils.isEmpty(deliveryDes) ? null : JSON.parseObject(deliveryDes, DialogBean.class);
        if (bean != null) {
            UiHelper.showDialogAfterEmit(activityContext, bean, (dialog, which) -> {
                commitOrderAfterDialog(entity, dialog, which);
            }, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                setSubmitClickable(true);
            });
        } else {
            presenter.commitOrder(entity);
        }
    }

    // Confirm handler of the delivery notice dialog; it commits the entity unchanged.
    private void commitOrderAfterDialog(CommitOrderEntity entity, DialogInterface dialog, int which) {
        presenter.commitOrder(entity);//正式提交订单
    }

    @Override
    public void showLoading() {
        // Exceptions from showing the loading dialog are printed and swallowed, so the caller's
        // request still goes out.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void setUp() {
        // Repeats the first load with the parameters stored by handleIntent.
        presenter.loadConfirmOrder(orderType, orderId, selectRecover, intentDeliveryType, intentStoreId, intentAddressId);
    }

    @Override
    public void showConfirmOrder(CartConfirmOrderEntity confirmOrderEntity) {
        hideLoading();
        bindOrderInfo(confirmOrderEntity);
    }

    @Override
    public void showConfirmError(String error) {
        DensityUtils.showAlertDialog(context, "温馨提示", error, "确定", false, null);
        loadingLayout.setDisplayViewLayer(1);
    }

    @Override
    public void showEnabled(boolean enabled) {
        setFlag(enabled);
    }

    @Override
    public void showStoryInfo(StoryInfoEntity storyInfo, boolean canGetLocation) {
        List<StoreBean> all = storyInfo.getAllStore();
        List<StoreBean> near = storyInfo.getNearStore();
        // The first nearby store, if there is one, becomes the nearby suggestion.
        if (near != null && near.size() > 0) {
            setNearbyStore(near.get(0));
        }
        String cacheLng = BaseInfo.getInstance(activityContext).getInfo().getLngStr();
        String cacheLat = BaseInfo.getInstance(activityContext).getInfo().getLatStr();
        // Because && binds tighter than ||, nearby stores lead the list in two cases: a near-store
        // reload was requested and the list exists, or coordinates are cached and the list is
        // non-empty. For example, with useNearStore false, cached coordinates and 2 nearby stores,
        // the picker shows those 2 followed by all stores. The near list itself is extended by
        // addAll.
        if ((useNearStore && near != null) || !StringUtils.isEmpty(cacheLng)
                && !StringUtils.isEmpty(cacheLat) && near != null && near.size() > 0) {
            near.addAll(all);
            showStorePicker(near, cityName);
        } else {
            showStorePicker(all, cityName);
        }
    }

    @Override
    public void showStoryList(ArrayList<StoryEntity> storyList) {
        hideLoading();
    }

    @Override
    public void showStoryState(StoryStateEntity stateEntity) {

    }

    @Override
    public void showError(String msg) {
        hideLoading();
    }

    @Override
    public void showStockState(StockStateTimeData state, String deliveryDes) {
        hideLoading();
        onStockLoaded(true, state);
        // Kept for showOrderDialogAndCommit, which decides from it whether to show a notice before
        // committing.
        this.deliveryDes = deliveryDes;
    }

    @Override
    public void showStockError(String msg) {
        hideLoading();
        ToastUtils2.showTip(context, msg);
        onStockLoaded(false, null);
    }

    @Override
    public void showQueryError(String msg) {
        DensityUtils.showMessage(context, msg);
    }

    @Override
    public void showOrderRequest(CommitOrderRequestEntity requestEntity) {
        hideLoading();
        setSubmitClickable(true);
        // A null request entity leaves the screen open with submit enabled. Otherwise the
        // order-detail URL comes first, then the payment page for online pay, then the success
        // activity, and the activity finishes in each of these cases.
        if (requestEntity != null) {
            Map<String, String> maps = new HashMap<>();
            maps.put("tag", "submitOrder");
            maps.put("name", "订单提交成功");
            if (requestEntity.getOrder() != null)
                Statistics.getInstance().recordOrderProcessEvent(context, "", requestEntity.getOrder().getId(), maps);
            if (!TextUtils.isEmpty(requestEntity.getOrderDetailUrl())) {
                new Router.RouterBuilder().setUrl(requestEntity.getOrderDetailUrl()).setContext(context).start();
            } else {
                if (requestEntity.isOnlinePay()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", requestEntity.getOrder().getType());
                    bundle.putString("orderNo", requestEntity.getOrder().getId());
                    new Router.RouterBuilder().setUrl(RouterPaths.PAYMENT).setBundle(bundle).setContext(context).start();
                } else {
                    Intent intent = new Intent(context, CommitOrderSuccessActivity.class);
                    intent.putExtra("data", requestEntity);
                    startActivity(intent);
                }
            }
            finish();
        }
    }

    @Override
    public void showCommitResult(CommitOrderEntity entity, String deliverDes) {
        // Sends the returned entity through the same notice-then-commit path as a local
        // submission.
        showOrderDialogAndCommit(entity);
    }

    @Override
    public void showCommitError(String error, int code) {
        hideLoading();
        setSubmitClickable(true);
        // Code 2000 shows an alert whose button opens the personal-info web page. Code 1004 only
        // re-enables submit, and any other code shows the error message.
        if (code == 2000) {
            DensityUtils.showAlertDialog(context, "温馨提示", error, "知道了", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Bundle b = new Bundle();
                    b.putString("webViewTitle", "个人信息");
                    b.putString("isShare", "1");
                    new Router.RouterBuilder().setBundle(b).setUrl("https://m.shop.example/user/myinfo.aspx").setContext(CartConfirmOrderActivity.this.context).start();
                }
            });
        } else if (code != 1004) {
            DensityUtils.showMessage(activityContext, error);
        }
    }

    @Override
    public void showCoupon(CouponBean couponBean) {
        bindCoupon(couponBean);
    }

    @Override
    public void refreshStock(String message) {
        ToastUtils2.show(activityContext, message);
        // Shows the message, then repeats the last stock query using the values requestPrice
        // remembered.
        presenter.loadStockState(ppid, deliveryTypeCode + "", selectedStoreId,
                couponCode,
                orderType, orderId, appointArriveTime, fastSendSelected, selectRecover);
    }

    @Subscribe
    public void onBusEventListener(BusEvent event) {
        switch (event.getType()) {
            // store selected
            case 10039:
                // Store events carry a SelectBean as a JSON string. It is copied field by field
                // into a StoreBean before showing it and re-pricing; empty content is ignored.
                if (!TextUtils.isEmpty((String) event.getContent())) {
                    SelectBean selectBean = GsonUtils.fromJson((String) event.getContent(), SelectBean.class);
                    StoreBean bean = new StoreBean();
                    bean.setName(selectBean.getName());
                    bean.setPhone(selectBean.getPhone());
                    bean.setAddress(selectBean.getAddress());
                    bean.setId(selectBean.getId());
                    bean.setOpenTime(selectBean.getOpenTime());
                    showStore(bean);
                    requestPrice(productIds != null ? productIds.toString() : "",
                            deliveryType, storeId, addressId);
                }
                break;
            // address selected
            case 11008:
                // An address pick refreshes coupons, stock and the cached submit state, in that
                // order.
                if (event.getObject() instanceof AddressBean) {
                    AddressBean addressBean = (AddressBean) event.getObject();
                    showAddress(addressBean);
                    requestCalculate(couponCodes, deliveryType + "",
                            storeId, addressId);//刷新优惠券
                    requestPrice(productIds != null ? productIds.toString() : "",//刷新库存
                            deliveryType, storeId, addressId);
                    refreshSubmitState();
                }
                break;
            // city changed
            case 10013:
                // City changes re-read the city from BaseInfo and reload stores with nearby ones
                // first.
                cityCode = BaseInfo.getInstance(activityContext).getInfo().getCityId();
                cityName = BaseInfo.getInstance(activityContext).getInfo().getCityName();
                loadStoreList(false, true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> maps = new HashMap<>();
        // ppid stays null until the first requestPrice call.
        maps.put("ppid", ppid);
        Statistics.getInstance().recordOrderProcess(getClass(), maps);
    }
}
