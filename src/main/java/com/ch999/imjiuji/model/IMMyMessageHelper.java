package com.ch999.imjiuji.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ch999.imjiuji.helper.IMHttpApi;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.torvinor.bauhinia.db.message.Text;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.UUID;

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

    /**
     * A message to send: type 0 text, 1 image, 2 voice, 6 video; url and thumb are the uploaded
     * file's paths; the sender's and receiver's uids, the time and a new uuid go with it. The
     * other arguments (ids and texts of cards) are put in only when given.
     */
    public static Text createTextMessage(Context context, int type, String text, String url, String thumb, long size,
                                         int width, int height, int duration, long cardId, String cardText,
                                         long cardSubId, String cardTitle, String cardLink, int cardType, String cardExtra,
                                         IMUserInfo sender, IMUserInfo receiver, long timestamp) {
        JSONObject json = new JSONObject(true);
        json.put("uuid", UUID.randomUUID().toString());
        json.put("type", type);
        json.put("text", text);
        if (url != null && !url.isEmpty()) json.put("url", url);
        if (thumb != null && !thumb.isEmpty()) json.put("thumb", thumb);
        if (size > 0) json.put("size", size);
        if (width > 0 || height > 0) {
            json.put("width", width);
            json.put("height", height);
        }
        if (duration > 0) json.put("duration", duration);
        if (cardId != 0) json.put("cardId", cardId);
        if (cardText != null && !cardText.isEmpty()) json.put("cardText", cardText);
        if (cardSubId != 0) json.put("cardSubId", cardSubId);
        if (cardTitle != null && !cardTitle.isEmpty()) json.put("cardTitle", cardTitle);
        if (cardLink != null && !cardLink.isEmpty()) json.put("cardLink", cardLink);
        if (cardType != 0) json.put("cardType", cardType);
        if (cardExtra != null && !cardExtra.isEmpty()) json.put("cardExtra", cardExtra);
        json.put("from", sender == null ? 0 : sender.getUid());
        json.put("to", receiver == null ? 0 : receiver.getUid());
        json.put("timestamp", timestamp);
        return new Text(json.toJSONString());
    }
}
