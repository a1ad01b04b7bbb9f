// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    /** Shows the text in a short toast, from any thread. */
    public static void U(CharSequence text) {
        ThreadUtils.runOnUiThread(() -> Toast.makeText(o1_2.a(), text, Toast.LENGTH_SHORT).show());
    }
}
