package com.torvinor.bauhinia.db;

import com.torvinor.im.IMMessage;

/**
 * Stores the group messages IMService receives into GroupMessageDB, in the conversation of the
 * group (the receiver), and marks the sent messages of the user set by setUID ACKed or failed.
 */
public class GroupMessageHandler {
    private static final GroupMessageHandler instance = new GroupMessageHandler();
    private long uid;

    public static GroupMessageHandler getInstance() {
        return instance;
    }

    public void setUID(long uid) {
        this.uid = uid;
    }

    /** Stores an incoming message and sets its msgLocalID; false when it could not be stored. */
    public boolean handleMessage(IMMessage msg) {
        IMessage stored = MessageHandlers.toStored(msg);
        boolean ok = GroupMessageDB.getInstance().insertMessage(stored, msg.receiver);
        msg.msgLocalID = stored.msgLocalID;
        return ok;
    }

    public boolean handleMessageACK(IMMessage msg) {
        return GroupMessageDB.getInstance().acknowledgeMessage(msg.msgLocalID);
    }

    public boolean handleMessageFailure(IMMessage msg) {
        return GroupMessageDB.getInstance().markMessageFailure(msg.msgLocalID);
    }
}
