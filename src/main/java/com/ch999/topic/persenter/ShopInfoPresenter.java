/*
 * Gathers the data for a store's info screen: visit history, open status, detail record, coupons,
 * customer-service staff and photo comments. Most loaders use TopicApi with JsonCallback and
 * report to the ShopHistoryCallback. Coupons return through a function supplied by the caller, and
 * customer service goes through CouponApi to a ShopServiceView. The two constructors set different
 * collaborators, so each instance fits only the calls that match its target.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.data.StoreCustomerService;
import com.ch999.jiujibase.request.CouponApi;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.topic.model.ShopPicCommentsBean;
import com.ch999.topic.model.ShopdetailData;
import com.gardevex.baselib.http.callback.ResponseParser;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;

import d1.ShopHistoryCallback;
import d1.ShopServiceView;
import topicbase.TopicApi;

public class ShopInfoPresenter {
    ShopHistoryCallback view;
    private ShopServiceView serviceView;
    /**
     * Created for every instance, unlike request, which only the ShopServiceView constructor
     * creates.
     */
    TopicApi model = new TopicApi();
    CouponApi request;

    public ShopInfoPresenter(ShopHistoryCallback view) {
        this.view = view;
    }

    public ShopInfoPresenter(ShopServiceView serviceView) {
        this.serviceView = serviceView;
        this.request = new CouponApi();
    }

    public void loadHistory(Context context, int shopId) {
        // On unsupported platforms the call returns without making a request or notifying the
        // view.
        if (!CommonUtils.isPlatformSupported()) {
            return;
        }
        this.model.getHistory(context, shopId, new JsonCallback<Object>(context, new ResponseParser()) {
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onMessage(e.getMessage());
            }

            public void onSucc(Object o, @Nullable String response, @Nullable String msg, int id) {
                try {
                    // The raw response text is parsed here instead of using the typed object o,
                    // because the list sits under data.list.
                    JSONObject jsonObject = JSON.parseObject(response);
                    // History is delivered only when code is 0 and both data and data.list exist;
                    // any other shape reports nothing. For {"code":0,"data":{"list":[...]}}, each
                    // array element becomes a HistoryBean.
                    if (jsonObject.containsKey("code") && jsonObject.getInteger("code") == 0 && jsonObject.containsKey("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.containsKey("list")) {
                            List<ShopdetailData.HistoryBean> historyList = data.getJSONArray("list").toJavaList(ShopdetailData.HistoryBean.class);
                            view.onHistoryLoaded(historyList);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors, such as a null code value that cannot be unboxed, are reported
                    // through onMessage rather than onFail.
                    view.onMessage(e.getMessage());
                }

            }
        });
    }

    public void loadShopStatus(Context context, String storeId) {
        this.model.getShopStatus(context, storeId, new JsonCallback<String>(context, new ResponseParser()) {
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            public void onSucc(Object o, String response, String msg, int id) {
                // The view receives the raw response string as the status, not the parsed object.
                view.onLoaded(response);
            }
        });
    }

    public void loadShopInfo(Context context, int brandId, String storeId) {
        this.model.getShopDetail(context, brandId, storeId, new JsonCallback<ShopdetailData>(context, new ResponseParser()) {
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            public void onSucc(Object o, String response, String msg, int id) {
                ShopdetailData data = (ShopdetailData) o;
                view.onSucc(data);
            }
        });
    }

    /**
     * The result goes only to callback, and the failure path does not call it.
     */
    public void loadCoupons(String storeId, final Function1<ShopdetailData.CouponListBean, Unit> callback) {
        this.model.getCoupons(storeId, new ResponseValidatingCallback<ShopdetailData.CouponListBean>(com.blankj.utilcode.util.a_2.P()) {
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {

            }

            public void onSucc(ShopdetailData.CouponListBean data, @Nullable String response, @Nullable String msg, int id) {
                callback.invoke(data);
            }
        });
    }

    public void loadCustomerService(String storeId) {
        this.request.getSpecialUsers(storeId, new ResponseValidatingCallback<StoreCustomerService>(com.blankj.utilcode.util.a_2.P()) {
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                // Both outcomes check for a missing serviceView, which is unset when the
                // ShopHistoryCallback constructor was used.
                if (serviceView != null) {
                    serviceView.onServiceFail(e.getMessage());
                }

            }

            public void onSucc(StoreCustomerService data, @Nullable String response, @Nullable String msg, int id) {
                if (serviceView != null) {
                    serviceView.onServiceLoaded(data);
                }

            }
        });
    }

    /**
     * pages selects which page of photo comments to fetch; the parsed bean is passed on uncast.
     */
    public void loadPicComments(Context context, String storeId, int pages) {
        this.model.getPicComments(context, storeId, pages, new JsonCallback<ShopPicCommentsBean>(context, new ResponseParser()) {
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            public void onSucc(Object o, String response, String msg, int id) {
                Object list = o;
                view.onSucc(list);
            }
        });
    }
}
