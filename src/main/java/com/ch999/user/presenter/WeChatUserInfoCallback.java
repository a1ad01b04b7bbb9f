/*
 * Receives the WeChat profile, stores it in the presenter's wxData and starts a HeadImageSaveTask,
 * which reads wxData for the image URL. Failures go to fileView with the same prefix as the token
 * step.
 */
package com.ch999.user.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.util.WXData;
import com.gardevex.baselib.http.callback.CallbackHandler;

import okhttp3.Call;

/**
 * 获取微信用户信息
 */
class WeChatUserInfoCallback extends JsonResponseCallback<WXData> {

    final WeChatLoginCallback loginCallback;

    public WeChatUserInfoCallback(WeChatLoginCallback loginCallback, Context context, CallbackHandler callbackHandler) {
        super(context,callbackHandler);
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSucc(Object o, String s, String s1, int i) {
        // Must be set before execute(), because doInBackground reads the head-image URL from it.
        loginCallback.presenter.wxData = (WXData) o;
        new HeadImageSaveTask(this).execute();
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        loginCallback.presenter.fileView.onDetailFail("微信授权失败 \n" + e.getMessage());
    }
}
