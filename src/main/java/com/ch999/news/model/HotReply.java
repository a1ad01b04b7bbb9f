/*
 * A plain holder with no logic, read by NewsReplyAdapter and ReplyAdapter; every getter returns
 * its field as stored.
 */
package com.ch999.news.model;

/** A reply to a news comment: the first ones come with the comment, all of them on the reply screen. */
public class HotReply {
    /**
     * Handed to OnReplyListener.onPraise when the row's praise area is tapped.
     */
    private String replyId;
    private String userName;
    private String avatar;
    private String pastTime;
    private String content;
    /**
     * Defaults to 0, which the reply row shows as empty text.
     */
    private int praiseCount;
    private boolean isPraised;

    public String getReplyId() { return replyId; }
    public void setReplyId(String replyId) { this.replyId = replyId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getPastTime() { return pastTime; }
    public void setPastTime(String pastTime) { this.pastTime = pastTime; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getPraiseCount() { return praiseCount; }
    public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
    /**
     * The accessors are named isIsPraised and setIsPraised after the field isPraised; the adapters
     * call isIsPraised.
     */
    public boolean isIsPraised() { return isPraised; }
    public void setIsPraised(boolean isPraised) { this.isPraised = isPraised; }
}
