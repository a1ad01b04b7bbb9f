package com.torvinor.bauhinia.db.model;

/** One chat: peer or group (type), its id (cid), state, last message time and unread count. */
public class Conversation {
    public long rowid;
    public long cid;
    public int type;
    public int state;
    public int lastMsgTime;
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
