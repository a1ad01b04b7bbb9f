package com.gardevex.mylib.utils;

import android.content.Context;

/** Holds the build flavour name the application starts with. */
public class FlavorUtils {
    private static String flavor;

    public static void init(Context context, String flavorName) {
        flavor = flavorName;
    }
}
