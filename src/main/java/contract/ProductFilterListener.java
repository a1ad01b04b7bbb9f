/*
 * Describes one search result list in four roles: the screen, the presenter that loads gifts,
 * special prices and product pages, the model that issues those requests with asynchronous
 * JsonCallback results, and a listener that takes each part of a parsed result. FilterCallback
 * lets an api keep its own method names and still act as the model, because its defaults route the
 * model's gift and price calls onto those names.
 */
package contract;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.SpaciaPriceEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Contract of the search result list: its screen, presenter and search requests. */
public interface ProductFilterListener {

    interface View {
        void setPresenter(Presenter presenter);

        void showGiftInfo(GiftEntity gift);

        void showSpecialPrices(ArrayList<SpaciaPriceEntity> prices);

        /** requestError is true for a failed request, false for an empty result. */
        void showSearchFailed(boolean requestError, String message);

        void showSearchResult(ProducListSearchEntity result);

        void showMoreResult(ProducListSearchEntity result);

        void showProductList(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> products);

        void setHasGift(boolean hasGift);
    }

    /**
     * The View methods above take the same types the model delivers: GiftEntity for the gift
     * lookup, a SpaciaPriceEntity list for special prices and ProducListSearchEntity for searches.
     */
    interface Presenter {
        void loadGiftInfo(String keyWords);

        void loadSpaciaPrices(String product);

        void setSearchUrl(String type, String url);

        /**
         * These parameters differ from Model.searchProducts, which takes coll, searchText,
         * productId and extra parameters, so an implementation maps one set onto the other before
         * it can use the model.
         */
        void searchProducts(String keyWords, String category, String sort, int pageIndex, ProSearchFilterBean filter,
                            boolean loadMore, boolean scroll);
    }

    /**
     * Every request answers asynchronously through its JsonCallback; getSpecialPrices takes all
     * its ids in one String, ppids.
     */
    interface Model {
        void getGiftInfo(String word, JsonCallback<GiftEntity> callback);

        void getSpecialPrices(String ppids, JsonCallback<ArrayList<SpaciaPriceEntity>> callback);

        void searchProducts(String coll, String searchText, String productId, int page, ProSearchFilterBean filter,
                            HashMap<String, String> extraParams, boolean screeningAct, JsonCallback<ProducListSearchEntity> callback);
    }

    /** The search requests under the names the api gives them. */
    interface FilterCallback extends Model {
        /**
         * An implementing api supplies these two, and getGiftInfo and getSpecialPrices below reach
         * them; searchProducts gets no default and keeps its Model name.
         */
        void getSpecialPrice(String ppids, JsonCallback<ArrayList<SpaciaPriceEntity>> callback);

        void getGift(String word, JsonCallback<GiftEntity> callback);

        @Override
        default void getGiftInfo(String word, JsonCallback<GiftEntity> callback) {
            // Arguments and callback pass through unchanged, so callers of the model name get the
            // api's result in their own callback.
            getGift(word, callback);
        }

        @Override
        default void getSpecialPrices(String ppids, JsonCallback<ArrayList<SpaciaPriceEntity>> callback) {
            getSpecialPrice(ppids, callback);
        }
    }

    /** What the search list screen does with each part of a search result. */
    interface onFilterItemListener {
        void onSearchEntityLoaded(ProducListSearchEntity entity);

        /**
         * All three lists are nested types of ProducListSearchEntity, so the screening data comes
         * from the same parsed result as the product list.
         */
        void onScreeningLoaded(ArrayList<ProducListSearchEntity.SearchTypes> searchTypes, ArrayList<ProducListSearchEntity.ScreeningBean> screening,
                               ArrayList<ProducListSearchEntity.ModelListBean> modelList);

        void onProductListLoaded(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> products);

        void onAdvertisementsLoaded(List<ProducListSearchEntity.AdvertisementsBean> list);

        void onSearchFinished(boolean success);

        void onPageInfoChanged(int pageNumber, int maxPageCount);

        void onSortChanged(int sortId);

        void updateSortParams(int sortId, int sortOrder);

        void updateSpecialPrices(ArrayList<SpaciaPriceEntity> list);

        /** The search parameters joined with "-". */
        String getCollString();

        /** The compare selection was cleared elsewhere. */
        void update();
    }
}
