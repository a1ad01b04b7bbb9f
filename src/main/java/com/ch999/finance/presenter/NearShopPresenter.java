/*
 * Drives a shop screen with two requests. One turns its success payload, JSON text, into a list of
 * NearShopData for the view; the other shows its payload as a plain message. Unlike the other
 * presenters here, it holds no Context: each request method takes one and passes it both to the
 * model and to the callback it builds. Errors from either request reach the view as the
 * exception's localized message.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.ch999.finance.data.NearShopData;
import com.ch999.jiujibase.util.JsonCallback;
import com.google.gson.reflect.TypeToken;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.ArrayList;
import java.util.List;

import finance.contract.NearShopContract;
import okhttp3.Call;

public class NearShopPresenter implements NearShopContract.Presenter {
    private NearShopContract.View2 view;
    private NearShopContract.Model model;

    public NearShopPresenter(NearShopContract.View2 view, NearShopContract.Model model) {
        this.view = view;
        this.model = model;

        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void requestNearShops(Context context) {
        model.fetchShops(context, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object msg, String course, String string1, int i) {
                // The shop list arrives as JSON text in the first callback argument (the response's data).
                try {
                    // The TypeToken keeps the ArrayList element type that erasure would otherwise
                    // drop. If msg is not a String, or is not JSON of that shape, the exception is
                    // caught below and printed, and the view receives neither a list nor an error.
                    List<NearShopData> shops = (List<NearShopData>) GsonUtils.fromJson((String) msg, new TypeToken<ArrayList<NearShopData>>() {
                    }.getType());
                    view.showNearShops(shops);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void requestShops(Context context) {
        // Calls fetchNearShops, and on success shows only the first argument (the response's data) as a message.
        // No list is parsed here.
        model.fetchNearShops(context, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object msg, String course, String string1, int i) {
                view.showMessage((String) msg);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
