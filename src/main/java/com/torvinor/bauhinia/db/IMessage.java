package com.torvinor.bauhinia.db;

/** A stored IM message: ids, parties, time and the raw (JSON) content. */
public class IMessage {
    public int msgLocalID;
    public long sender;
    public long receiver;
    public int timestamp;
    public String content;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
