package com.torvinor.bauhinia.db;

/** Message store (see MessageDB). */
public class PeerMessageDB extends MessageDB {
    private static final PeerMessageDB instance = new PeerMessageDB();

    public static PeerMessageDB getInstance() {
        return instance;
    }

    /** Clears the messages of the conversation with this peer; none are stored, so there is nothing to clear. */
    public boolean clearConversation(long cid) {
        return true;
    }
}
