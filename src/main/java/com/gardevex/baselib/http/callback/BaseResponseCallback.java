package com.gardevex.baselib.http.callback;

/** A {@link ResultCallback} for JSON responses that subclasses validate. */
public abstract class BaseResponseCallback<T> extends ResultCallback<T> {
}
