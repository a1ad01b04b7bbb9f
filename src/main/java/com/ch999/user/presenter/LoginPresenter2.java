/*
 * Drives the password login, SMS code, WeChat registration and auto-login screens. Each method
 * forwards its request to a UserApi instance and passes the asynchronous result to the view
 * callback the presenter was built with. Each constructor stores exactly one of the three
 * callbacks and leaves the other two null. A method that calls a callback without a null check
 * therefore works only on a presenter built with the matching constructor. The WeChat path also
 * saves the returned user into BaseInfo, the cache, statistics and cookies before it notifies the
 * view, and autoLogin is the one method that accepts either a bind or an SMS callback.
 */
package com.ch999.user.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.statistics.Statistics;
import com.ch999.user.request.LoginCallbacks;
import com.ch999.user.request.UserApi;
import com.ch999.util.CookieTools;
import com.ch999.util.NewUserData;
import com.ch999.util.UserData;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.CacheManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;

public class LoginPresenter2 {
    private LoginCallbacks.BindCallback loginView;
    private LoginCallbacks.RegisterCallback bindView;
    private LoginCallbacks.SendCodeCallback smsView;
    UserApi request;
    /**
     * Only this constructor sets loginView, which loginWithPassword and the bind branch of
     * autoLogin report to.
     */
    public LoginPresenter2(LoginCallbacks.BindCallback callback){
        this.loginView = callback;
        this.request = new UserApi();
    }
    /**
     * Sets only smsView, the target of loginWithSms and of the SMS branch of autoLogin.
     */
    public LoginPresenter2(LoginCallbacks.SendCodeCallback callback){
        this.smsView = callback;

        this.request = new UserApi();
    }
    /**
     * Sets only bindView, which loginWithWx needs; autoLogin never reports to it.
     */
    public LoginPresenter2(LoginCallbacks.RegisterCallback callback){
        this.bindView = callback;

        this.request = new UserApi();
    }

    public void loginWithPassword(Context context,String phone,String pass){
        request.sendRegisterSmsCode(context, phone, pass, new JsonCallback<String>(context,new CallbackHandler()){
            @Override
            public void onError(Call call, Exception e, int id) {
                loginView.onBindError(e.getMessage());
            }

            @Override
            public void onSucc(Object bean,  String message, String entity, int id) {
                loginView.onBound(bean);
            }
        });
    }

    public void loginWithSms(Context context,String phone,String code){
        request.sendRegisterSmsCode(context, phone, code, new JsonCallback<String>(context,new CallbackHandler()){
            @Override
            public void onError(Call call, Exception e, int id) {
                smsView.onSendError(e.getMessage());
            }

            @Override
            public void onSucc(Object bean,  String message, String entity, int id) {
                // Success here is reported as onSendStart; onSent is raised only from autoLogin.
                smsView.onSendStart();
            }
        });
    }

    public void loginWithWx(Activity activity,String openId,String nickName,String name){

        request.register(
                activity,
                openId,
                name,
                nickName,
                "",
                new JsonCallback<NewUserData.DataBean>(activity,new CallbackHandler()) {
          @Override
          public void onError(Call call, Exception e, int id) {
              bindView.onRegisterError(e.getMessage());
          }

          @Override
          public void onSucc(Object bean, String message, String entity, int id) {
              // The response bean is copied into a new UserData. The numeric user id becomes a
              // string through +"", and the sign ticket fills both signTicket and the
              // authorization field, so readers of BaseInfo find it under either name.
              NewUserData.DataBean dataBean = (NewUserData.DataBean) bean;
              UserData userData = new UserData();
              UserData.UserinfoBean userinfoBean = new UserData.UserinfoBean();
              UserData.ExtraBean extraBean = new UserData.ExtraBean();
              UserData.ExtraBean.UserInfoBean userInfoBean = new UserData.ExtraBean.UserInfoBean();
              userData.setData(dataBean.getUserId()+"");
              userData.setSignTicket(dataBean.getSignTicket());
              userinfoBean.setAuthorization(dataBean.getSignTicket());
              userinfoBean.setUsername(dataBean.getUsername());
              userInfoBean.setUserId(dataBean.getUserId()+"");
              userInfoBean.setUserName(dataBean.getUsername());
              extraBean.setUserInfo(userInfoBean);
              userData.setUserinfo(userinfoBean);
              userData.setExtra(extraBean);
              //保存登录信息
              BaseInfo.getInstance(activity).saveInfo(userData);
              BaseInfo.getInstance(activity).update("signTicket", dataBean.getSignTicket());
              CacheManager.get(activity).put("login", "true");
              // 30*24*60*60 = 2,592,000, the number of seconds in 30 days; the plain "login" entry
              // above is stored with no expiry.
              CacheManager.get(activity).putWithExpiry("login_cache","true", 30*24*60*60);
              Statistics.getInstance().setUserId(dataBean.getUserId()+"");
              // All cookies go to the same domain, and the sign ticket is written twice, under the
              // names signTicket and Authorization, next to the app flag and the member id.
              CookieTools.setCookie(activity, ".zlf.co", "isApp=1");
              CookieTools.setCookie(activity, ".zlf.co", "ch999MemberID="+dataBean.getUserId());
              CookieTools.setCookie(activity, ".zlf.co", "signTicket="+dataBean.getSignTicket());
              CookieTools.setCookie(activity, ".zlf.co", "Authorization="+dataBean.getSignTicket());
              try {
                  // The device id and serial are joined with a comma and URL-encoded, so the comma
                  // is sent as %2C. If encoding throws, the catch also skips the network cookie,
                  // but the view is still notified below.
                  String ukey = StringUtils.getDeviceId(activity)+","+ Build.SERIAL;
                  CookieTools.setCookie(activity, ".zlf.co", "app_ukey="+ URLEncoder.encode(ukey, "utf-8"));

                  int ntype = StringUtils.getNetworkType(activity);
                  Logger.log("cookie_network:"+ntype);
                  if(ntype!= 0){
                      // A type of 0 writes no cookie. 1 maps to WIFI, 2 to 2G, 3 to 3G, and every
                      // other value falls through to 4G, so for example 5 gives 4G.
                      String networkStatus = ntype==1?"WIFI":ntype==2?"2G":ntype==3?"3G":"4G";
                      CookieTools.setCookie(activity, ".zlf.co", "networkStatus="+networkStatus);
                  }
              } catch (UnsupportedEncodingException e) {
                  e.printStackTrace();
              }
              // The view receives the original bean wrapped in a new NewUserData, and only after
              // all the saving steps have run.
              NewUserData data = new NewUserData();
              data.setData(dataBean);
              bindView.onRegisterData(data);
          }
      });

    }

    public void autoLogin(Context context,String phone,String code){
        request.sendRegisterVerification(context, phone, code, new JsonCallback<String>(context,new CallbackHandler()){
            @Override
            public void onError(Call call, Exception e, int id) {
                // These null checks let autoLogin serve a presenter built with either the bind or
                // the SMS constructor. A presenter built with RegisterCallback gets no notice on
                // either outcome.
                if(loginView!=null)
                    loginView.onBindMessage(e.getMessage());
                if(smsView!=null)
                    smsView.onSendError(e.getMessage());
            }

            @Override
            public void onSucc(Object bean, String message, String entity, int id) {
                if(loginView!=null) loginView.onBindStart();
                if(smsView!=null) smsView.onSent();
            }
        });
    }
}
