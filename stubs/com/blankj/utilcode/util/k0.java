// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

/** Other obfuscated name of the logger {@link k0_2}. */
public final class k0 {
    private k0() {
    }

    public static void p(String tag, Object... contents) {
        k0_2.l(tag, contents);
    }
}
