package com.torvinor.bauhinia.db.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvinor.bauhinia.db.IMessage;

/**
 * Live-room (studio) chat message content: a JSON object of type "studio" with the text the user
 * typed in "content".
 */
public class Studio {
    public String content;

    /** The studio content of message, or null when the message is not a studio message. */
    public static Studio from(IMessage message) {
        if (message == null) return null;
        try {
            JSONObject json = JSON.parseObject(message.content);
            if (json == null || !"studio".equals(json.getString("type"))) return null;
            Studio studio = new Studio();
            studio.content = json.getString("content");
            return studio;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isStudio(IMessage message) {
        return from(message) != null;
    }
}
