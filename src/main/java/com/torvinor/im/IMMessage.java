package com.torvinor.im;

/** A message as the IM connection delivers it. */
public class IMMessage {
    public long sender;
    public long receiver;
    public int timestamp;
    public int msgLocalID;
    public String content;
}
