// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

/** Obfuscated name of {@link SizeUtils}. */
public final class f1_2 {
    private f1_2() {
    }

    public static int b(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
