/*
 * Sends the VIP club requests (iPhone-member status, club index, center tasks, sign-in, wish
 * submission and code exchange) as GET or form POST calls on a fixed base URL. Each request is
 * tagged with the caller's Context and answered through the JsonCallback it was given. The class
 * holds no state, so at this level calls may be made in any order.
 */
package com.ch999.user.request;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.VipClubBean;
import com.gardevex.baselib.http.HttpManager;

public class VipClubApi {
    /**
     * Same value as UserApi2's base constant, but kept as a separate copy, so a change of host
     * must be made in both classes.
     */
    private static final String apiBaseUrl = "https://m.mall.example/web/api/";

    /**
     * 获取 iPhone 会员的用户身份
     */
    public void getIphoneVipStatus(Context context , JsonCallback<IphoneVipStatusBean> cb) {
        new HttpManager()
                .get()
                .url(apiBaseUrl+"iphoneVip/buyVipStatus/v2")
                .tag(context)
                .build()
                .execute(cb);
    }

    /**
     * 兑换
     */
    public void exchangeCode(Context context, int type, JsonCallback<String> cb) {
        // type goes as an int form param, and its allowed values are not checked here.
        new HttpManager()
                .post()
                .url(apiBaseUrl+"vipClub/exchangeCode/v1")
                .addIntParam("type",type)
                .tag(context)
                .build()
                .execute(cb);
    }

    /**
     * 会员俱乐部首页
     */
    public void getVipClubIndex(Context context , JsonCallback<VipClubBean> cb) {
        new HttpManager()
                .get()
                .url(apiBaseUrl+"vipClub/index/v4")
                .tag(context)
                .build()
                .execute(cb);
    }

    /**
     * 添加心愿
     */
    public void addWish(Context context, String content, JsonCallback<String> cb) {
        new HttpManager()
                .post()
                .url(apiBaseUrl+"vipClub/addWish/v1")
                .addParam("content",content)
                .tag(context)
                .build()
                .execute(cb);
    }


    /**
     * Parses into the nested TaskInfoBean of VipClubBean, so the tasks come back in the same shape
     * the club index embeds.
     */
    public void getCenterTasks(Context context , JsonCallback<VipClubBean.TaskInfoBean> cb) {
        new HttpManager()
                .get()
                .url(apiBaseUrl+"centerTask/getCenterTasks/v2")
                .tag(context)
                .build()
                .execute(cb);
    }

    /**
     * 用户签到
     */
    public void signIn(Context context, JsonCallback<String> cb) {
        // A body-less POST; no argument chooses which user signs in.
        new HttpManager()
                .post()
                .url(apiBaseUrl+"vipClub/sign/v1")
                .tag(context)
                .build()
                .execute(cb);
    }

}
