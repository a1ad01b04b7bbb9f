package com.ch999.im.imui.utils;

import android.content.Context;

/** Sizes for the chat input. */
public class UiUtil {
    /** A text size dimension in sp (setTextSize's default unit). */
    public static int getTextSize(Context context, int dimenRes) {
        float px = context.getResources().getDimension(dimenRes);
        return Math.round(px / context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Height of the panel below the input: the stored keyboard height, else 260dp. */
    public static int getInput(Context context) {
        int stored = context.getSharedPreferences("im_input", Context.MODE_PRIVATE).getInt("keyboardHeight", 0);
        return stored > 0 ? stored : Math.round(260 * context.getResources().getDisplayMetrics().density);
    }
}
