/*
 * Loads an activity's details for a TopicActFragment through TopicApi and hands the parsed
 * TopicActDetailsData to the fragment. The product count of each result is logged, and the latest
 * result is kept in actDetails.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.topic.model.TopicActDetailsData;
import com.ch999.topic.view.fragment.TopicActFragment;
import com.gardevex.baselib.http.callback.ResponseParser;
import com.gardevex.mylib.Tools.Logger;

import okhttp3.Call;

public class TopicActPresenter {
    TopicActFragment fragment;
     topicbase.TopicApi model = new topicbase.TopicApi();
    TopicActDetailsData actDetails;
    public TopicActPresenter(TopicActFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * type is sent with the request and also decides whether cached data is shown.
     */
    public void loadActDetails(Context context,final int type,String id){
        JsonCallback jsonCallback =new JsonCallback<TopicActDetailsData>(context, new ResponseParser()) {
            @Override
            public void onCache(Object o, int id) {
                super.onCache(o, id);
                // Only type 1 shows cached data; other types wait for the network response.
                if (o != null && type == 1) {
                    actDetails = (TopicActDetailsData) o;
                    Logger.log("++++请求的数据"+actDetails.getMoreproduct().getProduct().size());
                    fragment.onSucc(actDetails);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.log("+++++错误"+e.getMessage());
                fragment.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                 actDetails = (TopicActDetailsData) o;
                // The log line dereferences moreproduct and its product list before the fragment
                // is notified.
                Logger.log("++++请求的数据"+actDetails.getMoreproduct().getProduct().size());
                fragment.onSucc(actDetails);
            }
        };
        model.getActDetails(context,type,id,jsonCallback);
    }
}
