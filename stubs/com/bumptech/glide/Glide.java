// Replacement for Glide 4 (image loading), written for this project's callers, which use real and obfuscated names.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;

/** Entry point: one RequestManager per Context. Obfuscated twin: E with. */
public final class Glide {
    /** A client per load: it takes the TLS platform OkHttp has chosen at that time (a test class can switch
     *  Conscrypt off after an earlier one left a client built on it) and no pooled connection to a stopped server. */
    static OkHttpClient http() {
        return new OkHttpClient();
    }
    private static final Map<Context, RequestManager> MANAGERS = new WeakHashMap<>();

    private Glide() {
    }

    public static synchronized RequestManager with(Context context) {
        RequestManager manager = MANAGERS.get(context);
        if (manager == null) MANAGERS.put(context, manager = new RequestManager(context));
        return manager;
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }

    public static RequestManager E(Context context) {
        return with(context);
    }
}
