package com.ch999.imjiuji.utils;

import android.content.Context;

/**
 * IM helpers. System messages are server notices of the IM connection; with the IM server not
 * to be had (IMService stand-in) none arrive, so handleSystemMessage leaves them unhandled.
 */
public class IMUtils {
    public static void handleSystemMessage(Context context, String message) {
    }
}
