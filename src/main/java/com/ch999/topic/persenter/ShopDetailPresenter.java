/*
 * Loads a store's detail record and its comment summary through TopicApi. Each result is cast to
 * its model type and handed to the same BaseView, and errors arrive as onFail with the exception
 * message.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.topic.model.ShopdetailData;
import com.gardevex.baselib.http.callback.ResponseParser;

import okhttp3.Call;

public class ShopDetailPresenter {
    topicbase.TopicApi model;
    BaseView view;
    Context context;
    public ShopDetailPresenter(Context context, BaseView view) {
        this.context = context;
        this.model = new topicbase.TopicApi();
        this.view = view;
    }

    /**
     * lon is sent along with the id to getShopDetail; the request and callback use the context
     * argument, not the field.
     */
    public void loadShopDetail(Context context,int id,String lon){
        model.getShopDetail(context, id,lon, new JsonCallback<ShopdetailData>(context,new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                ShopdetailData data = (ShopdetailData) o;
                view.onSucc(data);
            }
        });
    }
    public void loadShopComment(Context context,String storeId){
        model.getShopComment(context, storeId, new JsonCallback<ShopdetailData.ShopCommentBean>(context,new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                // The view's onSucc receives both ShopdetailData and ShopCommentBean, so it must
                // tell them apart by type.
                ShopdetailData.ShopCommentBean commentBean = (ShopdetailData.ShopCommentBean) o;
                view.onSucc(commentBean);
            }
        });
    }
}
