package com.torvinor.bauhinia.db;

import com.torvinor.im.IMMessage;

/**
 * Stores the customer-service messages IMService receives into CustomerMessageDB, in the
 * conversation with their sender, and marks sent ones ACKed or failed.
 */
public class CustomerMessageHandler {
    private static final CustomerMessageHandler instance = new CustomerMessageHandler();

    public static CustomerMessageHandler getInstance() {
        return instance;
    }

    /** Stores an incoming message and sets its msgLocalID; false when it could not be stored. */
    public boolean handleMessage(IMMessage msg) {
        IMessage stored = MessageHandlers.toStored(msg);
        boolean ok = CustomerMessageDB.getInstance().insertMessage(stored, msg.sender);
        msg.msgLocalID = stored.msgLocalID;
        return ok;
    }

    public boolean handleMessageACK(IMMessage msg) {
        return CustomerMessageDB.getInstance().acknowledgeMessage(msg.msgLocalID);
    }

    public boolean handleMessageFailure(IMMessage msg) {
        return CustomerMessageDB.getInstance().markMessageFailure(msg.msgLocalID);
    }
}
