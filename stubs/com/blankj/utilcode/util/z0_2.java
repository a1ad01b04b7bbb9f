// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

/** Static access to the default {@link SPUtils}. */
public final class z0_2 {
    private z0_2() {
    }

    public static void T(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }

    /** The stored string, or "" when none. */
    public static String z(String key) {
        return SPUtils.getInstance().getString(key, "");
    }
}
