package com.gardevex.mylib.utils;

import config.PreferenceUtils;

/** Preferences stored by the value's type; see PreferenceUtils.put. */
public class SpUtils {

    public static void put(String key, Object value) {
        PreferenceUtils.put(key, value);
    }
}
