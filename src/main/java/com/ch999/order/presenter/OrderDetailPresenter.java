/*
 * Drives an order detail screen. It fetches the order, its delivery record, invoice-related data
 * and the device location, and reports each through its own InvoiceView method. The Activity
 * serves as the request context, and for cached delivery data it is checked for destruction before
 * the view is touched. Besides the activity and view, the only state is one OrderManageApi
 * instance; delivery detail goes through a static OrderManageApi method instead.
 */
package com.ch999.order.presenter;

import android.app.Activity;

import com.ch999.jiujibase.RxTools.location.LocationCallback;
import com.ch999.jiujibase.RxTools.location.LocationHelper;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.order.model.bean.DeliveryDetailData;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.model.request.OrderManageApi;
import com.ch999.order.view.InvoiceView;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.LocationData;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrderDetailPresenter {
    Activity activity;
    InvoiceView view;
    OrderManageApi request;

    public OrderDetailPresenter(Activity activity, InvoiceView view) {
        this.activity = activity;
        this.view = view;
        this.request = new OrderManageApi();
    }

    public void loadDeliveryDetail(String orderId){
        // Cached data can arrive while the screen is closing, so the destroyed-activity check
        // keeps showDeliveryDetail from running on a finished Activity.
        OrderManageApi.getDeliveryDetail(activity, orderId, new JsonCallback<DeliveryDetailData>(activity, new CallbackHandler()) {
            @Override
            public void onCache(Object cache, int id) {
                super.onCache(cache, id);
                if(!StringUtils.isActivityDestroyed(activity)){
                    view.showDeliveryDetail(cache);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                view.onFail(e.getMessage());

            }

            @Override
            public void onSucc(Object jsonData, String msg, String code, int id) {
                view.showDeliveryDetail(jsonData);
            }
        });
    }

    /**
     * Fetches the full order; the cast to NewOrderData relies on the callback's generic type.
     */
    public void loadOrderInfo(String orderId){
        request.getOrderDetail(activity, orderId, new JsonCallback<NewOrderData>(activity, new CallbackHandler()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String code, int id) {
                NewOrderData data = (NewOrderData) response;
                view.showOrderDetail(data);
            }
        });
    }
    /**
     * Starts positioning through the shared LocationHelper instance and forwards each onLocation
     * result to view.showLocation. onNext only defers to the base class.
     */
    public void loadCurrentLocation(){
        LocationHelper.getInstance().startLocation(activity).G4(new LocationCallback() {
            @Override
            public void onLocation(LocationData locationData) {
                view.showLocation(locationData);
            }


            @Override
            public void onNext(LocationData locationData) {
                super.onNext(locationData);
            }

            @Override
            public void onLocationError(Throwable e) {

            }
        });
    }
    /** The URL that adds the order's invoice to the WeChat card (onInvoiceAuth true), or the failure (false). */
    public void loadInvoiceAuthUrl(String orderId, String money, String orderDate) {
        // String.valueOf turns the response into text; a null response would reach the view as the
        // four characters "null" with success true.
        request.getWeixinInvoiceAuthUrl(activity, orderId, money, orderDate, new JsonCallback<String>(activity, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onInvoiceAuth(false, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String code, int id) {
                view.onInvoiceAuth(true, String.valueOf(response));
            }
        });
    }

    /**
     * Failures here go to showErrorToast rather than onFail. This keeps them apart from
     * errors in order and delivery detail loading, which share onFail.
     */
    public void loadInvoiceOrderInfo(String terminal,int retry){
        // terminal and retry are passed to getInvoiceableOrders unchanged. The response is cast to
        // InvoiceOrderInfoEntity before onInvoiceInfo receives it.
        request.getInvoiceableOrders(activity, terminal, retry, new JsonCallback<InvoiceOrderInfoEntity>(activity, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.showErrorToast(e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object response, @Nullable String msg, @Nullable String code, int id) {
                InvoiceOrderInfoEntity data = (InvoiceOrderInfoEntity) response;
                view.onInvoiceInfo(data);
            }
        });
    }
}
