// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadUtils {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ExecutorService io, cached;

    private ThreadUtils() {
    }

    static ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    /** Pool for I/O work: 2 × CPUs + 1 threads. */
    public static synchronized ExecutorService p0() {
        if (io == null) {
            io = Executors.newFixedThreadPool(2 * Runtime.getRuntime().availableProcessors() + 1, daemon("util-io"));
        }
        return io;
    }

    /** Pool that grows with the work and drops idle threads. */
    static synchronized ExecutorService cached() {
        if (cached == null) {
            cached = Executors.newCachedThreadPool(daemon("util-cached"));
        }
        return cached;
    }

    /** Runs now when on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
