package com.torvinor.bauhinia.db;

/** Message store (see MessageDB). */
public class EPeerMessageDB extends MessageDB {
    private static final EPeerMessageDB instance = new EPeerMessageDB();

    public static EPeerMessageDB getInstance() {
        return instance;
    }
}
