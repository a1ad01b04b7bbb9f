package com.gardevex.baselib.http;

/** Cancels requests by tag, as {@link HttpManager#cancelRequests}. */
public class RequestManager {
    public void cancelRequests(Object tag) {
        new HttpManager().cancelTag(tag);
    }
}
