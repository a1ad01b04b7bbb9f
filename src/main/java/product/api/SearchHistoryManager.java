/*
 * Keeps search history in a local Realm table through ProductRealmOperation. It also calls remote
 * endpoints for suggestions, hot and history terms, server-side history deletion and page content.
 * The searchKeys list caches the keys from the latest loadHistory, and saveHistory checks it for
 * duplicates. loadHistory must therefore run before saveHistory if a repeated key is to replace
 * its old row instead of being stored twice.
 */
package product.api;

import android.content.Context;

import contract.SearchContract;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.ImmediateSearchEntity;
import com.ch999.product.data.PageContentListEntity;
import com.ch999.product.data.ProductRealmOperation;
import com.ch999.product.data.ProductSearchHistoryEntity;
import com.ch999.product.data.SearchHostoryEntity;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.http.iface.DataResponse;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchHistoryManager implements SearchContract.SearchHistoryCallback {
    /**
     * Filled only by loadHistory and empty at construction. Before the first load, no save removes
     * an older row.
     */
    private ArrayList<String> searchKeys;
    public SearchHistoryManager() {
        searchKeys = new ArrayList<>();
    }
    @Override
    public void saveHistory(Context context, String value) {
        ProductSearchHistoryEntity productSearchHistoryEntity = new ProductSearchHistoryEntity();
        ProductRealmOperation productRealmOperation = ProductRealmOperation.getInstance();
        // If the key appeared in the last loaded list, its old row is deleted first so the new
        // timestamp replaces it. For example, searching "phone" again moves it to the top of the
        // next load.
        if (searchKeys.contains(value)) {
            productRealmOperation.deleteSearchHistoryFromTable(value);
        }
        productSearchHistoryEntity.setSearchKey(value);
        // The time is stored as a string of epoch milliseconds. loadHistory sorts on this field.
        productSearchHistoryEntity.setSearchTime(String.valueOf(new Date().getTime()));
        productRealmOperation.save(productSearchHistoryEntity);
    }
    @Override
    public void loadHistory(Context context, DataResponse response) {
        ArrayList<String> list = new ArrayList<>();
        // Descending order on searchTime puts the most recent search first.
        RealmResults<ProductSearchHistoryEntity> searchKeys = ProductRealmOperation.getInstance().findAll(ProductSearchHistoryEntity.class, "searchTime", Sort.DESCENDING);
        for (ProductSearchHistoryEntity historyEntity : searchKeys) {
            list.add(historyEntity.getSearchKey());
        }
        BaseInfo.getInstance(context).getInfo();
        // The cache is replaced, not merged, so it matches exactly what was just read from the
        // table.
        this.searchKeys.clear();
        this.searchKeys.addAll(list);
        // The callback receives the local list, and the cache keeps its own separate copy of the
        // same keys.
        response.onSucc(list);
    }

    @Override
    public void recommendSearch(Context context, String word, String type, JsonCallback<ArrayList<ImmediateSearchEntity>> callback) {
        // Asks for a fixed count of 10 suggestions for the keyword and search type.
        new HttpManager().get().url("https://m.shop.example/web/api/search/recommendSearch/v2")
                .put("keyword", word)
                .putInt("count", 10)
                .put("searchType", type)
                .tag(context)
                .build().execute(callback);
    }

    @Override
    public void deleteHistory(Context context, String key) {
        ProductRealmOperation productRealmOperation = ProductRealmOperation.getInstance();
        // Deletes the local row only. The searchKeys cache still holds the key until the next
        // loadHistory.
        productRealmOperation.deleteSearchHistoryFromTable(key);
    }

    @Override
    public void clearHistory(Context context, Class entity) {
        ProductRealmOperation productRealmOperation = ProductRealmOperation.getInstance();
        // Clears whichever Realm table the given entity class maps to.
        productRealmOperation.clearTable(entity);
    }
    @Override
    public void insertHistory(Context context, ArrayList<String> history) {
        List<ProductSearchHistoryEntity> historyList = new ArrayList<>();
        for (String s : history) {
            // Each key becomes an entity through the single-argument constructor. All of them are
            // then inserted with one insertAll call.
            historyList.add(new ProductSearchHistoryEntity(s));
        }
        ProductRealmOperation.getInstance().insertAll(historyList);
    }

    @Override
    public void getHotAndHistory(Context context, String history, String searchType, JsonCallback<SearchHostoryEntity> callback) {
        // history is passed as one string, so any joining of several keys is done by the caller.
        new HttpManager().get().url("https://m.shop.example/web/api/search/hotAndHistorySearch/v1")
                .put("history", history)
                .put("searchType", searchType)
                .tag(context).build().execute(callback);
    }
    @Override
    public void deleteHistoryList(Context context, List<String> list, JsonCallback<String> callback) {
        // Sends the keys as a JSON list body to the server. Local rows are not touched here;
        // deleteHistory handles those.
        new HttpManager().postJson().contentList(list)
                .url("https://m.shop.example/web/api/search/deleteHistory/v2")
                .tag(context).build().execute(callback);
    }
    @Override
    public void getPageContent(Context context, ResponseValidatingCallback<PageContentListEntity> callback) {
        // moduleId is fixed, so every call queries the content of that one module.
        new HttpManager().get().url("https://m.shop.example/web/api/pageContent/query/list/v1")
                .put("moduleId", "secondhand-home")
                .tag(context)
                .build().execute(callback);
    }
}
