package com.torvinor.bauhinia.db;

/** Message store (see MessageDB). */
public class GroupMessageDB extends MessageDB {
    private static final GroupMessageDB instance = new GroupMessageDB();

    public static GroupMessageDB getInstance() {
        return instance;
    }
}
