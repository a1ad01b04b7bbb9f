/*
 * Wraps GiftSearchApi so a BaseView can load gift data for a product and send a gift to a phone
 * number. The constructor builds its own API client. Each call passes the stored context and a
 * JsonCallback that routes the outcome to the view's onFail or onSucc.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.GiftEntity;
import com.gardevex.baselib.http.callback.CallbackHandler;

import product.api.GiftSearchApi;
import okhttp3.Call;

public class GiftPresenter {

    private Context context;
    private BaseView view;
    private GiftSearchApi api;

    public GiftPresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
        api = new GiftSearchApi();
    }

    public void loadSearchGift(String productId) {
        // On error the exception's localized message goes to the debug log, and the view receives
        // a fixed text through onFail.
        api.getSearchGift(context, productId, new JsonCallback<GiftEntity>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                com.gardevex.mylib.Tools.Logger.debug("loadSearchGift==" + e.getLocalizedMessage());
                view.onFail("红包已经失踪了ㄟ( ▔, ▔ )ㄏ");
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {

            }
        });
    }

    public void sendGift(String productId, String phone) {
        // Success is reported to the view with a fixed confirmation text through onSucc; failures
        // produce no view callback.
        api.sendSearchGift(context, productId, phone, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                view.onSucc("发送成功");
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

}
