package com.gardevex.mylib.http.iface;

/** Result of a request or task: the data on success, or a message. */
public interface DataResponse {
    void onSucc(Object response);

    void onFail(String msg);
}
