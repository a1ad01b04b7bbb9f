package com.gardevex.mylib.ottoBusProvider;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app-wide otto bus. Events posted off the main thread are handed to the main thread.
 * i, j and l are the short names some callers use for post, register and unregister.
 */
public class BusProvider extends Bus {
    private static final BusProvider BUS = new BusProvider();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BusProvider() {
        super(ThreadEnforcer.ANY);
    }

    public static BusProvider getInstance() {
        return BUS;
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(() -> BusProvider.super.post(event));
        }
    }

    public void i(Object event) {
        post(event);
    }

    public void j(Object subscriber) {
        register(subscriber);
    }

    public void l(Object subscriber) {
        unregister(subscriber);
    }
}
