/*
 * Tells whether the code runs in the app's main process by finding the current process's name and
 * comparing it with the package name.
 */
package com.ch999.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/** Process checks. */
public class ProcessUtil {

    /** True in the app's main process, whose name is the package name. */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(currentProcessName(context));
    }

    private static String currentProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) return info.processName;
            }
        }
        // Used when no running-process entry matches this pid, or when the list is unavailable.
        return context.getApplicationInfo().processName;
    }
}
