/*
 * Forwards to KeyboardUtils, which focuses the view and then shows the keyboard.
 */
package com.gardevex.mylib.utils;

import android.content.Context;
import android.view.View;

/** Soft keyboard; see KeyboardUtils. */
public class SoftInputUtils {

    public static void showSoftInput(Context context, View view) {
        KeyboardUtils.showSoftInput(context, view);
    }
}
