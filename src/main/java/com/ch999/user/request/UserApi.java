/*
 * Sends the login, registration, verification and account-binding requests, plus direct calls to
 * the WeChat and QQ open APIs. Every public method creates its own HttpManager, chooses GET or
 * POST, attaches fields, tags the request with the given Context or Activity and passes the
 * callback to execute. Nothing is returned, and the class holds no state. login and
 * sendDynamicPwdSms build their fields through two static helpers that drop empty optional values,
 * while the other methods put every argument as given. Each request that carries a password goes
 * out as POST.
 */
package com.ch999.user.request;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.ApiUrls;
import com.ch999.jiujibase.config.ThirdPartyConfig;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.user.model.CMCCLoginData;
import com.ch999.user.model.CheckBindPhoneResult;
import com.ch999.user.model.QQInfo;
import com.ch999.user.model.ReLoginInfo;
import com.ch999.util.AData;
import com.ch999.util.NewUserData;
import com.ch999.util.WXData;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP API requests for user authentication and related flows.
 */
public class UserApi {
    public UserApi() {
    }

    /**
     * 获取微信用户信息
     */
    public void getWeixinUserInfo(Context context, String access_token, String openId,
                              JsonResponseCallback<WXData> callback) {
        // Goes straight to WeChat's open API rather than the app backend. The token and openid
        // come from a prior OAuth exchange such as getWeixinAccessToken.
        HttpManager manager = new HttpManager();
        manager.get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .putString("access_token", access_token)
                .putString("openid", openId)
                .tag(context).build().execute(callback);
    }

    /**
     * QQ/微信绑定账号
     * weixinInfo 仅在 bindType 不为 "1" 时提交
     */
    public void bindAccount(Context context, final String bindType, String unionId,
                                          String type, final String username, String password, String openId,
                                          final String nickname, String weixinInfo, JsonCallback<NewUserData.DataBean> jsonCallback){
        // "1".equals tolerates a null bindType and treats it as not 1, so a null bindType still
        // sends weixinInfo. Only the exact value "1" leaves weixinInfo out.
        HashMap<String, String> params = new HashMap<>();
        if(!"1".equals(bindType)){
            params.put("weixinInfo", weixinInfo);
        }
        // The optional map goes in first through putParams, and the seven fixed fields follow
        // whatever their values.
        new HttpManager()
                .post()
                .url("https://m.mall.example/web/api/user/qqOrWeixinBind/v1")
                .putParams(params)
                .putString("type", type)
                .putString("username", username)
                .putString("password", password)
                .putString("openId", openId)
                .putString("bindType", bindType)
                .putString("unionId", unionId)
                .putString("nickname", nickname)
                .tag(context)
                .build()
                .execute(jsonCallback);
    }
    /**
     * 检查手机号绑定情况
     */
    public void checkBindByPhone(Context context, String phone, String type,
                                 JsonCallback<CheckBindPhoneResult> callback){
        HttpManager httpManager = new HttpManager();
        httpManager.get()
                .url("https://m.mall.example/web/api/user/checkBindByPhone")
                .putString("phone", phone)
                .putString("type", type)
                .tag(context)
                .build()
                .execute(callback);

    }
    /**
     * 注册短信验证码校验
     * (mobile String是 联系手机号码
     * SMSCode	String是 验证码)
     */
    public void sendRegisterVerification(Context context, String mobile, String SMSCode,
                                         JsonCallback<String> callback){
        HttpManager httpManager = new HttpManager();
        httpManager.get()
                .url("https://m.mall.example/web/api/user/registerVerification/v1")
                .putString("mobile", mobile)
                .putString("SMSCode", SMSCode)
                .tag(context)
                .build()
                .execute(callback);

    }
    /**
     * 发送登录验证码 获取验证码
     *
     * @param phone
     * @param imgCode
     */
    public void sendDynamicPwdSms(Context context, String phone, String imgCode,
                                  boolean needCheck,
                                  JsonResponseCallback<String> callback) {
        // Fields come from buildDynamicPwdParams, so verify and needCheck are present only when an
        // image code is given or needCheck is true.
        new HttpManager()
                .post()
                .url("https://m.mall.example/web/api/dynamicPwdSms/v2")
                .putParams(buildDynamicPwdParams(phone, imgCode, needCheck))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 登录
     * @param uname
     * @param type 登录类型
     * @param password  密码
     * @param smsCode   验证码
     */
    public void login(Context context, String uname, String password, int type,
                                  String smsCode, String openId, String unionId,
                                  JsonResponseCallback<String> callback) {
        // Posts the map from buildLoginParams, so the optional fields are included only when they
        // are non-empty.
        new HttpManager()
                .post()
                .url("https://m.mall.example/web/api/user/login/v2")
                .putParams(buildLoginParams(uname, password, type, smsCode, openId,
                        unionId))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * phone is always put, even when it is null or empty. verify is added only for a non-empty
     * imgCode, and needCheck only when it is true, as the string "1" and never as "0". For
     * example, ("a", "", true) yields {phone=a, needCheck=1}.
     */
    private static Map<String, String> buildDynamicPwdParams(String phone, String imgCode,
                                                             boolean needCheck) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        if (!StringUtils.isEmpty(imgCode)) {
            params.put("verify", imgCode);
        }
        if (needCheck) {
            params.put("needCheck", "1");
        }
        return params;
    }

    /**
     * username and password are always put, and type becomes text by concatenation, so 3 turns
     * into "3". Each of smsCode, openId and unionId is added only when StringUtils.isEmpty is
     * false. A call with all three null yields just three keys: username, password and type.
     */
    private static Map<String, String> buildLoginParams(String userName, String pwd, int type,
                                                        String smsCode, String openId,
                                                        String unionId) {
        Map<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", pwd);
        params.put("type", type + "");
        if (!StringUtils.isEmpty(smsCode)) {
            params.put("verify", smsCode);
        }
        if (!StringUtils.isEmpty(openId)) {
            params.put("openId", openId);
        }
        if (!StringUtils.isEmpty(unionId)) {
            params.put("unionId", unionId);
        }
        return params;
    }
    /**
     * 获取登录信息
     */
    public void getReLoginInfo(Context context,JsonCallback<ReLoginInfo> jsonCallback){
        HttpManager httpManager = new HttpManager();
        httpManager.get()
                .url("https://m.mall.example/web/api/user/reLoginInfo/v1")
                .tag(context)
                .build()
                .execute(jsonCallback);

    }
    /**
     * 获取qq信息
     *
     * @param callback
     */
    public void getQqUserInfo(Context mContext,JSONObject jsonObject, JsonResponseCallback<QQInfo> callback){
        // access_token and openid are read with fastjson's getString, which yields null for a
        // missing key. A null jsonObject throws before any request is built. The app id is taken
        // from ThirdPartyConfig.qqAppId.
        HttpManager httpManager = new HttpManager();
        httpManager.get()
                .url("https://graph.qq.com/user/get_simple_userinfo")
                .putString("access_token", jsonObject.getString("access_token"))
                .putString("oauth_consumer_key", ThirdPartyConfig.qqAppId)
                .putString("openid", jsonObject.getString("openid"))
                .putString("format", "josn")
                .tag(mContext)
                .build()
                .execute(callback);
    }
    /**
     * 获取微信授权信息
     *
     */
    public void getWeixinAccessToken(Context context,  String weixinAppId, String appSecret,
                                     String code, JsonResponseCallback<String> jsonCallback){
        // appId appSecret grantType
        HttpManager httpManager = new HttpManager();
        // Exchanges a WeChat authorization code for an access token using the fixed grant_type
        // authorization_code. The caller supplies the app id and secret, and the answer reaches a
        // callback typed as String.
        httpManager.get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .putString("appid", weixinAppId)
                .putString("secret", appSecret)
                .putString("code", code)
                .putString("grant_type", "authorization_code")
                .tag(context)
                .build()
                .execute(jsonCallback);
    }
    /**
     * 验证手机
     *
     */
    public void validToken(Context mContext, String token,JsonCallback<CMCCLoginData> callback) {
        // Posts the single token field, and the answer is parsed as CMCCLoginData.
        new HttpManager()
                .post()
                .url("https://m.mall.example/web/api/user/validToken/v2")
                .putString("token", token)
                .tag(mContext)
                .build()
                .execute(callback);
    }
    /**
     * 上报应用安装信息
     *
     */
    public void insertAppInstall(Activity activity, AData aData, JsonResponseCallback<String> callback){
        // Unlike the rest, this targets ApiUrls.actionUrl and selects the operation with
        // act=InsertAppInstall. Identity fields come from aData, the IMEI from
        // StringUtils.getImei(activity) and the user id from BaseInfo, all read at call time, so
        // aData must be non-null. plat is fixed at "1".
        HttpManager httpManager = new HttpManager();
        httpManager.get()
                .url(ApiUrls.actionUrl)
                .putString("act", "InsertAppInstall")
                .putString("ch999id", aData.getUserName())
                .putString("ch999name", aData.getName())
                .putString("area", aData.getArea())
                .putString("imei", StringUtils.getImei(activity))
                .putString("plat", "1")
                .putString("userid", BaseInfo.getInstance(activity).getInfo().getUserId())
                .tag(activity).build().execute(callback);
    }
    /**
     * Third-party QQ/WeChat login
     *
     */
    public void qqOrWeixinLogin(Context mContext, String type, String openId,
                                String unionId,  JsonResponseCallback<String> callback){
        // Posts just openId, type and unionId, with no password or code.
        HttpManager httpManager = new HttpManager();
        httpManager.post().url("https://m.mall.example/web/api/user/qqOrWeixinLogin/v1")
                .putString("openId", openId) // 用户身份识别码
                .putString("type", type) // 登录类型
                .putString("unionId", unionId)
                .tag(mContext)
                .build()
                .execute(callback);
    }
    /**
     * 注册
     *
     * @param mobile       手机号码
     * @param SMSCode      验证码
     * @param password     密码
     * @param openId
     * @param jsonCallback
     */
    public void register(Context mContext, String mobile, String SMSCode,
                         String password, String openId,  JsonCallback<NewUserData.DataBean> jsonCallback) {
        // Posts all four fields as given, including openId when it is null.
        HttpManager httpManager = new HttpManager();
        httpManager.post().url("https://m.mall.example/web/api/user/register/v1")
                .putString("mobile", mobile)
                .putString("SMSCode", SMSCode)
                .putString("password", password)
                .putString("openId", openId)
                .tag(mContext)
                .build()
                .execute(jsonCallback);

    }
    /**
     * 注册发送验证码
     */
    public void sendRegisterSmsCode(Context mContext, String mobile, String imgCode,
                                   JsonCallback<String> callback){
        // imgCode is always put here, unlike sendDynamicPwdSms, which drops an empty image code.
        new HttpManager()
                .get()
                .url("https://m.mall.example/web/api/user/registerSendVerify/v2")
                .putString("mobile", mobile)
                .putString("imgCode", imgCode)
                .tag(mContext)
                .build()
                .execute(callback);
    }
    /**
     * Posts the mobile number, the received validCode and the new password together in one form.
     */
    public void updatePassword(Context mContext,String mobile,String validCode,String password, JsonCallback<String> callback) {
        HttpManager httpManager = new HttpManager();
        httpManager.post().url("https://m.mall.example/web/api/user/updatePwd/v2")
                .putString("validCode", validCode)
                .putString("mobile", mobile)
                .putString("password", password)
                .tag(mContext)
                .build()
                .execute(callback);
    }
}
