package com.ch999.util;

import android.content.Context;

/** Status bar measurements. */
public class StatusBarUtil {

    /** Height of the status bar in px, from the framework's status_bar_height dimension; 0 if none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
