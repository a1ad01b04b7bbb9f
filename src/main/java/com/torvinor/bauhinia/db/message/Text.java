package com.torvinor.bauhinia.db.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvinor.bauhinia.db.IMessage;

/**
 * Text message content. The stored content is the JSON of a MsgBodyBean: the text and optional
 * extras, whose "type" names the kind of card ("evaluate", "product", "rebot", ...).
 */
public class Text {
    /** The JSON content of a message made to be sent (MsgBodyBean's form plus the message's fields). */
    public String content;

    public Text() {
    }

    public Text(String content) {
        this.content = content;
    }

    public static class MsgBodyBean {
        public String text;
        public ExtrasBean extras;

        /** Card data of a text message; subclasses set type. */
        public static class ExtrasBean {
            public String type;
        }
    }

    /** Parses content JSON; null for content that is not a JSON object. */
    public static MsgBodyBean parseMsgBodyBean(String content) {
        try {
            JSONObject json = JSON.parseObject(content);
            if (json == null) {
                return null;
            }
            MsgBodyBean body = new MsgBodyBean();
            body.text = json.getString("text");
            JSONObject extras = json.getJSONObject("extras");
            if (extras != null) {
                Class<? extends MsgBodyBean.ExtrasBean> kind =
                        "evaluate".equals(extras.getString("type")) ? EBEvaluate.class : MsgBodyBean.ExtrasBean.class;
                body.extras = extras.toJavaObject(kind);
            }
            return body;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** True for a text message whose content carries extras. */
    public static boolean checkIsTextAndExtraNotNull(IMessage message) {
        MsgBodyBean body = message == null ? null : parseMsgBodyBean(message.content);
        return body != null && body.text != null && body.extras != null;
    }

    public static MsgBodyBean.ExtrasBean parserExtras(IMessage message) {
        MsgBodyBean body = message == null ? null : parseMsgBodyBean(message.content);
        return body == null ? null : body.extras;
    }
}
