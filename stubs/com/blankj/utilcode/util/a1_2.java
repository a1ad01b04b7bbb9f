// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

/** Obfuscated name of {@link SPUtils}. */
public final class a1_2 {
    private a1_2() {
    }

    public static SPUtils i() {
        return SPUtils.getInstance();
    }
}
