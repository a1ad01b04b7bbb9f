package com.ch999.jiujibase.util;

import android.content.Context;

/** Display sizes. */
public class DisplayUtils {
    /** The screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return UiHelper.getScreenHeight(context);
    }
}
