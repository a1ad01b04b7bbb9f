package com.torvinor.bauhinia.db;

/** Store of secret peer messages: table secret_message of the message database (see MessageDB). */
public class EPeerMessageDB extends MessageDB {
    private static final EPeerMessageDB instance = new EPeerMessageDB();

    public static EPeerMessageDB getInstance() {
        return instance;
    }

    @Override
    protected String table() {
        return "secret_message";
    }
}
