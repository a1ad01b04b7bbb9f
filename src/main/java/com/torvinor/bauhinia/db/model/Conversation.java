package com.torvinor.bauhinia.db.model;

import com.torvinor.bauhinia.db.IMessage;

/** One chat: peer or group (type), its id (cid), state, last message time and unread count. */
public class Conversation {
    public long rowid;
    public long cid;
    public int type;
    public int state;
    public int lastMsgTime;
    private int unreadCount;
    private IMessage message;

    /** Last message of the chat, shown in the conversation list. */
    public IMessage getMessage() {
        return message;
    }

    public void setMessage(IMessage message) {
        this.message = message;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
