// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.os.SystemClock;
import android.view.View;

/** Click listeners that drop repeated taps within {@link #WINDOW_MS}. */
public final class ClickUtils {
    static final long WINDOW_MS = 1000;
    private static long globalLast;
    private static Object globalApp;

    private ClickUtils() {
    }

    /** Each view ignores its own taps that follow its last accepted one too closely. */
    public static void applySingleDebouncing(View view, View.OnClickListener listener) {
        apply(new View[]{view}, false, listener);
    }

    public static void p(View view, View.OnClickListener listener) {
        applySingleDebouncing(view, listener);
    }

    /** One window shared by all views: a tap on any of them blocks taps on all for a while. */
    public static void e(View[] views, View.OnClickListener listener) {
        apply(views, true, listener);
    }

    static void apply(View[] views, boolean global, View.OnClickListener listener) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                private long last;

                @Override
                public void onClick(View v) {
                    long now = SystemClock.elapsedRealtime();
                    long previous = global ? globalLast : last;
                    if (global && v.getContext().getApplicationContext() != globalApp) { // a new run (as each test) starts afresh
                        globalApp = v.getContext().getApplicationContext();
                        previous = 0;
                    }
                    if (previous != 0 && now - previous < WINDOW_MS) {
                        return;
                    }
                    if (global) {
                        globalLast = now;
                    } else {
                        last = now;
                    }
                    listener.onClick(v);
                }
            });
        }
    }
}
