package com.torvinor.bauhinia.tools;

/** Time stamps of conversations, in seconds since the epoch. */
public class IMTimeFormat {
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
