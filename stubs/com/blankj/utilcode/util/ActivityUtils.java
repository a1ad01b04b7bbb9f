// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The most recently shown activity that is still alive, or null. */
    public static Activity getTopActivity() {
        for (int i = o1_2.activities.size() - 1; i >= 0; i--) {
            Activity activity = o1_2.activities.get(i);
            if (a_2.R(activity)) {
                return activity;
            }
        }
        return null;
    }
}
