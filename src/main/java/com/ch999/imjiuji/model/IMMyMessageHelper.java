package com.ch999.imjiuji.model;

import android.content.Context;

import com.ch999.imjiuji.helper.IMHttpApi;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.torvinor.bauhinia.db.message.Text;
import com.gardevex.baselib.http.callback.CallbackHandler;

import okhttp3.Call;

/** Helpers around IM messages and their senders. */
public class IMMyMessageHelper {

    public interface UserInfoCallback {
        void onUserInfo(IMUserInfo info);
    }

    /** Loads the profile of an IM user by uid; the callback runs only when it arrives. */
    public static void requestImUserInfo(Context context, String uid, UserInfoCallback callback) {
        new IMHttpApi(context).getUserInfo(context, null, uid, new JsonCallback<IMUserInfo>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                callback.onUserInfo((IMUserInfo) o);
            }
        });
    }

    /** The list preview of a message's card: its kind in brackets, "[不支持消息类型]" for none or an unknown kind. */
    public static String checkContentForMsgBody(Text.MsgBodyBean.ExtrasBean extras) {
        String type = extras == null ? null : extras.type;
        if ("product".equals(type)) {
            return "[商品]";
        }
        if ("evaluate".equals(type)) {
            return "[服务评价]";
        }
        return "[不支持消息类型]";
    }
}
