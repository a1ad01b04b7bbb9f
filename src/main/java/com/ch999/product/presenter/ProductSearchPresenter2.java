/*
 * Presenter for the product search screen that passes view requests to the model and pushes the
 * results back to the view: history, the default keyword, immediate suggestions and the search
 * page data. A successful saveHistory triggers loadSearchData. loadSearchData sends the locally
 * stored history only when a user id is present. On success it caches the history returned by the
 * server, fills the view's extra sections, and then shows either the local history (no user id) or
 * the server history (user id present). Callbacks are bound to the context held since
 * construction, while model calls mostly receive the caller's context.
 */
package com.ch999.product.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.product.data.ImmediateSearchEntity;
import com.ch999.product.data.PageContentListEntity;
import com.ch999.product.data.ProductRealmOperation;
import com.ch999.product.data.ProductSearchHistoryEntity;
import com.ch999.product.data.SearchHostoryEntity;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.http.iface.DataResponse;

import product.api.SearchHistoryManager;
import contract.ProductSearchContract;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProductSearchPresenter2 implements ProductSearchContract.Presenter {

    private Context context;
    private ProductSearchContract.View view;
    private ProductSearchContract.Model model;
    /**
     * The only keyword code for which loadDefaultKeyword sends a request.
     */
    private int defaultKeywordCode = 3;

    /**
     * The concrete activity and manager are stored through their contract interfaces, and the
     * presenter registers itself with the view right away.
     */
    public ProductSearchPresenter2(ProductSearchActivity view, SearchHistoryManager model, Context context) {
        this.view = view;
        this.model = model;
        view.setPresenter(this);
        this.context = context;
    }

    @Override
    public void loadHistory(Context context) {
        // On success the result is cast to a raw ArrayList and shown as is; on failure the view is
        // left untouched.
        model.loadHistory(context, new DataResponse() {
            @Override
            public void onSucc(Object obj) {
                view.showHistory((ArrayList) obj);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void removeHistory(Context context, String history) {
        model.removeHistory(context, history);
    }

    /**
     * 获取后端默认搜索关键字
     */

    @Override
    public void loadDefaultKeyword(Context context, String keywordCode) {
        // Only an integer string passes, and only the code equal to defaultKeywordCode sends a
        // request. For example, "3" parses to 3 and requests the keyword, "5" is ignored, and "03"
        // fails the pattern.
        if (RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", keywordCode)) {
            int code = Integer.valueOf(keywordCode);
            if (code == defaultKeywordCode) {
                model.loadDefaultKeyword(context, new ResponseValidatingCallback<PageContentListEntity>(context) {
                    @Override
                    public void onSucc(PageContentListEntity data, @Nullable String msg, @Nullable String ok, int id) {
                        // Only the first keyword's title is used; an empty list leaves the view's
                        // default keyword unchanged.
                        if (data.getSerachKeywor().size() > 0) {
                            view.setDefaultKeyword(data.getSerachKeywor().get(0).getTitle());
                        }
                    }

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * 获取即时搜索数据
     */
    @Override
    public void loadImmediateSearch(Context context, String keyword, String projectId) {
        // The request uses the context passed in, but the callback is bound to the presenter's own
        // context; errors are ignored, so the view keeps its previous suggestions.
        model.loadImmediateSearch(context, keyword, projectId, new JsonCallback<ArrayList<ImmediateSearchEntity>>(this.context, new CallbackHandler()) {
            @Override
            public void onSucc(Object obj, String msg, String ok, int id) {
                view.showImmediateSearch(((ArrayList<ImmediateSearchEntity>) obj));
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public void clearHistory(Context context, String userId) {
        model.clearHistory(context, userId);
    }

    @Override
    public void saveHistory(Context context, List<String> historyList, String keyword) {
        // The page is reloaded only after the history save succeeds, so a failed save never calls
        // loadSearchData.
        model.saveHistory(context, historyList, new JsonCallback<String>(this.context, new CallbackHandler()) {
            @Override
            public void onSucc(Object obj, String msg, String ok, int id) {
                loadSearchData(keyword);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadSearchData(String keyword) {
        // Guests send an empty history string; logged-in users send the local Realm history joined
        // by commas.
        String searchHistory = "";
        if (!TextUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            searchHistory = getSearchHistoryText(context);
        }
        model.loadSearchData(context, searchHistory, keyword, new JsonCallback<SearchHostoryEntity>(this.context, new CallbackHandler()) {
            @Override
            public void onSucc(Object obj, String msg, String ok, int id) {
                SearchHostoryEntity searchHostoryEntity = ((SearchHostoryEntity) obj);
                // A null or empty response returns early and leaves every view section as it was.
                if (searchHostoryEntity == null || searchHostoryEntity.isEmpty()) {
                    return;
                }
                searchHostoryEntity.getHotSearch();
                ArrayList<String> history = searchHostoryEntity.getHistory();
                // The local cache is only overwritten when the server returns at least one history
                // entry.
                if (history != null && history.size() > 0) {
                    model.cacheHistory(ProductSearchPresenter2.this.context, history);
                }
                view.showSearchExtra(searchHostoryEntity.getSearchExtr());
                view.showAdvertise(searchHostoryEntity.getAdvertise());
                view.showUrlSearches(searchHostoryEntity.getUrlSearches());
                // Guests see the locally stored history, loaded asynchronously through
                // loadHistory; logged-in users see the server list, which can be null or empty.
                if (TextUtils.isEmpty(BaseInfo.getInstance(ProductSearchPresenter2.this.context).getInfo().getUserId())) {
                    loadHistory(ProductSearchPresenter2.this.context);
                } else {
                    view.showHistory(history);
                }
                view.showSearchKeyword(searchHostoryEntity.getSearchKeyword());
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public void openActivity(Context context, Class classPath) {
        model.openActivity(context, classPath);
    }

    /**
     * Reads every stored search record newest first by searchTime and joins their keys with
     * commas, with no trailing comma. For example, records "b" (newer) and "a" give "b,a", and no
     * records give "".
     */
    public String getSearchHistoryText(Context context) {
        RealmResults historyList1 = ProductRealmOperation.getInstance().findAll(ProductSearchHistoryEntity.class, "searchTime", Sort.DESCENDING);
        StringBuilder sb = new StringBuilder();
        int size = historyList1.size();
        for (int i = 0; i < size; i++) {
            sb.append(((ProductSearchHistoryEntity) historyList1.get(i)).getSearchKey());
            if (i < size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }


}
