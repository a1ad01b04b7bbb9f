package contract;

import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.ProductDetailCommentDataEntity;

import java.util.List;

/** The product comment list's contract (ProductDetailCommentPresenter, the comment fragments, ProductCommentApi). */
public interface DetailComment {

    interface Contract {

        interface DetailCommentView {
            void setPresenter(DetailCommentPresenterContract presenter);

            /** A page of comments; normal is the flag the load was asked with (false: the hidden comments). */
            void onCommentsLoaded(ProductDetailCommentDataEntity commentData, boolean normal);

            void onFail(String message);

            default void onRefreshComplete() {
            }

            default void onLoadMoreComplete() {
            }
        }

        interface DetailCommentPresenterContract {
            /**
             * Page {@code page} of the product's comments of tab {@code type} in sort {@code sortType}
             * (AllCommentFragment.SORT_BY_TIME or SORT_BY_DEFAULT); normal false asks for the hidden ones.
             */
            void loadComments(String productId, String type, int sortType, boolean normal, int page);

            void loadCommentSummary(String productId, JsonCallback<String> jsonCallback);

            void loadAds(JsonCallback<List<AdBean>> callback);
        }

        interface DetailCommentModel {
            void getComments(String productId, String type, int sortType, boolean normal, int page,
                             JsonCallback<ProductDetailCommentDataEntity> callback);

            void getCommentSummary(String productId, JsonCallback<String> callback);
        }
    }
}
