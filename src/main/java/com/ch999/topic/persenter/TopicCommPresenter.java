/*
 * Loads a topic's comment data through TopicApi and forwards it, cast to TopicCommData, to a
 * BaseView. A non-null cached copy is shown before the network result, and both are kept in
 * commData.
 */
package com.ch999.topic.persenter;

import android.app.Activity;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.topic.model.TopicCommData;
import com.gardevex.baselib.http.callback.ResponseParser;

import okhttp3.Call;

public class TopicCommPresenter {
    BaseView view;
    topicbase.TopicApi model = new topicbase.TopicApi();
    TopicCommData commData;
    public TopicCommPresenter(BaseView view){
        this.view = view;
    }


    public void loadTopicComm(Activity context, String tid){
        JsonCallback jsonCallback =new JsonCallback<TopicCommData>(context, new ResponseParser()) {
            @Override
            public void onCache(Object o, int id) {
                super.onCache(o, id);
                if (o != null) {
                    commData = (TopicCommData) o;
                    view.onSucc(commData);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                commData = (TopicCommData) o;
                view.onSucc(commData);
            }
        };

        // The Activity serves as the request context and also backs the callback.
        model.getTopicComm(context,
                tid,jsonCallback);
    }
}
