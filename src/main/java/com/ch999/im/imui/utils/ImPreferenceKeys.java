package com.ch999.im.imui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** IM settings (current IM uid, tenant, unread count, ...) in one preferences file set by init. */
public class ImPreferenceKeys {
    private static SharedPreferences prefs;

    public static void init(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Cache key holding the value stored under key, e.g. the current uid for "currentUid". */
    public static String buildKey(String key) {
        return String.valueOf(getLong(key));
    }

    public static int getInt(String key) {
        return prefs == null ? 0 : prefs.getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        if (prefs != null) prefs.edit().putInt(key, value).apply();
    }

    public static void setInt(String key, int value) {
        putInt(key, value);
    }

    public static long getLong(String key) {
        return prefs == null ? 0L : prefs.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        if (prefs != null) prefs.edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs == null ? defValue : prefs.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        if (prefs != null) prefs.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        return prefs == null ? null : prefs.getString(key, null);
    }

    public static void putString(String key, String value) {
        if (prefs != null) prefs.edit().putString(key, value).apply();
    }
}
