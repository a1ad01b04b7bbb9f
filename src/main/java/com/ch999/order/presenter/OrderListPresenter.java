/*
 * Forwards order-list and search-history requests to OrderListApi and hands the results to the
 * OrderListContract view. loadMyOrders can deliver twice, a cached page flagged true and a network
 * page flagged false, so the view must accept both. Clearing the history reports nothing back.
 */
package com.ch999.order.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.bean.OrderSearchHistoryShowBean;
import com.ch999.order.model.request.OrderListApi;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.Logger;

import java.util.List;

import okhttp3.Call;

public class OrderListPresenter {

    private OrderListApi orderModel;

    private OrderListContract.OrderListView view;

    public OrderListPresenter(OrderListContract.OrderListView view) {
        this.view = view;
        this.orderModel = new OrderListApi();
    }

    /**
     * The arguments pass through to OrderListApi unchanged, and errors reach showOrdersError with
     * the exception message.
     */
    public void loadMyOrders(Context context, String category, int pageNum, int page, int client, String tabOrder) {
        orderModel.loadMyOrders(context, category, pageNum, page, client, tabOrder, new JsonCallback<NewMyOrderData>(context,new CallbackHandler()){
            @Override
            public void onCache(Object data, int code) {
                // The base handling runs first. A null cache is skipped, so the view only receives
                // real cached data.
                super.onCache(data, code);
                if (data != null) {
                    view.showOrders(data, true);
                }
            }

            @Override
            public void onSucc(Object bean, String msg, String code, int count) {
                view.showOrders(bean, false);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                view.showOrdersError(e.getMessage());
            }

        });
    }


    public void loadSearchHistory(Context context) {
        orderModel.loadSearchHistory(context, new JsonCallback<List<OrderSearchHistoryShowBean>>(context,new CallbackHandler()) {
            @Override
            public void onSucc(Object bean, String msg, String code, int count) {
                Logger.log(msg);
                // History arrives here with the flag false, since onCache is not overridden in
                // this callback.
                view.showSearchHistory(bean, false);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                view.showHistoryError(e.getMessage());
            }
        });

    }

    public void clearSearchHistory(Context context){
        // Success and failure are both ignored, so the caller has to clear the history it is
        // showing itself.
        orderModel.clearSearchHistory(context, new JsonCallback<String>(context,new CallbackHandler()) {
            @Override
            public void onSucc(Object bean, String msg, String code, int count) {
            }

            @Override
            public void onError(Call call, Exception e, int i) {
            }
        });
    }

}
