// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

public final class StringUtils {
    private StringUtils() {
    }

    /** The string resource's text. */
    public static String getString(int id) {
        return o1_2.a().getString(id);
    }
}
