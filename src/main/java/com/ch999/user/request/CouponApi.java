/*
 * Sends the coupon and exchange-code requests of the user module. Every method builds a new
 * HttpManager, sets one endpoint, tags the request with the caller's Context and passes the typed
 * callback to execute, so results come back only through that callback. Four methods are
 * parameterless GETs, and addPrizeCode is the only POST and the only one that sends data. The
 * class keeps no state besides the base address constant.
 */
package com.ch999.user.request;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.user.model.AddCouponResultBean;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;
import com.gardevex.baselib.http.HttpManager;

/**
 Coupon/voucher API requests.
 */
public class CouponApi {
    /**
     * Base address that a relative path is joined to. Only getMyCouponList builds its URL from it,
     * and the other methods carry full literal URLs, so changing this value moves just that one
     * request.
     */
    private final String apiBase = "https://m.mall.example/web/api/";
    public void getMyCouponList(Context context, JsonCallback<MyCouponListBean> callback) {
        HttpManager httpManager = new HttpManager();
        httpManager.get()
                .url(apiBase + "youhuima/getYouHuiMaList/v3")
                .tag(context)
                .build()
                .execute(callback);
    }
    public void getServiceCodeList(Context context, JsonCallback<ServiceCouponBean> callback) {
        HttpManager httpManager = new HttpManager();
        httpManager.get()
                .url("https://m.mall.example/web/api/exchangeCode/serviceCodeList/v2")
                .tag(context)
                .build()
                .execute(callback);
    }
    public void getRecommendCouponList(Context context, JsonCallback<RecommendCouponBean> callback) {
        HttpManager httpManager = new HttpManager();
        httpManager.get()
                .url("https://m.mall.example/web/api/youhuima/getRecommendYouHuiMaList")
                .tag(context)
                .build()
                .execute(callback);
    }
    public void getExchangeCodeList(Context context, JsonCallback<ExchangeCouponListBean> callback) {
        HttpManager httpManager = new HttpManager();
        httpManager.get()
                .url("https://m.mall.example/web/api/exchangeCode/prizeExchangeCodeList/v2")
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * The entered code is posted as the form field named code, passed to the request without any
     * check.
     */
    public void addPrizeCode(Context context, String code, JsonCallback<AddCouponResultBean> callback) {
        HttpManager httpManager = new HttpManager();
        httpManager
                .post()
                .url("https://m.mall.example/web/api/exchangeCode/addPrizeCode/v2")
                .putString("code",code)
                .tag(context)
                .build()
                .execute(callback);
    }
}
