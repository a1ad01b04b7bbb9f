package com.gardevex.mylib.utils;

import config.PreferenceUtils;

/** String preferences in the app's preference file; a missing key reads as "". */
public class SharedPrefsUtils {

    public static String getString(String key) {
        return PreferenceUtils.getString(key, "");
    }

    public static void putString(String key, String value) {
        PreferenceUtils.putString(key, value);
    }
}
