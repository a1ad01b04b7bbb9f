package com.torvinor.bauhinia.tools;

/** Time stamps of messages, in seconds since the epoch. */
public class IMTimeUtil {
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
