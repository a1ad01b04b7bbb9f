package com.gardevex.mylib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A small string cache in its own preferences file. putWithExpiry values are read back as null
 * (and dropped) once their time in seconds has passed; plain puts never expire.
 */
public class CacheManager {
    private static final String EXPIRY = "#expiry";
    private static CacheManager instance;
    private final SharedPreferences prefs;

    private CacheManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("cache_manager", Context.MODE_PRIVATE);
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) instance = new CacheManager(context);
        return instance;
    }

    public static CacheManager get(Context context) {
        return getInstance(context);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).remove(key + EXPIRY).apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putWithExpiry(String key, String value, int seconds) {
        prefs.edit().putString(key, value)
                .putLong(key + EXPIRY, System.currentTimeMillis() + seconds * 1000L).apply();
    }

    /** The stored value, or null when none or expired. */
    public String getString(String key) {
        long expiry = prefs.getLong(key + EXPIRY, 0);
        if (expiry != 0 && System.currentTimeMillis() > expiry) {
            remove(key);
            return null;
        }
        return prefs.getString(key, null);
    }

    public void remove(String key) {
        prefs.edit().remove(key).remove(key + EXPIRY).apply();
    }
}
