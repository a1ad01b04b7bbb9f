/*
 * Drives a topic's frame screen: loading the frame layout, resolving a location for a frame, and
 * submitting a name and phone number. Each call reports to its own target: loadFrame to view,
 * loadFrameLocation to locatView and submitFrame to submitView. The four constructors decide which
 * of these are set, and only the three-argument one sets all of them. A non-null cached frame is
 * shown before the network result, and the latest frame is kept in frameData.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.topic.model.FrameData;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.gardevex.baselib.http.callback.ResponseParser;

import okhttp3.Call;

public class TopicFramePresenter {
    topicbase.TopicApi model = new topicbase.TopicApi();
    BaseView view;
    FrameData frameData;
    SubmitInterFace submitView;
    TopicLocatInterface locatView;
    public TopicFramePresenter(BaseView view){
        this.view = view;
    }
    public TopicFramePresenter(TopicLocatInterface locatView){
        this.locatView = locatView;
    }

    /**
     * This constructor lets one presenter serve all three calls.
     */
    public TopicFramePresenter(TopicLocatInterface locatView, BaseView view, SubmitInterFace submitView) {
        this.locatView = locatView;
        this.view = view;
        this.submitView = submitView;
    }

    public TopicFramePresenter(SubmitInterFace submitView){
        this.submitView = submitView;
    }
    public void loadFrame(Context context, String tid){
        JsonCallback jsonCallback =new JsonCallback<FrameData>(context, new ResponseParser()) {
            @Override
            public void onCache(Object o, int id) {
                super.onCache(o, id);
                if (o != null) {
                    frameData = (FrameData) o;
                    view.onSucc(frameData);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                view.onFail(e.getMessage());

            }

            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                frameData = (FrameData) o;
                view.onSucc(frameData);
            }
        };
        model.getFrame(context,tid, jsonCallback);
    }

    /**
     * aid is sent together with tid; the payload is parsed as a String and handed to succs uncast.
     */
    public void loadFrameLocation(Context context, String tid, String aid){
        JsonCallback jsonCallback =new JsonCallback<String>(context, new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                locatView.fail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                locatView.succs(o);
            }
        };

        model.getFrameLocation(context,tid,aid, jsonCallback);
    }

    /**
     * The name and phone number go to submitFrameData as given, with no checks here, and the
     * server's reply is passed to isSucc uncast.
     */
    public void submitFrame(Context context, String tid, String name, String phoneNum){

        JsonCallback jsonCallback =new JsonCallback<String>(context, new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {

                submitView.isFail(e.getMessage());

            }

            @Override
            public void onSucc(Object o, String response, String msg, int id) {

                submitView.isSucc(o);
            }
        };
        model.submitFrameData(context,tid,name,phoneNum,jsonCallback);
    }
}
