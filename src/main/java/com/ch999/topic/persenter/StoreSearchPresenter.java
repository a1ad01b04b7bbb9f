/*
 * Searches stores by name and cities by text and scene through TopicApi. The parsed results go
 * uncast to one StoreSearchView: stores through onSucc and cities through onCitiesLoaded. Failures
 * of either search go through onFail.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.topic.model.SearchCityBean;
import com.ch999.topic.model.StoreSearchData;
import com.gardevex.baselib.http.callback.ResponseParser;

import java.util.List;

import okhttp3.Call;

import storesearch.StoreSearchView;
import topicbase.TopicApi;

public class StoreSearchPresenter {
    StoreSearchView view;
    TopicApi model = new TopicApi();

    public StoreSearchPresenter(StoreSearchView view) {
        this.view = view;
    }

    public void loadStores(Context context, String storeName) {
        this.model.getStores(context, storeName, new JsonCallback<StoreSearchData>(context, new ResponseParser()) {
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            public void onSucc(Object o, String response, String msg, int id) {
                view.onSucc(o);
            }
        });
    }

    /**
     * scene is forwarded unchanged to getSearchCities along with the typed content, and the result
     * is parsed as a list of SearchCityBean.
     */
    public void loadSearchCities(Context context, String content, String scene) {
        this.model.getSearchCities(context, content, scene, new JsonCallback<List<SearchCityBean>>(context, new ResponseParser()) {
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onFail(e.getMessage());
            }

            public void onSucc(Object o, @Nullable String response, @Nullable String msg, int id) {
                view.onCitiesLoaded(o);
            }
        });
    }
}
