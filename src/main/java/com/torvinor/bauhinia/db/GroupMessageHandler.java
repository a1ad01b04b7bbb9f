package com.torvinor.bauhinia.db;

/** Stores incoming messages for the user set by setUID (stand-in: none arrive without the IM server). */
public class GroupMessageHandler {
    private static final GroupMessageHandler instance = new GroupMessageHandler();
    private long uid;

    public static GroupMessageHandler getInstance() {
        return instance;
    }

    public void setUID(long uid) {
        this.uid = uid;
    }
}
