package com.gardevex.baselib.http.callback;

/** A {@link BaseCallback} that subclasses give their own validation. */
public abstract class Callback<T> extends BaseCallback<T> {
    public Callback(CallbackHandler callbackHandler) {
        super(callbackHandler);
    }
}
