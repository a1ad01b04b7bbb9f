package com.torvinor.bauhinia.entity;

/**
 * One message of the IM history list: sender and receiver uids, time and the message's JSON content
 * (the form IMMyMessageHelper.createTextMessage makes: type, text, url, ...).
 */
public class IMMyMessage {
    private long from;
    private long to;
    private long timestamp;
    private String content;

    public long getFrom() { return from; }
    public long getTo() { return to; }
    public long getTimestamp() { return timestamp; }
    public String getContent() { return content; }
}
