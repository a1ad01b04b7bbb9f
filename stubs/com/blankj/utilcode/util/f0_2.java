// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

/** Obfuscated name of {@link GsonUtils}. */
public final class f0_2 {
    private f0_2() {
    }

    public static <T> T h(String json, Class<T> type) {
        return GsonUtils.fromJson(json, type);
    }

    public static String v(Object object) {
        return GsonUtils.toJson(object);
    }
}
