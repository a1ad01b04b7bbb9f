/*
 * Implements the detail screen's comment model with two GET requests tagged with the Context given
 * at construction, so each instance tags everything with one screen. Comments are fetched page by
 * page, and the summary comes back as raw text.
 */
package product.api;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.gardevex.baselib.http.HttpManager;

import contract.DetailComment.Contract.DetailCommentModel;

/** A product's comments (by tab, sort and page) and its comment summary. */
public class ProductCommentApi implements DetailCommentModel {
    private final Context context;

    public ProductCommentApi(Context context) {
        this.context = context;
    }

    /** hidden=1 asks for the comments folded away from the normal list. */
    @Override
    public void getComments(String productId, String type, int sortType, boolean normal, int page,
                            JsonCallback<ProductDetailCommentDataEntity> callback) {
        // Each argument maps to one query parameter, with sortType going as sort; for example,
        // normal false with page 2 sends hidden=1 and page=2.
        new HttpManager().get().url("https://m.shop.example/web/api/products/comments/v1")
                .put("productId", productId)
                .put("type", type)
                .put("sort", sortType)
                .put("hidden", normal ? 0 : 1)
                .put("page", page)
                .tag(context).build().execute(callback);
    }

    @Override
    public void getCommentSummary(String productId, JsonCallback<String> callback) {
        // The answer is a String, so the summary's JSON is left for the caller to parse.
        new HttpManager().get().url("https://m.shop.example/web/api/products/commentSummary/v1")
                .put("productId", productId)
                .tag(context).build().execute(callback);
    }
}
