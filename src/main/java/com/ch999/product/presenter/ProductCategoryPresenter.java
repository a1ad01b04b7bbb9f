/*
 * Loads the top-level product categories and a child category for a category fragment, and passes
 * the results to the CategoryView. The constructor registers the presenter with the view through
 * setPresenter, so the view can call back into it once construction finishes. loadCategories shows
 * a loading indicator first and hides it on a cache hit, on success and on error.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.ProductCategoryEntity;
import com.ch999.product.view.fragment.ProductCategoryFragment;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.ArrayList;
import java.util.List;

import product.api.ProductCategoryApi;
import contract.CategoryContract.CategoryModel;
import contract.CategoryContract.CategoryPresenter;
import contract.CategoryContract.CategoryView;
import okhttp3.Call;

public class ProductCategoryPresenter implements CategoryPresenter {
    private final CategoryModel model;
    private final CategoryView view;


    /**
     * Takes the concrete fragment but stores it as a CategoryView, so no other view implementation
     * can be passed here.
     */
    public ProductCategoryPresenter(ProductCategoryFragment view, ProductCategoryApi model) {
        this.model = model;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadCategories(Context context) {
        view.showLoading();
        model.getCategories(context, new JsonCallback<List<ProductCategoryEntity>>(context, new CallbackHandler()) {
            @Override
            public void onCache(Object o, int id) {
                super.onCache(o, id);
                // A cache hit and a later success both call showCategories, so the view can be
                // filled twice; the payload must be an ArrayList or the cast throws.
                view.showCategories((ArrayList<ProductCategoryEntity>) o);
                view.hideLoading();
            }

            @Override
            public void onSucc(Object data, String message, String extra, int id) {
                view.showCategories((ArrayList<ProductCategoryEntity>) data);
                view.hideLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadChildCategory(Context context) {
        model.getChildCategory(context, new JsonCallback<ProductCategoryEntity.ProductChildEntity>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object data, String message, String extra, int id) {
                ProductCategoryEntity.ProductChildEntity entity = (ProductCategoryEntity.ProductChildEntity) data;
                view.showChildCategory(entity);
            }

            // Failures leave the child category view untouched, and no message or indicator is
            // shown.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
