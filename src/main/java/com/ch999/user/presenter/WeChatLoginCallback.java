/*
 * Receives the WeChat access-token reply requested by UserCenterPresenter.wxLogin. When the reply
 * has an access_token, it requests the user's profile with that token and the openid, and hands on
 * a WeChatUserInfoCallback that keeps this object so it can reach the presenter and context.
 */
package com.ch999.user.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import okhttp3.Call;

/**
 * 处理微信 access_token 结果，并用 access_token 和 openid 获取微信用户信息
 */
class WeChatLoginCallback extends JsonResponseCallback<String> {
    final UserCenterPresenter presenter;
    final Context loginContext;

    public WeChatLoginCallback(UserCenterPresenter presenter, Context context, CallbackHandler callbackHandler, Context loginContext) {
        super(context,callbackHandler);
        this.presenter = presenter;
        this.loginContext = loginContext;
    }

    @Override
    public void onSucc(Object o, String s, String s1, int i) {
        JSONObject data = JSON.parseObject(o.toString());
        // A reply without access_token ends the login quietly, with no view callback.
        if (data.containsKey("access_token")) {
            presenter.request.getWeixinUserInfo(loginContext,data.getString("access_token"),data.getString("openid"), new WeChatUserInfoCallback(this,loginContext,new CallbackHandler()));
        }
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // Errors go to the presenter's fileView, so the presenter must have been built with a
        // DetailCallback.
        presenter.fileView.onDetailFail("微信授权失败 \n" + e.getMessage());
    }
}
