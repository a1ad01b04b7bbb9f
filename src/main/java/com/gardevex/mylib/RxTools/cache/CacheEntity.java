package com.gardevex.mylib.RxTools.cache;

import io.realm.RealmObject;

/** One cached response: the request key, its body and when it was stored (ms). */
public class CacheEntity extends RealmObject {
    private String key;
    private String value;
    private long time;

    public CacheEntity() {
    }

    public CacheEntity(String key, String value, long time) {
        this.key = key;
        this.value = value;
        this.time = time;
    }

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
