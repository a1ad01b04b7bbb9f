package com.ch999.detect.mode;

/** Base addresses of the phone-check module: the trade-in (recycle) site and the mobile site. */
public class DetectConfig {
    public static String recycleBaseUrl;
    public static String mobileBaseUrl;
}
