/*
 * Declares the search screen's view, presenter and model, and through the Presenter defaults maps
 * every SearchContract.Presenter call onto a method named here. Several pairs differ in wording,
 * so the comment on a method, not its name, tells what it does: saveSearchKeyword lands on
 * clearHistory, which stores the keyword, and clearLocalHistory lands on openActivity, which
 * clears the store. View gets no defaults here; SearchContract.Ui supplies them for the screen,
 * and SearchContract.SearchHistoryCallback does the same for the model.
 */
package contract;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.product.data.ImmediateSearchEntity;
import com.ch999.product.data.PageContentListEntity;
import com.ch999.product.data.SearchHostoryEntity;
import com.gardevex.mylib.http.iface.DataResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's contract as ProductSearchPresenter2 uses it. SearchContract is the same
 * contract under the names the screen and SearchHistoryManager use; the defaults map one onto the
 * other.
 */
public interface ProductSearchContract {

    interface View {
        void showHistory(ArrayList<String> history);

        void setDefaultKeyword(String keyword);

        void showImmediateSearch(ArrayList<ImmediateSearchEntity> list);

        void showSearchExtra(SearchHostoryEntity.SearchExtraBean extra);

        void showAdvertise(ArrayList<SearchHostoryEntity.AdvertiseBean> advertise);

        void showUrlSearches(ArrayList<SearchHostoryEntity.UrlSearchesBean> urlSearches);

        void showSearchKeyword(String keyword);
    }

    /**
     * Extending SearchContract.Presenter lets one object serve both contracts, and because all
     * eight inherited methods get defaults below, an implementer writes only the methods declared
     * here.
     */
    interface Presenter extends SearchContract.Presenter {
        void loadHistory(Context context);

        void removeHistory(Context context, String history);

        void loadDefaultKeyword(Context context, String keywordCode);

        void loadImmediateSearch(Context context, String keyword, String searchType);

        /** Stores a searched keyword locally. */
        void clearHistory(Context context, String keyword);

        /** Deletes keywords from the server history, then reloads the data of the search type. */
        void saveHistory(Context context, List<String> historyList, String searchType);

        void onDestroy();

        /**
         * This is the only load here without a Context; loadSearchHistory forwards to it with the
         * search type alone.
         */
        void loadSearchData(String searchType);

        /** Clears the local store of the entity class. */
        void openActivity(Context context, Class entity);

        @Override
        default void saveSearchKeyword(Context context, String keyword) {
            clearHistory(context, keyword);
        }

        @Override
        default void loadSearchExtra(Context context, String searchType) {
            // The search type fills the keywordCode slot, so the default keyword is looked up per
            // search type.
            loadDefaultKeyword(context, searchType);
        }

        @Override
        default void immediateSearch(Context context, String keyword, String searchType) {
            loadImmediateSearch(context, keyword, searchType);
        }

        @Override
        default void loadSearchHistory(String searchType) {
            loadSearchData(searchType);
        }

        @Override
        default void clearLocalHistory(Context context, Class entity) {
            openActivity(context, entity);
        }

        @Override
        default void deleteLocalHistory(Context context, String keyword) {
            removeHistory(context, keyword);
        }

        @Override
        default void deleteRemoteHistory(Context context, List<String> keywords, String searchType) {
            // The keywords and search type pass straight through; the reload that follows the
            // deletion is left to the saveHistory implementation.
            saveHistory(context, keywords, searchType);
        }

        @Override
        default void loadLocalHistory(Context context) {
            loadHistory(context);
        }
    }

    interface Model {
        /**
         * Unlike the other model calls, the result comes back through DataResponse, not a
         * JsonCallback.
         */
        void loadHistory(Context context, DataResponse response);

        void removeHistory(Context context, String keyword);

        void loadDefaultKeyword(Context context, ResponseValidatingCallback<PageContentListEntity> callback);

        void loadImmediateSearch(Context context, String keyword, String searchType,
                                 JsonCallback<ArrayList<ImmediateSearchEntity>> callback);

        /** Stores a searched keyword locally. */
        void clearHistory(Context context, String keyword);

        /** Deletes keywords from the server history. */
        void saveHistory(Context context, List<String> keywords, JsonCallback<String> callback);

        /**
         * SearchHistoryCallback routes this to getHotAndHistory with all four arguments unchanged,
         * so the local history string travels with the request.
         */
        void loadSearchData(Context context, String history, String searchType, JsonCallback<SearchHostoryEntity> callback);

        /**
         * SearchHistoryCallback routes this to insertHistory with the list unchanged.
         */
        void cacheHistory(Context context, ArrayList<String> history);

        /** Clears the local store of the entity class. */
        void openActivity(Context context, Class entity);
    }
}
