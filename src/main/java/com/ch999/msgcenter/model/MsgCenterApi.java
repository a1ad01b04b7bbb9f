package com.ch999.msgcenter.model;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.builder.GetBuilder;

/** The message centre's requests to the mall backend: the message kinds, a kind's messages, the search and the no-disturb choice. */
public class MsgCenterApi {
    private static final String BASE_URL = "https://m.shop.example/web/api/msgCenter/";

    /** The kinds of service messages the member has, with their latest message and unread count. */
    public void getMsgTypes(Context context, JsonCallback<?> callback) {
        new HttpManager().get()
                .url(BASE_URL + "types/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /** The messages of one kind; a type below 1 (the centre opened with no kind) asks for all of them. */
    public void getMsgList(Context context, int itemType, JsonCallback<?> callback) {
        GetBuilder builder = new HttpManager().get().url(BASE_URL + "list/v1");
        if (itemType > 0) {
            builder.putInt("itemType", itemType);
        }
        builder.tag(context)
                .build()
                .execute(callback);
    }

    /** The messages whose title or text holds the keyword. */
    public void searchMsg(Context context, String keyword, JsonCallback<?> callback) {
        new HttpManager().get()
                .url(BASE_URL + "search/v1")
                .putString("keyword", keyword)
                .tag(context)
                .build()
                .execute(callback);
    }

    /** Stores whether messages of that kind may notify the member. */
    public void setNoDisturb(Context context, int itemType, boolean noDisturb, JsonCallback<?> callback) {
        new HttpManager().post()
                .url(BASE_URL + "noDisturb/v1")
                .putInt("itemType", itemType)
                .putBoolean("noDisturb", noDisturb)
                .tag(context)
                .build()
                .execute(callback);
    }
}
