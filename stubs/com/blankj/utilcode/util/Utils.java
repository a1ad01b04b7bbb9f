// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.app.Application;

/** Real name of {@link o1_2}. */
public final class Utils {
    private Utils() {
    }

    /** Done by {@link UtilsInitProvider} at process start; Robolectric tests, which create providers lazily, call it. */
    public static void init(Application app) {
        o1_2.init(app);
    }

    public static Application getApp() {
        return o1_2.a();
    }
}
