/*
 * Holds an automated reply as message extras: the constructor sets the inherited type tag to
 * "rebot" and stores the reply id, text and an integer reply kind.
 */
package com.torvinor.bauhinia.db.message;

public class EBRebot extends Text.MsgBodyBean.ExtrasBean {

    private String replyId;
    private String content;
    private int replyType;

    public EBRebot(String replyId, String content, int replyType) {
        // The tag is fixed here, so every instance built through this constructor reports "rebot"
        // whatever arguments are passed.
        this.type="rebot";
        this.replyId = replyId;
        this.content = content;
        this.replyType = replyType;
    }

    public String getContent() {
        return content;
    }

    public String getReplyId() {
        return replyId;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }
}
