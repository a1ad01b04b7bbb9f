package com.ch999.jiujibase.util;

import android.os.Build;

/**
 * Device quirks the app works around.
 */
public class DeviceUtils {

    /**
     * OPPO and vivo ROMs before Android 9 raise the finalizer watchdog's TimeoutException; from
     * Android 9 on the daemon can no longer be stopped through reflection.
     */
    public static boolean needDisableFinalizerWatchdog() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P && (maker.contains("oppo") || maker.contains("vivo"));
    }
}
