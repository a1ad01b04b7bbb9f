// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour resource's value. */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(o1_2.a(), colorRes);
    }

    /** Parses "#RRGGBB" or "#AARRGGBB" (or a colour name). */
    public static int string2Int(String color) {
        return Color.parseColor(color);
    }
}
