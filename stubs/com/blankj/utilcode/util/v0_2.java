// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

/** Obfuscated name of {@link RegexUtils}. */
public final class v0_2 {
    private v0_2() {
    }

    public static boolean k(String regex, CharSequence input) {
        return RegexUtils.isMatch(regex, input);
    }
}
