package com.ch999.im.imui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The IM module's own preferences file (current IM uid, tenant, unread count, sync flags),
 * opened by init; before init the file "imjiuji_configs" of the application is used. Missing
 * numbers read as 0.
 */
public class ImPreferenceKeys {
    private static final String DEFAULT_NAME = "imjiuji_configs";
    private static SharedPreferences prefs;

    public static void init(Context context, String name) {
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (prefs == null) prefs = Utils.getApp().getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
        return prefs;
    }

    /** A cache key for the current value of the stored id under key, e.g. the current IM uid. */
    public static String buildKey(String key) {
        return String.valueOf(getLong(key));
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void setInt(String key, int value) {
        putInt(key, value);
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
