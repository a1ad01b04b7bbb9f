/*
 * Returns a string resource's text from the given context's resources.
 */
package com.ch999.commonUI;

import android.content.Context;

/** Reads resources. */
public class ResourceUtil {

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
