// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

/** Obfuscated name of {@link ColorUtils}. */
public final class u {
    private u() {
    }

    public static int a(int colorRes) {
        return ColorUtils.getColor(colorRes);
    }

    public static int o(String color) {
        return ColorUtils.string2Int(color);
    }
}
