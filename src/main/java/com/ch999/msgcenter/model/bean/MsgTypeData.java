package com.ch999.msgcenter.model.bean;

/**
 * A kind of service message the message tab lists: its itemType (the key of the no-disturb setting), name and
 * avatar, its latest message, the unread count and whether the member chose no disturbing for it.
 */
public class MsgTypeData {
    private int itemType;
    private String name;
    private String avatar;
    private String content;
    private int unread;
    private boolean noDisturb;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public boolean isNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(boolean noDisturb) {
        this.noDisturb = noDisturb;
    }
}
