package com.ch999.user.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.ThirdPartyConfig;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.statistics.Statistics;
import com.ch999.user.model.CMCCLoginData;
import com.ch999.user.model.CheckBindPhoneResult;
import com.ch999.user.model.QQInfo;
import com.ch999.user.model.ReLoginInfo;
import com.ch999.user.request.UserApi;
import com.ch999.user.request.UserCallbacks;
import com.ch999.user.view.NewLoginFragment;
import com.ch999.util.NewUserData;
import com.ch999.util.UserData;
import com.ch999.util.WXData;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import okhttp3.Call;

/**
 * Login requests of the login, binding and safe verification screens. Built with the screen's
 * callbacks: a UserInfoCallback (password / SMS login, third-party login, safe verification) or a
 * BindPhoneCallback (binding a phone to a QQ or WeChat login). A login answer's member is kept
 * until the screen asks to save it (saveUserInfo).
 */
public class LoginPresenter {
    public static final String QQ_LOGIN_TYPE = "qq";
    public static final String WECHAT_LOGIN_TYPE = "wechat";
    /** Answer code: the request needs the image captcha first. */
    public static final int NEED_IMAGE_CODE = 1005;
    /** Answer code of a third-party login whose account is bound to no member yet. */
    public static final int NEED_BINDING = 2001;

    private UserCallbacks.UserInfoCallback view;
    private UserCallbacks.BindPhoneCallback bindView;
    private final UserApi request = new UserApi();
    private UserData userData;
    private Tencent tencent;

    /** Hands the QQ answer of Tencent.login (its openid and access token) on to the mall login. */
    public final IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject json = JSON.parseObject(String.valueOf(response));
            loginWithQq(json);
        }

        @Override
        public void onError(UiError error) {
            view.onWarning("QQ登录失败：" + error.errorMessage);
        }

        @Override
        public void onCancel() {
            view.onWarning("已取消QQ登录");
        }
    };

    public LoginPresenter(UserCallbacks.UserInfoCallback view) {
        this.view = view;
    }

    public LoginPresenter(UserCallbacks.BindPhoneCallback bindView) {
        this.bindView = bindView;
    }

    /**
     * 账号密码登录 / 验证码登录: type 2 is the password, type 1 an SMS code (sent as the password);
     * verifyCode is the image captcha when one was asked for.
     */
    public void registerByPhone(Activity activity, String account, String password, int type,
                                String verifyCode, String openId, String unionId) {
        view.onLoadStart();
        request.login(activity, account, password, type, verifyCode, openId, unionId,
                new JsonResponseCallback<String>(activity, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object response, String extra, String msg, int id) {
                        view.onComplete();
                        int code = getRequestCode();
                        if (code != 0) {
                            // Accepted, but the password must be changed first.
                            view.onStatus(msg, code);
                            return;
                        }
                        onLoggedIn(JSON.parseObject(response.toString()).getObject("data", UserData.class));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onComplete();
                        if (getRequestCode() == NEED_IMAGE_CODE) {
                            view.showCodeDialog();
                        } else if (!StringUtils.isEmpty(verifyCode)) {
                            view.onWarning(e.getMessage());
                        } else {
                            view.onError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取登录验证码 for the login screen: needCheck asks the server to check the image captcha
     * imgCode. A sent code reaches onFinish3; an answer asking for the image captcha opens it.
     */
    public void loginByPasswordForLoginView(Context context, String phone, String imgCode,
                                            boolean needCheck) {
        request.sendDynamicPwdSms(context, phone, imgCode, needCheck,
                new JsonResponseCallback<String>(context, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object response, String extra, String msg, int id) {
                        view.onSucc(StringUtils.isEmpty(msg) ? "验证码已发送" : msg);
                        view.onFinish3();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getRequestCode() == NEED_IMAGE_CODE) {
                            view.showCodeDialog();
                        } else {
                            view.onWarning(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取绑定验证码 for the binding screen: a sent code reaches onFinish2; a refused first request
     * goes to onCodeError (the swipe captcha), a refused checked one to onPhoneError.
     */
    public void loginByPassword(Context context, String phone, String imgCode, boolean needCheck) {
        request.sendDynamicPwdSms(context, phone, imgCode, needCheck,
                new JsonResponseCallback<String>(context, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object response, String extra, String msg, int id) {
                        bindView.onFinish2();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (needCheck) {
                            bindView.onPhoneError(e.getMessage());
                        } else {
                            bindView.onCodeError(e.getMessage());
                        }
                    }
                });
    }

    /** 检查手机号绑定情况 before a binding code is sent. */
    public void checkBindPhone(Context context, String phone, String type) {
        request.checkBindByPhone(context, phone, type,
                new JsonCallback<CheckBindPhoneResult>(context, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object data, String extra, String msg, int id) {
                        bindView.onBindPhoneChecked(true, (CheckBindPhoneResult) data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        bindView.onMessage(e.getMessage());
                    }
                });
    }

    /**
     * 绑定手机号: binds the QQ / WeChat account (openId, unionId) to the phone with its SMS code
     * and logs the member in.
     */
    public void quickLogin(Activity activity, String bindType, String unionId, String phone,
                           String code, String openId, String type, String nickname,
                           String weixinInfo) {
        request.bindAccount(activity, bindType, unionId, type, phone, code, openId, nickname,
                weixinInfo, new JsonCallback<NewUserData.DataBean>(activity, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object data, String extra, String msg, int id) {
                        NewUserData.DataBean bean = (NewUserData.DataBean) data;
                        userData = toUserData(String.valueOf(bean.getUserId()), bean.getUsername(),
                                bean.getSignTicket());
                        saveUserInfo(activity);
                        bindView.onResult(bean);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        bindView.onPhoneError(e.getMessage());
                    }
                });
    }

    /** 获取登录信息 of the member safe verification asks to log in again. */
    public void reLogin(Context context) {
        request.getReLoginInfo(context, new JsonCallback<ReLoginInfo>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                view.onSucc(data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }
        });
    }

    /** 一键登录: checks the one-key login token and logs its member in. */
    public void cmccLogin(Activity activity, String token) {
        request.validToken(activity, token, new JsonCallback<CMCCLoginData>(activity, new CallbackHandler()) {
            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                CMCCLoginData login = (CMCCLoginData) data;
                onLoggedIn(toUserData(login.getUserId(), login.getUsername(), login.getSignTicket()));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onWarning(e.getMessage());
            }
        });
    }

    /**
     * QQ or WeChat login. QQ goes through Tencent.login (its answer reaches qqLoginListener);
     * WeChat sends an auth request to the WeChat app, whose code comes back through the bus
     * (loginWithWeChat). Without the app the screen gets a warning.
     */
    public void startThirdPartyLogin(Fragment fragment, String type) {
        Context context = fragment.getContext();
        if (QQ_LOGIN_TYPE.equals(type)) {
            tencent = Tencent.createInstance(ThirdPartyConfig.qqAppId, context);
            tencent.login(fragment, "all", qqLoginListener);
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(context, ThirdPartyConfig.wxAppId, true);
            if (!api.isWXAppInstalled()) {
                view.onWarning("您还未安装微信客户端");
                return;
            }
            api.registerApp(ThirdPartyConfig.wxAppId);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = NewLoginFragment.wxLoginTag;
            api.sendReq(req);
        }
    }

    public void logoutQq(Fragment fragment) {
        if (tencent != null) {
            tencent.logout(fragment.getContext());
        }
    }

    /** Continues a WeChat login with the authorization code the WeChat app returned (none: nothing). */
    public void loginWithWeChat(Activity activity, String code) {
        if (StringUtils.isEmpty(code)) {
            return;
        }
        request.getWeixinAccessToken(activity, ThirdPartyConfig.wxAppId, "YOUR_WX_APP_SECRET", code,
                new JsonResponseCallback<String>(activity, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object response, String extra, String msg, int id) {
                        JSONObject token = JSON.parseObject(response.toString());
                        request.getWeixinUserInfo(activity, token.getString("access_token"), token.getString("openid"),
                                new JsonResponseCallback<WXData>(activity, new CallbackHandler()) {
                                    @Override
                                    public void onSucc(Object data, String extra, String msg, int id) {
                                        WXData wx = (WXData) data;
                                        thirdPartyLogin(activity, "2", wx.getOpenid(), wx.getUnionid(), wx.getNickname(), wx);
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        view.onWarning("微信授权失败 \n" + e.getMessage());
                                    }
                                });
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onWarning("微信授权失败 \n" + e.getMessage());
                    }
                });
    }

    /** Stores the member of the last login answer (if any) as the logged-in member. */
    public void saveUserInfo(Context context) {
        if (userData == null) {
            return;
        }
        BaseInfo.getInstance(context).saveInfo(userData);
        BaseInfo.getInstance(context).update(BaseInfo.SIGNTICKET, userData.getSignTicket());
        Statistics.getInstance().setUserId(userData.getData());
        userData = null;
    }

    private void loginWithQq(JSONObject json) {
        Context context = view instanceof Fragment ? ((Fragment) view).getContext() : (Context) view;
        request.getQqUserInfo(context, json, new JsonResponseCallback<QQInfo>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                QQInfo info = (QQInfo) data;
                thirdPartyLogin(context, "1", json.getString("openid"), json.getString("unionid"), info.getNickname(), info);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onWarning("QQ登录失败：" + e.getMessage());
            }
        });
    }

    /**
     * Logs in with a QQ (bindType "1") or WeChat ("2") account; an account bound to no member
     * goes to the binding screen with the extras it reads.
     */
    private void thirdPartyLogin(Context context, String bindType, String openId, String unionId,
                                 String nickname, Object profile) {
        request.qqOrWeixinLogin(context, bindType, openId, unionId,
                new JsonResponseCallback<String>(context, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object response, String extra, String msg, int id) {
                        JSONObject json = JSON.parseObject(response.toString());
                        if (getRequestCode() == NEED_BINDING) {
                            Bundle bundle = new Bundle();
                            bundle.putString("openid", openId);
                            bundle.putString("unionId", unionId);
                            bundle.putString("bindType", bindType);
                            bundle.putString("nickname", nickname);
                            bundle.putString("bindToken", json.getString("data"));
                            view.onSuccessWithExtras(profile, bundle);
                            return;
                        }
                        onLoggedIn(json.getObject("data", UserData.class));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onWarning(e.getMessage());
                    }
                });
    }

    private void onLoggedIn(UserData user) {
        userData = user;
        view.onUserInfo(user);
    }

    private static UserData toUserData(String userId, String username, String signTicket) {
        UserData user = new UserData();
        UserData.UserinfoBean info = new UserData.UserinfoBean();
        UserData.ExtraBean extra = new UserData.ExtraBean();
        UserData.ExtraBean.UserInfoBean id = new UserData.ExtraBean.UserInfoBean();
        user.setData(userId);
        user.setSignTicket(signTicket);
        info.setAuthorization(signTicket);
        info.setUsername(username);
        id.setUserId(userId);
        id.setUserName(username);
        extra.setUserInfo(id);
        user.setUserinfo(info);
        user.setExtra(extra);
        return user;
    }
}
