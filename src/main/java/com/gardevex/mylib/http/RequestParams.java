package com.gardevex.mylib.http;

import java.util.LinkedHashMap;
import java.util.Map;

/** Parameters of a {@link MyHttp} request, with an optional Cookie header. */
public class RequestParams {
    final Map<String, String> params = new LinkedHashMap<>();
    boolean enCode = true;
    String cookie;

    public void put(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    /** false sends the values as they are, without URL-encoding them. */
    public void setEnCode(boolean enCode) {
        this.enCode = enCode;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
