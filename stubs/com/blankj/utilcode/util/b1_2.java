// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

/** Obfuscated name of {@link ScreenUtils}. */
public final class b1_2 {
    private b1_2() {
    }

    /** Width of the app's window area in px. */
    public static int b() {
        return ScreenUtils.size(false).x;
    }

    /** Height of the display in px. */
    public static int e() {
        return ScreenUtils.size(true).y;
    }

    public static int g() {
        return ScreenUtils.getScreenWidth();
    }
}
