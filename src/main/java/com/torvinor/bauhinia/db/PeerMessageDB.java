package com.torvinor.bauhinia.db;

/** Message store (see MessageDB). */
public class PeerMessageDB extends MessageDB {
    private static final PeerMessageDB instance = new PeerMessageDB();

    public static PeerMessageDB getInstance() {
        return instance;
    }
}
