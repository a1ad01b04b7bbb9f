package com.gardevex.baselib.http.callback;

/** A plain {@link CallbackHandler} (short name used by the upload library). */
public class f extends CallbackHandler {
}
