/*
 * Requests the activity categories through TopicApi and hands the result to the BaseView: the
 * parsed object on success, the exception message on failure.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.topic.model.ActData;
import com.gardevex.baselib.http.callback.ResponseParser;

import java.util.List;

import okhttp3.Call;
import topicbase.TopicApi;

/** Loads the activity categories of the Buy page; the list (List&lt;ActData&gt;) reaches the view's onSucc. */
public class TopicJiujiBuyPresenter {
    private final BaseView view;
    private final TopicApi model = new TopicApi();

    public TopicJiujiBuyPresenter(BaseView view) {
        this.view = view;
    }

    public void getActData(Context context) {
        model.getActCategory(context, new JsonCallback<List<ActData>>(context, new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // GetMessage() can return null, so onFail may get null.
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                // Passes the parsed object on; the response text and msg are dropped.
                view.onSucc(o);
            }
        });
    }
}
