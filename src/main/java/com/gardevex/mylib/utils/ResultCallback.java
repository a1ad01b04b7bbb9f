package com.gardevex.mylib.utils;

import com.gardevex.baselib.http.callback.BaseCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

/**
 * Callback that takes the response body as it is (no envelope check): onSucc gets the raw body,
 * or for callers that deliver by hand, whatever object they pass.
 */
public abstract class ResultCallback<T> extends BaseCallback<T> {

    public ResultCallback(CallbackHandler callbackHandler) {
        super(callbackHandler);
    }
}
