package com.gardevex.baselib.http.callback;

/** A {@link BaseCallback} for JSON responses that subclasses validate. */
public abstract class ResponseCallback<T> extends BaseCallback<T> {
    public ResponseCallback(CallbackHandler callbackHandler) {
        super(callbackHandler);
    }
}
