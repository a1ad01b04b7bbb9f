package com.torvinor.bauhinia.db;

/** A stored IM message: ids, parties, time and the raw (JSON) content. */
public class IMessage {
    public int msgLocalID;
    public long sender;
    public long receiver;
    public int timestamp;
    public String content;
    /** Flags of a sent message (MessageDB.FLAG_FAILURE: the send failed). */
    public int flags;
    /** Id of the pending file (FileDataCache) a file message not yet stored was made from. */
    public long fid;

    /** The "uuid" of the JSON content, or null. */
    public String getUUID() {
        try {
            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(content);
            return json == null ? null : json.getString("uuid");
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean isFailure() {
        return (flags & MessageDB.FLAG_FAILURE) != 0;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
