/*
 * Sends store list requests through TopicApi and passes the outcome to the BaseView: the parsed
 * object on success, the exception message on failure. The nearby search and the keyword search
 * share one callback shape.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.topic.model.StoreData2;
import com.gardevex.baselib.http.callback.ResponseParser;

import java.util.List;

import okhttp3.Call;

/** Loads store lists for the store screens; the list (List<StoreData2>) reaches the view in onSucc. */
public class StoreListPresenter {
    private final BaseView view;
    private final topicbase.TopicApi model = new topicbase.TopicApi();

    public StoreListPresenter(BaseView view) {
        this.view = view;
    }

    public void getNearStores(Context context, double latitude, double longitude) {
        // Latitude comes before longitude in both this method and the API call.
        model.getNearStores(context, latitude, longitude, callback(context));
    }

    public void getStores(Context context, String keyWord, String position, String city) {
        model.getStores(context, keyWord, position, city, callback(context));
    }

    /**
     * Builds a new callback for each request, bound to the given Context.
     */
    private JsonCallback<List<StoreData2>> callback(Context context) {
        return new JsonCallback<List<StoreData2>>(context, new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // GetMessage() can return null, so the view may receive null.
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                view.onSucc(o);
            }
        };
    }
}
