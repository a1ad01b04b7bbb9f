/*
 * Drives a product search screen through the ProductFilterListener contract, sending requests to
 * the Model and results to the View. setSearchUrl stores a search type and the query parameters of
 * a URL. searchProducts later sends those parameters only when the filter's search type equals the
 * stored type, so setSearchUrl must run first for them to apply. The gift and special-price
 * lookups are side requests whose errors produce no view callback.
 */
package com.ch999.product.presenter;

import android.content.Context;
import android.net.Uri;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.product.view.baseview.BaseSearchListActivity;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import contract.ProductFilterListener;
import okhttp3.Call;

public class ProductSearchPresenter implements ProductFilterListener.Presenter {

    Context context;

    ProductFilterListener.View view;

    ProductFilterListener.Model model;

    /**
     * Search type recorded by setSearchUrl; it stays null until that runs, and a null value
     * matches no filter's type.
     */
    protected String searchType;

    /**
     * Query parameters from the last setSearchUrl URL, without the HSPID_KEY and SEARCH_TYPE_KEY
     * entries; searchProducts passes this same map.
     */
    private HashMap<String, String> queryParams = new HashMap<>();

    public ProductSearchPresenter(Context context, ProductFilterListener.View view, ProductFilterListener.Model model) {
        this.context = context;
        this.view = view;
        this.model = model;
    }

    @Override
    public void loadGiftInfo(String keyWords) {
        // Spaces are removed from the keywords first. A gift is shown only when its price is above
        // zero, so zero or negative prices show nothing.
        model.getGiftInfo(keyWords.replace(" ", ""), new JsonCallback<GiftEntity>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                GiftEntity entity = (GiftEntity) response;
                if (entity.getPrice() > 0) {
                    view.showGiftInfo(entity);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public void loadSpaciaPrices(String product) {
        model.getSpecialPrices(product, new JsonCallback<ArrayList<SpaciaPriceEntity>>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                view.showSpecialPrices((ArrayList<SpaciaPriceEntity>) response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public void setSearchUrl(String type, String url) {
        searchType = type;
        // The map is cleared before parsing, so a URL that fails to parse or has no query leaves
        // no parameters from an earlier call.
        queryParams.clear();
        try {
            Uri uri = Uri.parse(url);
            // Opaque URIs have no query parameters, so an empty set is used for them.
            Set<String> params = uri.isHierarchical() ? uri.getQueryParameterNames() : new HashSet<String>();
            for (String key : params) {
                String value = uri.getQueryParameter(key);
                // Skips the two reserved keys. For a repeated key getQueryParameter returns the
                // first value, so a=1&a=2 stores a=1.
                if (!BaseSearchListActivity.HSPID_KEY.equals(key)
                        && !BaseSearchListActivity.SEARCH_TYPE_KEY.equals(key)
                        && !queryParams.containsKey(key)) {
                    queryParams.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void searchProducts(String keyWords, String category, String sort, final int pageIndex, final ProSearchFilterBean filter,
                               final boolean loadMore, boolean scroll) {
        HashMap<String, String> params = new HashMap<>();
        //查询参数
        if (filter.getSearchType().equals(searchType)) {
            // The stored map itself is assigned, not a copy; when the types differ the request
            // goes out with an empty map.
            params = queryParams;
        }

        model.searchProducts(keyWords, category, sort, pageIndex, filter, params, scroll, new JsonCallback<ProducListSearchEntity>(context, new CallbackHandler()) {
            @Override
            public void onCache(Object o, String e, int id) {
                super.onCache(o, e, id);
                // Cached results are shown only for a fresh first-page search; load-more and later
                // pages ignore the cache.
                if (!loadMore && pageIndex == 1) {
                    ProducListSearchEntity bean = (ProducListSearchEntity) o;
                    if (bean == null || bean.isEmpty()) {
                        view.showSearchFailed(false, "");
                    } else {
                        view.showSearchResult(bean);
                    }
                }
            }

            @Override
            public void onSucc(Object o, String e, String id, int i) {
                ProducListSearchEntity bean = (ProducListSearchEntity) o;
                // A null or empty result is reported as a non-error failure carrying the status
                // string. Otherwise loadMore appends results, while a fresh search replaces the
                // list and updates the gift flag.
                if (null == bean || bean.isEmpty()) {
                    view.showSearchFailed(false, id);
                } else {
                    if (loadMore) {
                        view.showMoreResult(bean);
                    } else {
                        view.showSearchResult(bean);
                        view.showProductList(bean.getProduct().getPorductList());
                        view.setHasGift(bean.isHasGift());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Request errors are flagged true, which separates them from empty results flagged
                // false.
                view.showSearchFailed(true, e.getMessage());
            }

        });
    }
}
