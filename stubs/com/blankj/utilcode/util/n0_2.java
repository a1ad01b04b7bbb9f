// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import androidx.core.app.NotificationManagerCompat;

/** Notification helpers. */
public final class n0_2 {
    private n0_2() {
    }

    /** Whether the user lets the app post notifications. */
    public static boolean a() {
        return NotificationManagerCompat.from(o1_2.a()).areNotificationsEnabled();
    }
}
