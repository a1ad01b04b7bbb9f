package com.torvinor.im;

/** A real-time (not stored) message of the IM connection. */
public class RTMessage {
    public long sender;
    public long receiver;
    public String content;
}
