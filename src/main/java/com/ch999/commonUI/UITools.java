/*
 * Thin helpers: dp conversion through DensityUtils, and platform short Toasts under three names.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.widget.Toast;

/** Size conversion and short messages. */
public class UITools {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * Unlike ToastUtils2, this uses the system Toast with its short duration and returns nothing
     * to close it early.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMsg(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }
}
