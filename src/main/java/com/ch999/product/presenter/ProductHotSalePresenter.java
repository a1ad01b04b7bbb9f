/*
 * Builds two HTTP requests with a fresh HttpManager each time and keeps no state. One fetches hot
 * products keyed by the parentDiyId and cName parameters, the other fetches special sale data;
 * each response goes to the caller's callback.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.ProductCategoryHotSaleEntity;
import com.ch999.product.data.SpecialSale;
import com.gardevex.baselib.http.HttpManager;

import java.util.List;

public class ProductHotSalePresenter {
    public void loadHotProducts(Context context, String dIYID, String cName, JsonCallback<List<ProductCategoryHotSaleEntity>> jsonCallback) {
        // dIYID and cName are sent as the parentDiyId and cName parameters, and the request is
        // tagged with the context.
        new HttpManager().request().url("https://m.store.example/web/api/category_diy/hot_product/diy_hot_confg/v1")
                .addParam("parentDiyId", dIYID)
                .addParam("cName", cName)
                .tag(context)
                .build()
                .execute(jsonCallback);
    }

    public void loadSpecialSale(Context context, JsonCallback<SpecialSale> callback) {
        new HttpManager().
                request().
                url("https://m.store.example/web/api/bargain/getSpecialSale/v1").tag(context)
                .build()
                .execute(callback);
    }

}
