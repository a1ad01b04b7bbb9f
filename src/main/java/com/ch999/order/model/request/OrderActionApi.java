package com.ch999.order.model.request;

import android.content.Context;

import com.ch999.jiujibase.data.OrderRebuyData;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.order.model.bean.ButtonsBean;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderActionApi {

    /**
     * Static, unlike the other calls here, so it needs no OrderActionApi instance. Unlike the
     * others it is a POST with a type and an orderId.
     */
    public static void confirmOrder(Context context,String type, String orderId, JsonCallback<String> callback){
        new HttpManager().post().url("https://m.store.example/web/api/order/confirmOrder/v1")
                .addParam("type", type)
                .addParam("orderId", orderId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * A GET whose reply is decoded into ButtonsBean.ActionParamsBean, not a plain string.
     */
    public void checkGuarantee(Context context,String orderId, String imei, JsonCallback<ButtonsBean.ActionParamsBean> callback){
        new HttpManager().get().url("https://m.store.example/web/api/afterService/guarantee/check/v1")
                .addParam("orderId", orderId)
                .addParam("imei", imei)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void deleteOrder(Context context, String orderId,String business, String repairType, JsonCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // repairType is left out of the request when null or empty. orderId and business are
        // always added after the map.
        if (!StringUtils.isEmpty(repairType)) params.put("repairType", repairType);
        new HttpManager().post().url("https://m.store.example/web/api/order/delete/v1")
                .params(params)
                .addParam("orderId", orderId)
                .addParam("business",business)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * All four values are sent as given. Unlike repairType in deleteOrder, none is dropped when
     * empty.
     */
    public void cancelOrder(Context context,String orderId,String reasonId,String type,String otherReason,JsonCallback<String> callback){
        new HttpManager().post().url("https://m.store.example/web/api/order/cancer/v1")
                .addParam("orderId", orderId)
                .addParam("reasonId", reasonId)
                .addParam("type", type)
                .addParam("otherReason",otherReason)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Both ids are passed as strings exactly as given.
     */
    public void cancelNotLimitArrive(Context context, String id, String basketId, JsonCallback<String> callback) {
        new HttpManager().post().url("https://m.store.example/web/api/order/notLimitationArrive/cancer/v1")
                .addParam("id", id)
                .addParam("basketId", basketId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The reply is decoded into OrderRebuyData.
     */
    public void rebuyOrder(Context context, String orderId, JsonCallback<OrderRebuyData> callback) {
        new HttpManager().post().url("https://m.store.example/web/api/order/reBuy/v1")
                .addParam("orderId", orderId)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void useOrderCoupon(Context context, String orderId, String code, JsonCallback<String> callback) {
        new HttpManager().post().url("https://m.store.example/web/api/youhuima/useOrderCoupon/v1")
                .addParam("orderId", orderId)
                .addParam("code", code)
                .tag(context)
                .build()
                .execute(callback);
    }


}
