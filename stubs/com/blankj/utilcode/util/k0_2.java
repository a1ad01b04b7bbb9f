// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.util.Log;

/** Logging to logcat; several contents are joined with spaces, throwables with their stack trace. */
public final class k0_2 {
    static final String TAG = "Utils";

    private k0_2() {
    }

    /** Debug log under the tag. */
    public static void l(String tag, Object... contents) {
        Log.d(tag, join(contents));
    }

    /** Error log under the default tag. */
    public static void o(Object... contents) {
        Log.e(TAG, join(contents));
    }

    private static String join(Object[] contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(content instanceof Throwable ? Log.getStackTraceString((Throwable) content) : String.valueOf(content));
        }
        return sb.toString();
    }
}
