// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

/** Obfuscated name of {@link ThreadUtils}. */
public final class i1_2 {
    private i1_2() {
    }

    /** The main-thread Handler. */
    public static Handler m0() {
        return ThreadUtils.MAIN;
    }

    public static ExecutorService p0() {
        return ThreadUtils.p0();
    }

    public static ExecutorService f0() {
        return ThreadUtils.cached();
    }
}
