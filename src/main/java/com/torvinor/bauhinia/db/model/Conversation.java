package com.torvinor.bauhinia.db.model;

import com.torvinor.bauhinia.db.IMessage;

/**
 * One chat: peer (type 1) or group (type 2), its id (cid), state (0 and 1 shown, 2 and 3 removed
 * from the list), last message time (seconds) and content, unread count; the name, avatar and
 * target id come from the peer's user info.
 */
public class Conversation {
    public long rowid;
    public long cid;
    public int type;
    public int state;
    public long lastMsgTime;
    public String lastMsgContent;
    private int unreadCount;
    private IMessage message;
    private String name;
    private String avatar;
    private String targetId;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
