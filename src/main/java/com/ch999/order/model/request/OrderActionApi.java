/*
 * Sends order actions to the store's web API through HttpManager, each request tagged with the
 * given Context. The first group returns through a caller-supplied JsonCallback; confirmOrder is
 * static, while the rest of that group need an instance. The later static group answers a
 * DataResponse instead. For that group, dataCallback wraps the DataResponse in a
 * JsonCallback<String>, so success passes on the parsed data and an error passes on the
 * exception's message. The class has no fields, so no state links one call to another.
 */
package com.ch999.order.model.request;

import android.content.Context;

import com.ch999.jiujibase.data.OrderRebuyData;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.order.model.bean.ButtonsBean;
import com.gardevex.baselib.http.HttpManager;
import com.ch999.util.ImageData;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.http.iface.DataResponse;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

public class OrderActionApi {

    /**
     * Static, so it can be called without an OrderActionApi; sends type and orderId, and the reply
     * text goes to callback.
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
     * GET with orderId and imei; the reply is parsed into the package ButtonsBean's nested
     * ActionParamsBean.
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
        // Optional parameters go into this map first. For example, repairType "" adds nothing, so
        // only orderId and business are sent, while "2" also sends repairType=2.
        Map<String, String> params = new HashMap<>();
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
     * reasonId, type and otherReason are all added on each call, with no check here that any of
     * them is set.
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
     * Cancels by id together with basketId; both are passed through as given.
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
     * The reply is parsed into OrderRebuyData for the callback.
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


    // Members OrderPresenter calls (added by the order-detail helper): each answers a DataResponse.

    /** Runs an order action by its name (e.g. a cancel or delete) on one order. */
    public static void doOrderAction(Context context, String orderId, String actionName, DataResponse response) {
        // One endpoint serves every action; only the action parameter tells them apart.
        new HttpManager().post().url("https://m.store.example/web/api/order/action/v1")
                .addParam("orderId", orderId)
                .addParam("action", actionName)
                .tag(context)
                .build()
                .execute(dataCallback(context, response));
    }

    /** Applies for an order's invoice with its title, tax code, bank, address, phone, email and remark. */
    public static void submitOrderAction(Context context, String orderId, String invoiceType, String select, String taxCode, String bank, String bankCode,
                                         String address, String phone, String email, String remark, DataResponse response) {
        // Every field is added as given, including empty ones; nothing here validates the tax
        // code, phone or email.
        new HttpManager().post().url("https://m.store.example/web/api/order/invoice/apply/v1")
                .addParam("orderId", orderId)
                .addParam("invoiceType", invoiceType)
                .addParam("select", select)
                .addParam("taxCode", taxCode)
                .addParam("bank", bank)
                .addParam("bankCode", bankCode)
                .addParam("address", address)
                .addParam("phone", phone)
                .addParam("email", email)
                .addParam("remark", remark)
                .tag(context)
                .build()
                .execute(dataCallback(context, response));
    }

    /** Uploads a picture for an order (its type, text and product), as a multipart form. */
    public static void uploadOrderImage(Context context, String orderId, String type, String content, String remark, String id, String lastName,
                                        String sku, ImageData image, DataResponse response) {
        // image must not be null, since getUri() is called on it while the request is built. The
        // file part is always named order-image.jpg under the field file, whatever the picture's
        // source.
        new HttpManager().post().url("https://m.store.example/web/api/order/uploadImage/v1")
                .addParam("orderId", orderId)
                .addParam("type", type)
                .addParam("content", content)
                .addParam("remark", remark)
                .addParam("id", id)
                .addParam("lastName", lastName)
                .addParam("sku", sku)
                .addUri(context, "file", "order-image.jpg", image.getUri())
                .tag(context)
                .build()
                .execute(dataCallback(context, response));
    }

    /** Sets an order's status with a text. */
    public static void requestOrderStatus(Context context, String orderId, String status, String content, DataResponse response) {
        new HttpManager().post().url("https://m.store.example/web/api/order/status/v1")
                .addParam("orderId", orderId)
                .addParam("status", status)
                .addParam("content", content)
                .tag(context)
                .build()
                .execute(dataCallback(context, response));
    }

    /** Loads the list of the given name for an order. */
    public static void requestOrderList(Context context, String orderId, String name, DataResponse response) {
        new HttpManager().get().url("https://m.store.example/web/api/order/list/v1")
                .addParam("orderId", orderId)
                .addParam("name", name)
                .tag(context)
                .build()
                .execute(dataCallback(context, response));
    }

    /**
     * Adapts a DataResponse to JsonCallback. onSucc passes only the parsed data on, dropping msg,
     * code and id, and onError passes e.getMessage(), which is null for an exception built without
     * a message. A fresh CallbackHandler is made for each request.
     */
    private static JsonCallback<String> dataCallback(Context context, DataResponse response) {
        return new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object data, String msg, String code, int id) {
                response.onSucc(data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                response.onFail(e.getMessage());
            }
        };
    }
}
