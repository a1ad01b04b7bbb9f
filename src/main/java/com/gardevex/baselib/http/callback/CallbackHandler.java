package com.gardevex.baselib.http.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers a request's outcome to its callback on the Android main thread.
 */
public class CallbackHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
