package com.ch999.xpush.request;

/**
 * Holds the server base address that push reports (device token, arrivals, clicks) go to.
 */
public class PushReportControl {
    private static String baseUrl = "";

    public static void setBaseUrl(String url) {
        baseUrl = url == null ? "" : url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
