package com.torvinor.bauhinia.db;

import com.torvinor.im.IMMessage;

/** What the message handlers share: a received IMMessage as the row a store keeps. */
public final class MessageHandlers {
    private MessageHandlers() {
    }

    public static IMessage toStored(IMMessage msg) {
        IMessage stored = new IMessage();
        stored.sender = msg.sender;
        stored.receiver = msg.receiver;
        stored.timestamp = msg.timestamp;
        stored.setContent(msg.content);
        return stored;
    }
}
