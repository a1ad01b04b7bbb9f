// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

/** Obfuscated name of {@link StringUtils}. */
public final class h1_2 {
    private h1_2() {
    }

    public static String d(int id) {
        return StringUtils.getString(id);
    }
}
