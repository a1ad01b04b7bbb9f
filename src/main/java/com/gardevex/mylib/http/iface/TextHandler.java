package com.gardevex.mylib.http.iface;

/** Receives a {@link com.gardevex.mylib.http.MyHttp} response body as text, on the main thread. */
public interface TextHandler {
    void onSuccess(int statusCode, String responseBody);

    void onFailure(Throwable error);
}
