package com.torvinor.bauhinia.db;

/** Stores incoming messages for the user set by setUID (stand-in: none arrive without the IM server). */
public class PeerMessageHandler {
    private static final PeerMessageHandler instance = new PeerMessageHandler();
    private long uid;

    public static PeerMessageHandler getInstance() {
        return instance;
    }

    public void setUID(long uid) {
        this.uid = uid;
    }
}
