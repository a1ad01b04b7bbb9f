package com.torvinor.bauhinia.db;

/** Store of peer (one-to-one) messages: table peer_message of the message database (see MessageDB). */
public class PeerMessageDB extends MessageDB {
    private static final PeerMessageDB instance = new PeerMessageDB();

    public static PeerMessageDB getInstance() {
        return instance;
    }

    @Override
    protected String table() {
        return "peer_message";
    }
}
