package com.gardevex.mylib.utils;

import android.content.Context;

/** Holds the application context, set once at start. */
public class ContextUtils {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
