package com.gardevex.baselib.http.callback;

/**
 * Callback whose onSucc receives the parsed data as T, delivered through a plain
 * {@link CallbackHandler}.
 */
public abstract class ResultCallback<T> extends HttpCallback<T> {

    public ResultCallback() {
        super(new CallbackHandler());
    }

    public abstract void onSucc(T response, String extra, String extraMsg, int id);

    @Override
    public void deliverSuccess(T data, int id) {
        onSucc(data, getExtraData(), getExtraMsg(), id);
    }
}
