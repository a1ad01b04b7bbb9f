// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** App state and app-level actions. */
public final class d_2 {
    private d_2() {
    }

    /** Registers a listener for the app going to the foreground or background. */
    public static void X(o1_2.d_2 listener) {
        o1_2.statusListeners.add(listener);
    }

    /** Whether an activity of the app is started (visible). */
    public static boolean L() {
        return o1_2.started > 0;
    }

    /** Opens the system settings page of this app. */
    public static void T() {
        Application app = o1_2.a();
        app.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + app.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Starts the app again from its launcher activity in a fresh task. */
    public static void a() {
        Application app = o1_2.a();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent != null) {
            app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
