// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

/** Obfuscated name of {@link SizeUtils}. */
public final class f1 {
    private f1() {
    }

    public static int b(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
