// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.view.View;

/** Obfuscated name of {@link ClickUtils}. */
public final class p_2 {
    private p_2() {
    }

    public static void p(View view, View.OnClickListener listener) {
        ClickUtils.applySingleDebouncing(view, listener);
    }

    /** Debounces in the window shared by all globally debounced views. */
    public static void c(View view, View.OnClickListener listener) {
        ClickUtils.apply(new View[]{view}, true, listener);
    }
}
