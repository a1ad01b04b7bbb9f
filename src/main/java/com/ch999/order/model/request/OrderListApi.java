/*
 * Loads order lists and the order search history from the store's web API, with every path
 * appended to BASE_URL. Most requests send the signed-in member's userid, read from BaseInfo at
 * call time; loadEvaluateCenter sends none. Results go to the caller's JsonCallback, typed
 * NewMyOrderData for the paged order lists.
 */
package com.ch999.order.model.request;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.order.model.bean.MyOrderListEntity;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.bean.OrderSearchHistoryShowBean;
import com.gardevex.baselib.http.HttpManager;

import java.util.HashMap;
import java.util.List;

public class OrderListApi {

    /**
     * Shared prefix ending in a slash; paths appended to it must not start with one, or the URL
     * gets a double slash.
     */
    private static final String BASE_URL = "https://m.store.example/web/api/";

    /**
     * Unlike the other list loads here, no userid is added; tabs, pageNo and pageSize go as int
     * parameters.
     */
    public void loadEvaluateCenter(Context context, int tabs, int pageNo,
                                   int pageSize,
                                   JsonCallback<NewMyOrderData> callback) {
        new HttpManager().get().url(BASE_URL + "order/evaluate_center")
                .addIntParam("tabs", tabs)
                .addIntParam("pageNo", pageNo)
                .addIntParam("pageSize", pageSize)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void loadOrderList(Context context, String business, String orderId, int tabs, int orderLinkFlag, int pageNo, int pageSize, boolean queryHistoryOrder, JsonCallback<NewMyOrderData> callback) {
        HashMap<String, String> params = new HashMap<>();
        // userid is read from BaseInfo on each call rather than stored, so the next request uses
        // whichever member is then current.
        params.put("userid", BaseInfo.getInstance(context).getInfo().getUserId());
        // Every value in this map is a String, so numbers are turned into text; for example,
        // pageNo 2 becomes "2".
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        // business is put even when null, which HashMap accepts as a value.
        params.put("business", business);
        params.put("tabs", tabs + "");
        // true is sent as "1" and false as "0".
        params.put("queryHistoryOrder", queryHistoryOrder ? "1" : "0");
        // -1 means no link flag is sent
        if (orderLinkFlag != -1) params.put("orderLinkFlag", orderLinkFlag + "");
        // orderId is sent only when non-empty; TextUtils.isEmpty treats null and "" alike, so
        // either omits it.
        if (!TextUtils.isEmpty(orderId)) params.put("orderId", orderId);

        new HttpManager().get().url(BASE_URL + "order/list/v3")
                .params(params)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Only the userid is sent; the reply is parsed into MyOrderListEntity rather than
     * NewMyOrderData.
     */
    public void loadMemberOrderList(Context context,JsonCallback<MyOrderListEntity> callback){
        new HttpManager().get().url(BASE_URL + "member/getOrderList/v3")
                .addParam("userid",BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context).build().execute(callback);
    }

    /**
     * One page of the member's orders of a category (business), for the all-orders screen.
     */
    public void loadMyOrders(Context context, String category, int pageNum, int pageSize, int client, String tabOrder, JsonCallback<NewMyOrderData> callback) {
        // category, client and tabOrder are passed through as given, beside the same userid and
        // paging as the other loads.
        new HttpManager().get().url(BASE_URL + "order/allList/v1")
                .addParam("userid", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParam("category", category)
                .addIntParam("pageNo", pageNum)
                .addIntParam("pageSize", pageSize)
                .addIntParam("client", client)
                .addParam("tabOrder", tabOrder)
                .tag(context)
                .build()
                .execute(callback);
    }

    /** The member's order search words. */
    public void loadSearchHistory(Context context, JsonCallback<List<OrderSearchHistoryShowBean>> callback) {
        new HttpManager().get().url(BASE_URL + "order/searchHistory/v1")
                .addParam("userid", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Uses POST, unlike the loads above, with only userid; the reply comes back as a String.
     */
    public void clearSearchHistory(Context context, JsonCallback<String> callback) {
        new HttpManager().post().url(BASE_URL + "order/searchHistory/clear/v1")
                .addParam("userid", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }
}
