package com.torvinor.bauhinia.db;

/** Message store (see MessageDB). */
public class CustomerMessageDB extends MessageDB {
    private static final CustomerMessageDB instance = new CustomerMessageDB();

    public static CustomerMessageDB getInstance() {
        return instance;
    }
}
