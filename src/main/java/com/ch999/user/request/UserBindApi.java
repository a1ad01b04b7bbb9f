/*
 * Sends the account-binding requests for the signed-in user: a GET that checks the bind info and a
 * POST that manages binding. Both read the public context field for tagging, and checkUserBindInfo
 * also uses it to fetch the user id from BaseInfo. It must therefore be set, through the Context
 * constructor or directly, before either call.
 */
package com.ch999.user.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.user.model.BindUserInfo;
import com.ch999.user.model.UserBindManageData;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.Tools.StringUtils;

/**
 User account binding API requests.
 */
public class UserBindApi {
    private static String userApiBase = "https://m.mall.example/web/api/user/";
    public Context context;
    public UserBindApi() {
    }
    /**
     * 检查用户绑定信息
     */
    public void checkUserBindInfo(JsonCallback<BindUserInfo> jsonCallback) {
        // With no stored user id the method returns without sending a request, and the callback is
        // never called. The time parameter differs on every call.
        String userId = BaseInfo.getInstance(context).getInfo().getUserId();
        if(!TextUtils.isEmpty(userId)) {
            new HttpManager()
                    .get()
                    .url(userApiBase + "checkUserBindInfo/v1")
                    .putString("userid", userId)
                    .putString("time", String.valueOf(System.currentTimeMillis()))
                    .tag(context)
                    .build()
                    .execute(jsonCallback);
        }
    }

    /**
     * unbindToWhere is sent as kinds, type is always 1, and the boolean named type goes out as
     * rebindFlag. The fields are posted as a form, so the password stays out of the URL.
     */
    public void userBindManage(String popenId , int unbindToWhere, String operate, String popenUid, String pnickname, String ppassword, boolean type, String pweixinInfo, String verifyCode, JsonCallback<UserBindManageData> jsonCallback) {
        // A non-empty weixinInfo is parsed as a JSON object and serialized again, so it must be
        // JSON object text or fastjson throws before anything is sent. Null and empty values pass
        // through unchanged.
        String weixinInfo = pweixinInfo;
        if(!StringUtils.isEmpty(pweixinInfo)) {
            weixinInfo = JSON.parseObject(pweixinInfo).toJSONString();
        }
        new HttpManager()
                .post()
                .url(userApiBase + "userBindManage/v2")
                .putString("password", ppassword)
                .putString("operate", operate)
                .putString("openid", popenId)
                .putInt("kinds", unbindToWhere)
                .putString("unionid", popenUid)
                .putInt("type", 1)
                .putBoolean("rebindFlag", type)
                .putString("weixinInfo", weixinInfo)
                .putString("nickname", pnickname)
                .putString("verifyCode", verifyCode)
                .tag(context)
                .build()
                .execute(jsonCallback);
    }

    public UserBindApi(Context context) {
        this.context = context;
    }
}
