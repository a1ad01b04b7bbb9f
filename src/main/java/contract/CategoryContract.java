/*
 * Ties the category screen, its presenter and its data source together: the model returns
 * categories and the child block through asynchronous JsonCallback results. The show… and
 * loadTopChild defaults forward to abstract methods, so implementers write only
 * onCategoriesLoaded, onTopChildLoaded and loadChildCategory.
 */
package contract;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.ProductCategoryEntity;

import java.util.ArrayList;
import java.util.List;

/** Contract of the category screen. */
public interface CategoryContract {

    interface CategoryView {
        void setPresenter(CategoryPresenter presenter);

        void showLoading();

        void hideLoading();

        void onCategoriesLoaded(ArrayList<ProductCategoryEntity> categories);

        void onTopChildLoaded(ProductCategoryEntity.ProductChildEntity child);

        void onEmptyData();

        /**
         * Both names reach the same handler, so overriding onCategoriesLoaded alone covers callers
         * of either name.
         */
        default void showCategories(ArrayList<ProductCategoryEntity> categories) {
            onCategoriesLoaded(categories);
        }

        default void showChildCategory(ProductCategoryEntity.ProductChildEntity child) {
            onTopChildLoaded(child);
        }
    }

    interface CategoryPresenter {
        void loadCategories(Context context);

        /** Loads the block shown in front of the first category's children. */
        void loadChildCategory(Context context);

        /**
         * Same forwarding as showChildCategory: one implementation of loadChildCategory serves
         * both names.
         */
        default void loadTopChild(Context context) {
            loadChildCategory(context);
        }
    }

    interface CategoryModel {
        void getCategories(Context context, JsonCallback<List<ProductCategoryEntity>> callback);

        void getChildCategory(Context context, JsonCallback<ProductCategoryEntity.ProductChildEntity> callback);
    }
}
