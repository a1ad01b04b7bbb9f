// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.provider.Settings;

/** Device helpers. */
public final class y_2 {
    private y_2() {
    }

    /** The device's Android ID, or "" when there is none. */
    public static String o() {
        String id = Settings.Secure.getString(o1_2.a().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
