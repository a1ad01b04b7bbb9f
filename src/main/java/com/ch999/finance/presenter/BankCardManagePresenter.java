/*
 * Drives a status, apply and verification-code flow. requestStatus and requestApply go through the
 * model and show the response message as a title or a subtitle. requestCancel and requestSubmit
 * call an AppApi instance, created in the constructor, to send and then check a verification code.
 * The first two wrap the request in hideLoading and showLoading like the other card presenters;
 * the code-related two report through onSucc, onFail and showEmpty instead.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import finance.contract.ApplyContract;
import okhttp3.Call;

public class BankCardManagePresenter implements ApplyContract.Presenter {
    private ApplyContract.View2 view;
    private ApplyContract.Model model;
    private AppApi api;

    public BankCardManagePresenter(ApplyContract.View2 view, ApplyContract.Model model) {
        this.view = view;
        this.model = model;
        api = new AppApi();
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void requestStatus(Context context,String checkType) {
        view.hideLoading();
        model.fetchStatus(context, new JsonCallback<String>(context,new CallbackHandler()){

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.showLoading();
                view.showTitle(message);
            }
        });
    }

    @Override
    public void requestApply(Context context,String status,String allinCode) {
        view.hideLoading();
        model.fetchApply(context, allinCode, new JsonCallback<String>(context,new CallbackHandler()){

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.showLoading();
                view.showSubtitle(message);
            }
        });
    }

    @Override
    public void requestCancel(Context context, String phone,String type) {

        // This request uses JsonResponseCallback rather than JsonCallback, and onSucc parses data
        // itself as a JSON object, reading its own code and userMsg fields.
        api.sendVerifyCode(context,phone,type,new JsonResponseCallback<String>(context,new CallbackHandler()){

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                JSONObject temp=JSON.parseObject(data.toString());
                // A code of 0 or 2001 counts as success and passes the raw data to onSucc; any
                // other code, or a body with no code key, sends the userMsg field to onFail. For
                // example, a body with code 1 and a userMsg fails with that text.
                if (temp.containsKey("code") && temp.getInteger("code")==0){
                    view.onSucc(data);
                }else if(temp.containsKey("code") && temp.getInteger("code") == 2001){
                    view.onSucc(data);
                }else {
                    view.onFail(temp.getString("userMsg"));
                }
            }
        });
    }

    @Override
    public void requestSubmit(Context context,String code,String type) {
        // The success callback carries no data to the view; showEmpty is its only signal that the
        // code check passed, and failures go to onFail with the exception message.
        api.checkVerifyCode(context, code, type, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            // Inside onSucc the name code refers to the response code, which shadows the
            // verification code argument of requestSubmit.
            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.showEmpty();
            }
        });
    }
}
