package com.ch999.user.util;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.blankj.utilcode.util.o1_2;

/** Privacy helpers of the user screens. */
public class PrivacyPolicyUtils {
    /** Opens the system page of this app's notification settings (the permissions page's notification row). */
    public static void openNotificationSettings() {
        Application app = o1_2.a();
        app.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
