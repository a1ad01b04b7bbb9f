package com.torvinor.bauhinia.db;

/** Store of group messages: table group_message of the message database (see MessageDB). */
public class GroupMessageDB extends MessageDB {
    private static final GroupMessageDB instance = new GroupMessageDB();

    public static GroupMessageDB getInstance() {
        return instance;
    }

    @Override
    protected String table() {
        return "group_message";
    }
}
