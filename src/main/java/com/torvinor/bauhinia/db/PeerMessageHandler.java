package com.torvinor.bauhinia.db;

import com.torvinor.im.IMMessage;

/**
 * Stores the peer messages IMService receives into PeerMessageDB, in the conversation with the
 * other party of the user set by setUID (a message the user sent from elsewhere goes to the
 * receiver's conversation), and marks the user's sent messages ACKed or failed.
 */
public class PeerMessageHandler {
    private static final PeerMessageHandler instance = new PeerMessageHandler();
    private long uid;

    public static PeerMessageHandler getInstance() {
        return instance;
    }

    public void setUID(long uid) {
        this.uid = uid;
    }

    /** Stores an incoming message and sets its msgLocalID; false when it could not be stored. */
    public boolean handleMessage(IMMessage msg) {
        IMessage stored = MessageHandlers.toStored(msg);
        boolean ok = PeerMessageDB.getInstance().insertMessage(stored, msg.sender == uid ? msg.receiver : msg.sender);
        msg.msgLocalID = stored.msgLocalID;
        return ok;
    }

    public boolean handleMessageACK(IMMessage msg) {
        return PeerMessageDB.getInstance().acknowledgeMessage(msg.msgLocalID);
    }

    public boolean handleMessageFailure(IMMessage msg) {
        return PeerMessageDB.getInstance().markMessageFailure(msg.msgLocalID);
    }
}
