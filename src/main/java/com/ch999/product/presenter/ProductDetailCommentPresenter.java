/*
 * Fetches product comments, a comment summary and advertising entries for a product detail view.
 * Comment pages come from the DetailCommentModel and reach the view together with a refresh flag.
 * The summary and ad requests take the caller's callback and forward results straight to it. The
 * constructor registers the presenter with the view through setPresenter.
 */
package com.ch999.product.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.List;

import contract.DetailComment.Contract.DetailCommentModel;
import contract.DetailComment.Contract.DetailCommentPresenterContract;
import contract.DetailComment.Contract.DetailCommentView;
import okhttp3.Call;

public class ProductDetailCommentPresenter implements DetailCommentPresenterContract {
    private Context context;
    private DetailCommentView view;
    private DetailCommentModel model;
    /**
     * Created on the first loadAds call and reused afterwards.
     */
    private AppApi requestClient;

    public ProductDetailCommentPresenter(Context context, DetailCommentView view, DetailCommentModel model) {
        this.context = context;
        this.view = view;
        this.model = model;

        view.setPresenter(this);
    }

    @Override
    public void loadComments(String productId, String sort, int page, boolean isRefresh, int isEvaluation) {
        // With no product id, nothing is requested and the view gets no callback at all.
        if (TextUtils.isEmpty(productId)) {
            return;
        }

        model.getComments(productId, sort, page, isRefresh, isEvaluation, new JsonCallback<ProductDetailCommentDataEntity>(context, new CallbackHandler()) {
            @Override
            public void onCache(Object o, int id) {
                super.onCache(o, id);
                ProductDetailCommentDataEntity entity = (ProductDetailCommentDataEntity) o;
                // Cached data is shown only when this is a refresh and the cached entity reports
                // page 1. A cached page 2, or any load that is not a refresh, is ignored so that
                // it is not appended to the list.
                if (entity != null && entity.getCurrentPage() == 1 && isRefresh) {
                    view.onCommentsLoaded(entity, true);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Unlike the other presenters here, the view receives e.toString(), which includes
                // the exception class name.
                view.onFail(e.toString());
            }

            @Override
            public void onSucc(Object data, String message, String extra, int id) {
                ProductDetailCommentDataEntity entity = (ProductDetailCommentDataEntity) data;
                view.onCommentsLoaded(entity, isRefresh);
            }
        });
    }

    @Override
    public void loadCommentSummary(String productId, JsonCallback<String> jsonCallback) {
        model.getCommentSummary(productId, jsonCallback);
    }

    @Override
    public void loadAds(JsonCallback<List<AdBean>> callback) {
        if (requestClient == null) {
            requestClient = new AppApi();
        }
        requestClient.getAdsByIds(context, "1202490886849654786", callback);
    }

}
