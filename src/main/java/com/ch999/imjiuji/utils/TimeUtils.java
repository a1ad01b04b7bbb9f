package com.ch999.imjiuji.utils;

/** Time stamps of IM messages, in seconds since the epoch. */
public class TimeUtils {
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
