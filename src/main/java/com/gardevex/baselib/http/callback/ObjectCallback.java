package com.gardevex.baselib.http.callback;

/** A {@link ResultCallback} that usually parses the body itself in parseNetworkResponse. */
public abstract class ObjectCallback<T> extends ResultCallback<T> {
}
