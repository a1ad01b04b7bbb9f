/*
 * Holds the search screen's names for the contract in ProductSearchContract and bridges the two in
 * both directions. Ui extends the View there and forwards five of its calls to Ui names, leaving
 * showImmediateSearch and showSearchExtra for the screen to implement. SearchHistoryCallback
 * extends the Model there and forwards model calls to the history store's names. Presenter runs
 * the other way: ProductSearchContract.Presenter extends it and supplies its bodies.
 */
package contract;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.product.data.ImmediateSearchEntity;
import com.ch999.product.data.PageContentListEntity;
import com.ch999.product.data.SearchHostoryEntity;

import java.util.ArrayList;
import java.util.List;

/** The search screen's contract under the names the screen and SearchHistoryManager use (see ProductSearchContract). */
public interface SearchContract {

    interface Ui extends ProductSearchContract.View {
        /**
         * Takes this contract's Presenter; a ProductSearchContract.Presenter fits because it
         * extends that type.
         */
        void setPresenter(Presenter presenter);

        void showSearchUrls(ArrayList<SearchHostoryEntity.UrlSearchesBean> data);

        void showSearchHistory(ArrayList<String> data);

        /** Sets a non-empty hint. */
        void updateSearchHint(String hint);

        void showSearchHint(String hint);

        void showAdvertising(ArrayList<SearchHostoryEntity.AdvertiseBean> advertisings);

        @Override
        default void showHistory(ArrayList<String> history) {
            showSearchHistory(history);
        }

        @Override
        default void setDefaultKeyword(String keyword) {
            // The default keyword fetched for a search type becomes the hint.
            showSearchHint(keyword);
        }

        @Override
        default void showAdvertise(ArrayList<SearchHostoryEntity.AdvertiseBean> advertise) {
            showAdvertising(advertise);
        }

        @Override
        default void showUrlSearches(ArrayList<SearchHostoryEntity.UrlSearchesBean> urlSearches) {
            showSearchUrls(urlSearches);
        }

        @Override
        default void showSearchKeyword(String keyword) {
            // updateSearchHint, unlike showSearchHint, is documented to take a non-empty hint, so
            // a keyword passed here is expected to have text.
            updateSearchHint(keyword);
        }
    }

    interface Presenter {
        void saveSearchKeyword(Context context, String keyword);

        void loadSearchExtra(Context context, String searchType);

        void immediateSearch(Context context, String keyword, String searchType);

        void loadSearchHistory(String searchType);

        void clearLocalHistory(Context context, Class entity);

        void deleteLocalHistory(Context context, String keyword);

        void deleteRemoteHistory(Context context, List<String> keywords, String searchType);

        void loadLocalHistory(Context context);
    }

    /**
     * An implementer writes the eight abstract methods below and gets every Model method except
     * loadHistory, which has no default, through the forwarding defaults.
     */
    interface SearchHistoryCallback extends ProductSearchContract.Model {
        /**
         * Overloads share names with Model methods of other signatures: saveHistory with a String
         * stores one keyword while saveHistory with a list deletes from the server, and
         * clearHistory with a Class empties a store while clearHistory with a String reaches this
         * method. The argument types alone pick which one runs.
         */
        void saveHistory(Context context, String value);

        void recommendSearch(Context context, String word, String type, JsonCallback<ArrayList<ImmediateSearchEntity>> callback);

        void deleteHistory(Context context, String key);

        void clearHistory(Context context, Class entity);

        void insertHistory(Context context, ArrayList<String> history);

        void getHotAndHistory(Context context, String history, String searchType, JsonCallback<SearchHostoryEntity> callback);

        void deleteHistoryList(Context context, List<String> list, JsonCallback<String> callback);

        void getPageContent(Context context, ResponseValidatingCallback<PageContentListEntity> callback);

        @Override
        default void removeHistory(Context context, String keyword) {
            deleteHistory(context, keyword);
        }

        @Override
        default void loadDefaultKeyword(Context context, ResponseValidatingCallback<PageContentListEntity> callback) {
            getPageContent(context, callback);
        }

        @Override
        default void loadImmediateSearch(Context context, String keyword, String searchType,
                                         JsonCallback<ArrayList<ImmediateSearchEntity>> callback) {
            recommendSearch(context, keyword, searchType, callback);
        }

        @Override
        default void clearHistory(Context context, String keyword) {
            // Trace: clearHistory(ctx, "phone") on this model ends in saveHistory(ctx, "phone"),
            // the single-keyword store, not in the Class overload of clearHistory.
            saveHistory(context, keyword);
        }

        @Override
        default void saveHistory(Context context, List<String> keywords, JsonCallback<String> callback) {
            deleteHistoryList(context, keywords, callback);
        }

        @Override
        default void loadSearchData(Context context, String history, String searchType, JsonCallback<SearchHostoryEntity> callback) {
            getHotAndHistory(context, history, searchType, callback);
        }

        @Override
        default void cacheHistory(Context context, ArrayList<String> history) {
            insertHistory(context, history);
        }

        @Override
        default void openActivity(Context context, Class entity) {
            // This reaches the Class overload of clearHistory, so the entity class passed in picks
            // which local store is cleared.
            clearHistory(context, entity);
        }
    }
}
