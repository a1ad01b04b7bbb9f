/*
 * Fetches a product's price trend and reports it to a ResultCallback. Both success and failure are
 * tagged with the caller's requestId, so the callback can tell which request a result belongs to.
 * The constructor creates the API with the given context.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.ProductPriceTrendEntity;
import com.ch999.product.view.baseview.ResultCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import product.api.ProductPriceTrendApi;
import okhttp3.Call;

public class ProductPriceTrendPresenter {

    private Context context;

    private ProductPriceTrendApi api;

    private ResultCallback view;

    public ProductPriceTrendPresenter(Context context, ResultCallback view) {
        this.context = context;
        this.api = new ProductPriceTrendApi(context);
        this.view = view;
    }

    /**
     * The parsed response goes to onSuccess without a cast; failures pass the exception's
     * localized message.
     */
    public void loadPriceTrend(int requestId, String productId) {
        api.getPriceTrend(productId, new JsonCallback<ProductPriceTrendEntity>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFailure(requestId, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                view.onSuccess(requestId, response);
            }
        });
    }

}
