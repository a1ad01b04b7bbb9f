package com.gardevex.baselib.http.callback;

/**
 * Callback whose onSucc receives the parsed data as Object, the extra data (the whole response
 * JSON where the callback sets it) and the extra message.
 */
public abstract class BaseCallback<T> extends HttpCallback<T> {

    public BaseCallback(CallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    public abstract void onSucc(Object response, String extra, String extraMsg, int id);

    /** Cached data hook; no request of this layer caches, so it is only called by subclasses. */
    public void onCache(Object cache, int id) {
    }

    public void onCache(Object cache, String extra, int id) {
    }

    @Override
    public void deliverSuccess(T data, int id) {
        onSucc(data, getExtraData(), getExtraMsg(), id);
    }
}
