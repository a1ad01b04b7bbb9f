/*
 * Implements the order confirmation flow over OrderApi, AppApi, CartApi and CouponApi. Each method
 * fires one asynchronous request and hands the result to the ConfirmView passed at construction,
 * or to the PayStateView set through setPayView. Order submission is the involved path. A custom
 * validateReponse classifies the raw reply by its code or stats field, may open the login or
 * verification screens, and stores the user-facing message in userMessage. onSucc then either asks
 * the view to refresh stock or parses the order, sending a crash report when the reply has no
 * order id.
 */
package com.ch999.cart.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.f0_2;
import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.request.CouponApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.UiHelper;
import com.gardevex.baselib.http.callback.BaseCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import cart.api.CartApi;
import cart.api.OrderApi;

public class ConfirmOrderPresenter implements ConfirmOrderContract.Presenter {
    ConfirmOrderContract.ConfirmView view;
    private CartApi cache;
    private CouponApi couponApi;
    private final Context context;
    private final OrderApi cartApi;
    /**
     * Null until setPayView is called. The callbacks of loadPayState and loadCachedOrder
     * dereference it, so it must be set before either method is used.
     */
    public ConfirmOrderContract.PayStateView payView;
    /**
     * Holds the message from the latest submit reply. validateReponse writes it, and onSucc reads
     * it when the reply asks for a stock refresh. It starts as an empty string.
     */
    private String userMessage = "";

    public void setPayView(ConfirmOrderContract.PayStateView payView) {
        this.payView = payView;
    }

    public ConfirmOrderPresenter(ConfirmOrderContract.ConfirmView view, Context context) {
        this.context = context;
        this.view = view;
        cartApi = new OrderApi(context);
        cache = new CartApi();
        couponApi = new CouponApi();
    }

    private AppApi request = new AppApi();

    @Override
    public void commitOrder(CommitOrderEntity orderEntity) {
        view.showLoading();
        cartApi.submitOrder(orderEntity, new BaseCallback<String>(new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int retry) {
                // "1004" is the exact string that validateReponse returns for server code 1004.
                // That case reaches the view with code 1004; any other failure arrives with 2001.
                if("1004".equals(e.getLocalizedMessage())){
                    view.showCommitError(e.getLocalizedMessage(), 1004);
                }else{
                    view.showCommitError(e.getLocalizedMessage(), 2001);
                }
            }

            @Override
            public void onSucc(@NotNull Object o, @Nullable String msg, @Nullable String code, int retry) {
                JSONObject json = JSON.parseObject(o.toString());
                // When the reply sets refreshStockFlag to true, the order is not parsed at all.
                // The view refreshes stock using the message stored in userMessage.
                if (json.containsKey("refreshStockFlag") && json.getBooleanValue("refreshStockFlag")) {
                    view.refreshStock(userMessage);
                } else {
                    CommitOrderRequestEntity data = null;
                    // If parsing throws, data stays null and the view still receives that null. A
                    // reply that parses but has no order, or an order with an empty id, is logged
                    // the same way as a parse failure.
                    try {
                        data = f0_2.h(o.toString(), CommitOrderRequestEntity.class);
                        if (data != null && (data.getOrder() == null || StringUtils.isEmpty(data.getOrder().getId()))){
                            logCommitFailure(orderEntity, o.toString());
                        }
                    }catch (Exception e){
                        logCommitFailure(orderEntity, o.toString());
                    }
                    view.showOrderRequest(data);
                }
                // Event code 10058 is posted after every successful callback, whichever branch
                // ran.
                BusEvent event = new BusEvent();
                event.setCode(10058);
                BusProvider.getInstance().post(event);
            }
            @Nullable
            @Override
            public String validateReponse(@NotNull String response, int id) throws Exception {
                // Classifies the raw reply, which takes one of three shapes: a code field, a stats
                // field, or neither. With a code field, 0 or 2000 plus non-empty data keeps only
                // the data part. Code 1000 opens login, 1003 opens account verification, 1004 may
                // show a server dialog, and any other code fails with the message. For example,
                // {"code":2000,"data":"{..}"} is accepted, while {"code":0,"data":""} falls to the
                // last branch and fails with its msg.
                JSONObject jo = JSON.parseObject(response);
                if (jo == null)
                    return "Response is not json data!!";
                // The full reply is stored as extra data before any branch runs, so it is also
                // recorded for rejected replies.
                setExtraData(jo.toJSONString());
                if (jo.containsKey("code")) {
                    int code = jo.getIntValue("code");
                    String data = jo.getString("data");
                    String msg = "";
                    // userMsg wins over msg whenever it is non-empty. The same choice is what
                    // refreshStock later shows.
                    if (TextUtils.isEmpty(jo.getString("userMsg")))
                        msg = jo.getString("msg");
                    else msg = jo.getString("userMsg");
                    userMessage = msg;
                    if ((code == 0 && !TextUtils.isEmpty(data)) || (code == 2000 && !TextUtils.isEmpty(data))) {
                        setValidateData(data);
                    } else if (code == 1000) {
                        // With a null context, navigation is skipped but the failure text is still
                        // returned.
                        if (context != null){
                            new Router.RouterBuilder()
                                    .url(RouterPaths.loginPath)
                                    .context(context)
                                    .go();
                        }
                        return "鉴权失败，需要重新登录";//需要重新登陆
                    } else if (code == 1003) {
                        if (context != null) {
                            new Router.RouterBuilder()
                                    .url("safeVerify")
                                    .context(context)
                                    .go();
                        }
                        return "需要账号验证";//需要账号验证
                    } else if(code == 1004){
                        // The dialog is shown only if the reply has a dialog key. The returned
                        // "1004" is then matched by onError.
                        if (context != null && jo.containsKey("dialog"))
                            UiHelper.showDialogFromJson(context, jo.getString("dialog"));
                        return "1004";
                    } else {
                        return msg;
                    }
                } else if (jo.containsKey("stats")) {
                    // Handles the second reply shape. A stats value of 1 accepts the whole
                    // response as data; any other value fails with msg.
                    int stats = jo.getIntValue("stats");
                    String msg = jo.getString("msg");
                    if (stats == 1) {
                        setValidateData(response);
                    } else {
                        return msg;
                    }
                } else {
                    // A reply with neither a code nor a stats field is accepted whole.
                    setValidateData(response);
                }
                // Every accepting branch ends at this constant, while every rejecting branch has
                // already returned its own message.
                return "error_msg_validate_onSuccess";
            }
        });
    }

    /**
     * Collects the submitted order fields into a map and sends them, together with the raw reply,
     * to Bugly as a caught exception, so failed submissions are recorded without crashing the app.
     * Numeric and boolean fields become strings through String.valueOf or by concatenation with
     * "".
     */
    private void logCommitFailure(CommitOrderEntity orderEntity, String result) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderEntity.id);
        params.put("distribution", orderEntity.distribution);
        params.put("address", orderEntity.address);
        params.put("store", orderEntity.store);
        params.put("pay", String.valueOf(orderEntity.pay));
        params.put("splitOrder", String.valueOf(orderEntity.splitOrder));
        params.put("appointArriveTime", orderEntity.appointArriveTime);
        params.put("appointToShopTime", orderEntity.appointToShopTime);
        params.put("appointToShopPhone", orderEntity.appointToShopPhone);
        params.put("appointToShopName", orderEntity.appointToShopName);
        params.put("backup", orderEntity.backup);
        params.put("coupon", orderEntity.coupon);
        params.put("integral", orderEntity.integral + "");
        params.put("integralUse", orderEntity.integralUse + "");
        params.put("jiujiCorn", orderEntity.jiujiCorn);
        params.put("balance", orderEntity.balance);
        params.put("verify", orderEntity.verify);
        params.put("stockPosition", orderEntity.stockPosition);
        // the payment password is masked before it goes to the crash report
        params.put("payPwd", orderEntity.payPwd == null ? null : "***");
        params.put("type", orderEntity.type);
        params.put("ch999_id", orderEntity.ch999_id);
        params.put("selectFastSend", orderEntity.selectFastSend + "");
        params.put("actualFee", orderEntity.actualFee);
        params.put("selectRecover", String.valueOf(orderEntity.selectRecover));
        CrashReport.postCatchedException(new Throwable("订单失败：" + JSON.toJSONString(params) + ", 结果：" + result));
    }

    /**
     * A failure reaches the view twice with the same message: once through showConfirmError and
     * once through the shared showError.
     */
    @Override
    public void loadConfirmOrder(String storeId, String addressId, boolean selectFastSend, String selectCoupon, String deliveryType, String orderType) {
        cartApi.confirmOrder(storeId, addressId, selectFastSend, selectCoupon, deliveryType, orderType, new JsonCallback<CartConfirmOrderEntity>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String msg, String code, int retry) {
                view.showConfirmOrder((CartConfirmOrderEntity) o);
            }

            @Override
            public void onError(Call call, Exception e, int retry) {
                view.showConfirmError(e.getLocalizedMessage());
                view.showError(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Each of the three outcomes hides the loading layer opened here. Cached and fresh replies
     * both render with the caller's isOnlyStory flag.
     */
    @Override
    public void loadStoryInfo(String cityId, String storyId, String skuId, boolean isOnlyStory) {
        view.showLoading();
        request.getCityAndNearStore(context, cityId,  storyId, skuId, new JsonCallback<StoryInfoEntity>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String msg, String code, int retry) {
                view.hideLoading();
                view.showStoryInfo((StoryInfoEntity) o, isOnlyStory);
            }

            @Override
            public void onError(Call call, Exception e, int retry) {
                view.hideLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onCache(Object o, int retry) {
                super.onCache(o, retry);
                view.hideLoading();
                view.showStoryInfo((StoryInfoEntity) o, isOnlyStory);
            }
        });
    }

    @Override
    public void loadPayState(String orderId, String type) {
        cartApi.queryPayState(orderId, type, new JsonCallback<OrderPayStateEntity>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String msg, String code, int retry) {
                payView.showPayState((OrderPayStateEntity) o);
            }

            @Override
            public void onError(Call call, Exception e, int retry) {
                payView.showError(e.getLocalizedMessage());
            }
        });
    }

    @Override
    public void checkFlag() {
        cartApi.checkHavePayPwd(new JsonCallback<Boolean>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String msg, String code, int retry) {
                // The unboxing cast relies on the callback delivering a Boolean, matching the
                // JsonCallback type argument.
                boolean b = (boolean) o;
                view.showEnabled(b);
            }

            @Override
            public void onError(Call call, Exception e, int retry) {

            }
        });
    }

    @Override
    public void showResultToast(String skuid, int count) {
        cartApi.remindStock(skuid, count, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int retry) {
                Logger.log(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object o, @Nullable String msg, @Nullable String code, int retry) {
                Logger.log(msg);
            }
        });
    }

    @Override
    public void loadStockState(String streamNo, String ch999Id, String selectStory, String selectCity, String selectAddress, String payType, String wxpayresult, boolean selectSend, boolean isprompt) {
        cartApi.loadConfirmAsyncData(streamNo, ch999Id, selectStory, selectCity, selectAddress, payType, wxpayresult, selectSend, isprompt, new JsonCallback<StockStateTimeData>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String msg, String code, int retry) {
                // The dialog is read from msg, not from the parsed data. A dialog of "{}" counts
                // as none: {"dialog":{}} yields the string "{}", and the view receives an empty
                // string.
                JSONObject jo = JSON.parseObject(msg);
                if (jo.containsKey("dialog") && !"{}".equals(jo.getString("dialog"))) {
                    view.showStockState((StockStateTimeData) o, jo.getString("dialog"));
                } else {
                    view.showStockState((StockStateTimeData) o, "");
                }
            }

            @Override
            public void onError(Call call, Exception e, int retry) {
                view.showStockError(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Adds the item to the basket. The request uses the caller's context, while the callback uses
     * the presenter's own context. The reply's code string goes to showCachedOrder with isPay set
     * to false.
     */
    public void loadCachedOrder(Context context, int ch999Id, int number) {
        cache.addToBasket(context, ch999Id, number, new JsonCallback<String>(this.context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception exception, int code) {
                payView.showError(exception.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String code, int retry) {
                payView.showCachedOrder(code, false);
            }
        });
    }

    /**
     * Only a successful reply reaches the view, through showCoupon. The arguments, including b,
     * are passed to the coupon query unchanged.
     */
    public void loadCoupon(String token, String idsString, String outids, String firstLevelCategoryId, String secondLevelCategoryId, String thirdLevelCategoryId, String activity, boolean b) {
        couponApi.queryCouponList(context, token, idsString, outids, firstLevelCategoryId, secondLevelCategoryId, thirdLevelCategoryId, activity, b, new JsonCallback<CouponBean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {

            }

            @Override
            public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String s1, int i) {
                view.showCoupon((CouponBean) o);
            }
        });
    }

    /**
     * Sends the chosen category, stock position, store, payment type and address to the
     * confirm-order cache. Both outcomes are only logged.
     */
    public void cacheConfirmOrder(String category, String stockPosition, String outids, int store, String id, String payType, String address, String store1) {
        cartApi.confirmOrderCache(category, stockPosition, outids, store, id, payType, address, store1, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                Logger.log("ConfirmOrderCacheError:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String s1, int i) {
                Logger.log("ConfirmOrderCacheSucc:" + s);
            }
        });
    }

    /**
     * Checks the payment password first. On success the view gets the original order entity
     * together with the server's string reply; on failure the error goes to showQueryError.
     */
    public void queryCommitResult(CommitOrderEntity coe, String payPwd) {
        cartApi.validatePayPwd(payPwd, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.showQueryError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String s, String code, int i) {
                view.showCommitResult(coe, (String) o);
            }
        });
    }

}
