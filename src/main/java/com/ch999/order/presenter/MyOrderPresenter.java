/*
 * Loads order lists for an order screen and hands them to a MyOrderContract.View through
 * showOrderData. Its boolean flag marks cached data (true) apart from a network response (false).
 * loadMyOrders pages through orders of one type through loadEvaluateCenter, while searchOrders
 * filters by text, area, goods type and sort direction through loadOrderList. Both report failures
 * through view.onFail with the exception message.
 */
package com.ch999.order.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.request.OrderListApi;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.Logger;

import okhttp3.Call;

public class MyOrderPresenter {
    public static final String SECONDHAND_TYPE = "secondhand";
    private OrderListApi request;
    private myorder.MyOrderContract.View view;

    public MyOrderPresenter(myorder.MyOrderContract.View view) {
        this.view = view;
        this.request = new OrderListApi();
    }

    /**
     * Uses loadEvaluateCenter with orderType, page and pageSize as given. A cached copy may be
     * shown first with the flag true, then the network result with false.
     */
    public void loadMyOrders(Context context, int orderType, int page, int pageSize) {
        request.loadEvaluateCenter(context, orderType, page, pageSize, new JsonCallback<NewMyOrderData>(context, new CallbackHandler()) {
            @Override
            public void onCache(Object cache, int id) {
                super.onCache(cache, id);
                // A null cache is skipped so the view is not asked to render an empty cached list.
                if (cache != null) {
                    view.showOrderData(cache, true);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object jsonData, String msg, String code, int id) {
                view.showOrderData(jsonData, false);
            }
        });
    }

    /**
     * No onCache handler here, so a search shows only the network result. asc is a boxed Boolean
     * passed through unchanged.
     */
    public void searchOrders(Context context, String type,String searchText,
                             int area, int goodsType, int page, int size,
                             Boolean asc) {
        request.loadOrderList(context, type,searchText, area, goodsType, page, size,
                asc, new JsonCallback<NewMyOrderData>(context, new CallbackHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object jsonData, String msg, String code, int id) {
                        // Logs the server message before rendering.
                        Logger.log(msg);
                        view.showOrderData(jsonData,false);
                    }
                });
    }
}
