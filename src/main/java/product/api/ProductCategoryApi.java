/*
 * Serves the category screen's model with two GET requests that send no parameters beyond the tag.
 * One fetches the category list and the other the top child category.
 */
package product.api;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.ProductCategoryEntity;
import com.gardevex.baselib.http.HttpManager;

import java.util.List;

import contract.CategoryContract;

/** Requests of the category screen, tagged with the given context. */
public class ProductCategoryApi implements CategoryContract.CategoryModel {

    @Override
    public void getCategories(Context context, JsonCallback<List<ProductCategoryEntity>> callback) {
        new HttpManager().get().url("https://m.store.example/web/api/category_diy/list/v1")
                .tag(context).build().execute(callback);
    }

    @Override
    public void getChildCategory(Context context, JsonCallback<ProductCategoryEntity.ProductChildEntity> callback) {
        // No category id is sent, so this request cannot ask for a particular parent's children.
        new HttpManager().get().url("https://m.store.example/web/api/category_diy/top_child/v1")
                .tag(context).build().execute(callback);
    }
}
