/*
 * Lists a topic's comments and posts new ones through TopicApi, reporting both to one BaseView.
 * Its onSucc therefore receives either the comment list payload or a single CommentEntity.
 */
package com.ch999.topic.persenter;

import android.app.Activity;
import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.topic.model.TopicCommData;
import com.gardevex.baselib.http.callback.ResponseParser;

import okhttp3.Call;

import topicbase.TopicApi;

public class TopicCommentPresenter {
    BaseView view;
    TopicApi model = new TopicApi();
    public TopicCommentPresenter(BaseView view){
        this.view = view;
    }
    /**
     * sort is forwarded unchanged; the payload is parsed as a String and passed on uncast.
     */
    public void loadComments(Activity context, String tid, String sort){
        JsonCallback jsonCallback =new JsonCallback<String>(context, new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                view.onSucc(o);
            }
        };
        model.getComments(context,tid, sort,jsonCallback);
    }
    public void submitComment(Context context,String tid, String content){
        JsonCallback jsonCallback =new JsonCallback<TopicCommData.CommentEntity>(context, new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                // After posting, a toast echoes the comment text from the server's reply before
                // the view gets the entity.
                TopicCommData.CommentEntity data = (TopicCommData.CommentEntity) o;
                ToastUtils2.show(context,"评论内容:"+data.getComment());
                view.onSucc(data);
            }
        };
        model.addComment(context,tid, content,jsonCallback);
    }
}
