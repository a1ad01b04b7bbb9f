/*
 * Sends the order-flow requests: confirming and submitting orders, caching confirm choices,
 * loading addresses, delivery types and stock timing, checking reservations and pay state, and
 * verifying the payment password. An OrderApi is bound to one Context when it is built. Most
 * methods use that stored context both as the request tag and as the key for reading user id or
 * position from BaseInfo. Three loaders take their own Context instead. confirmOrderCache is
 * untagged, and loadAppointmentNote takes its tag from a_2.P(). Each call is independent and
 * reports only through its callback.
 */
package cart.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ch999.cart.model.AppointmentTextEntity;
import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.model.ReservationTypeEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.callback.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderApi {
    /**
     * Assigned once in the constructor and kept for the object's lifetime. It serves as the tag
     * and BaseInfo key for every method that has no Context parameter.
     */
    private Context context;

    public OrderApi(Context context) {
        this.context = context;
    }

    /**
     * 检查是否有支付密码
     */
    public void checkHavePayPwd(JsonCallback<Boolean> callback) {
        // Sends no fields; the Boolean reply says whether the current user has a payment password.
        new HttpManager()
                .get()
                .url(CartApi.BASE_URL + "order/checkHavePayPwd/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 生成订单
     */
    public void submitOrder(CommitOrderEntity order, HttpCallback<String> callback) {
        // Flattens the order into a String-to-String map for one form post. Non-string fields pass
        // through String.valueOf or + "", so a null object among them becomes the text "null",
        // while string fields that are null go into the map as null.
        Map<String, String> params = new HashMap<>();
        params.put("id", order.id);
        params.put("distribution", order.distribution);
        params.put("address", order.address);
        params.put("store", order.store);
        params.put("pay", String.valueOf(order.pay));
        params.put("splitOrder", String.valueOf(order.splitOrder));//是否拆单
        params.put("appointArriveTime", order.appointArriveTime);//送货时间
        params.put("appointToShopTime", order.appointToShopTime);//到店日期
        params.put("appointToShopPhone", order.appointToShopPhone);//到店联系电话
        params.put("appointToShopName", order.appointToShopName);//到店联系人
        params.put("backup", order.backup);//买家备注
        params.put("coupon", order.coupon);//优惠券信息
        params.put("integral", order.integral + "");//支付积分
        params.put("integralUse", order.integralUse + "");//使用积分
        params.put("jiujiCorn", order.jiujiCorn);
        params.put("balance", order.balance);// 使用余额
        params.put("verify", order.verify);//验证信息
        params.put("stockPosition", order.stockPosition);
        params.put("payPwd", order.payPwd);//支付密码
        params.put("type", order.type);//订单类型
        params.put("ch999_id", order.ch999_id);
        params.put("selectFastSend", order.selectFastSend + "");
        params.put("actualFee", order.actualFee);//支付金额
        params.put("selectRecover", String.valueOf(order.selectRecover));//选择回收方式
        params.put("useMemberInterest", String.valueOf(order.useMemberInterest));//会员权益券

        new HttpManager()
                .post()
                .url(CartApi.BASE_URL + "order/submitOrder/v1")
                .putParams(params)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 确认下单
     */
    public void confirmOrder(String type, String id, boolean recoverType, String deliveryType,
                             String storeId, String addressId, JsonCallback<CartConfirmOrderEntity> callback) {
        // type and id are spliced into the path: for example, type 1 and id 123 give
        // order/confirm/1/123/v3. position is BaseInfo's longitude-latitude string, and
        // recoverType goes out as selectRecover.
        new HttpManager()
                .get()
                .url(CartApi.BASE_URL + "order/confirm/" + type + "/" + id + "/v3")
                .param("position", BaseInfo.getInstance(context).getInfo().getLngLatStr())
                .boolParam("selectRecover", recoverType)
                .param("deliveryType", deliveryType)
                .param("storeId", storeId)
                .param("addressId", addressId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取订单时
     */
    public void confirmOrderCache(String cartId, String userid, String fastSend, int pay, String trueName,
                                  String truePhone, String address, String store, JsonCallback<String> callback) {
        // Builds a fastjson JSONObject and posts its serialized text as the raw JSON body. The
        // keys are fixed here, with cartId stored under type and userid under id.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", cartId);
        jsonObject.put("id", userid);
        jsonObject.put("distribution", fastSend);
        jsonObject.put("pay", pay);
        jsonObject.put("appointToShopPhone", trueName);
        jsonObject.put("appointToShopName", truePhone);
        jsonObject.put("address", address);
        jsonObject.put("store", store);
        // No tag is set on this request, so it is tied to no Context.
        new HttpManager()
                .postJson()
                .url(CartApi.BASE_URL + "order/confirmOrderCache/v1")
                .jsonString(jsonObject.toJSONString())
                .build()
                .execute(callback);
    }

    /**
     * 我的收货地址
     */
    public void loadMyAddresses(Context context, JsonCallback<List<AddressBean>> callback) {
        // The Context parameter shadows the stored field and is used both for the tag and for the
        // BaseInfo user id lookup.
        new HttpManager()
                .get()
                .url(CartApi.BASE_URL + "member/myAddress")
                .param("userId", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 根据ID获取地址信息
     */
    public void loadAddress(Context context, String id, JsonCallback<AddressBean> callback) {
        // Fetches one address by its string id and is tagged with the passed Context rather than
        // the stored one.
        new HttpManager()
                .get()
                .url(CartApi.BASE_URL + "member/getOneAddress")
                .param("id", id)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取配送信息
     */
    public void loadDeliveryTypes(Context context, String goodsId, JsonCallback<List<ReservationTypeEntity>> callback) {
        // goodsId is sent as ppid, and the reply is a list of ReservationTypeEntity for that
        // product.
        new HttpManager()
                .get()
                .url(CartApi.BASE_URL + "products/deliveryType/v1")
                .tag(context)
                .param("ppid", goodsId)
                .build()
                .execute(callback);
    }


    /**
     * 获取商品交期
     */
    public void loadConfirmAsyncData(String ppids, String type, String storeId,
                                     String addressId, String orderType, String orderId, String appointArriveTime, boolean limitationArriveFlag,
                                     boolean selectRecover, JsonCallback<StockStateTimeData> callback) {
        // type "1" maps to shop and any other value to express; for example, type "2" sends
        // express. A null type throws NullPointerException at equals. storeId travels as shopId,
        // the two flags go as booleans, and userid comes from BaseInfo through the stored context.
        new HttpManager()
                .post()
                .url(CartApi.BASE_URL + "order/confirm/asyncData/v2")
                .param("ppids", ppids)
                .param("type", type.equals("1") ? "shop" : "express")
                .param("shopId", storeId)
                .param("addressId", addressId)
                .param("orderType", orderType)
                .param("orderId", orderId)
                .param("userid", BaseInfo.getInstance(context).getInfo().getUserId())
                .param("appointArriveTime", appointArriveTime)
                .boolParam("limitationArriveFlag", limitationArriveFlag)
                .boolParam("selectRecover", selectRecover)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 支付成功，返回支付结果
     */
    public void queryPayState(String id, String type, JsonCallback<OrderPayStateEntity> callback) {
        // Sends the order id and type to the order callback endpoint, and the reply is parsed as
        // an OrderPayStateEntity.
        new HttpManager()
                .get()
                .url(CartApi.BASE_URL + "order/OrderCallback/v1")
                .param("id", id)
                .param("type", type)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 商品是否能预约
     */
    public void checkReservation(String productId, int sendFast, String shopId, JsonCallback<String> callback) {
        // sendFast goes as the integer deliveryType and shopId as deliveryId, and the reply is a
        // raw string.
        new HttpManager()
                .post()
                .url(CartApi.BASE_URL + "products/yuYueProduct/v2")
                .param("ppid", productId)
                .intParam("deliveryType", sendFast)
                .param("deliveryId", shopId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 车购物车预约提示信息
     */
    public void loadAppointmentNote(String productId, ResponseValidatingCallback<AppointmentTextEntity> callback) {
        // The tag comes from a_2.P() instead of the stored context, so this request is not grouped
        // under the OrderApi's Context.
        new HttpManager()
                .get()
                .url(CartApi.BASE_URL + "products/car-prompt-note/v1")
                .param("ppid", productId)
                .tag(com.blankj.utilcode.util.a_2.P())
                .build()
                .execute(callback);
    }

    /**
     * 更新地址提示状态
     */
    public void remindStock(String addressId, int remindFlag, JsonCallback<String> callback) {
        // remindFlag is sent as an integer alongside the address id, and the reply is a raw
        // string.
        new HttpManager()
                .post()
                .url(CartApi.BASE_URL + "order/stock/remindFlag/v1")
                .param("addressId", addressId)
                .intParam("remindFlag", remindFlag)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 直接校验支付密码
     *
     * @param payPwd 支付密码
     */
    public void validatePayPwd(String payPwd, JsonCallback<String> callback) {
        // Posts to a full URL outside BASE_URL with act ValidtPayPwd, sending the entered password
        // together with the user id read from BaseInfo through the stored context.
        new HttpManager()
                .post()
                .url("https://m.shop.example/app/3_0/UserHandler.ashx")
                .param("payPwd", payPwd)
                .param("userid", BaseInfo.getInstance(context).getInfo().getUserId())
                .param("act", "ValidtPayPwd")
                .tag(context)
                .build()
                .execute(callback);
    }
}
