package com.gardevex.mylib.RxTools.cache;

import android.content.Context;
import android.content.SharedPreferences;

/** Response cache by request key (usually the URL with its parameters), latest body wins. */
public class CacheManager {
    private static final String TIME = "#time";
    private static CacheManager instance;
    private final SharedPreferences prefs;

    private CacheManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("response_cache", Context.MODE_PRIVATE);
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) instance = new CacheManager(context);
        return instance;
    }

    public void putCache(String key, Object value) {
        prefs.edit().putString(key, value == null ? null : String.valueOf(value))
                .putLong(key + TIME, System.currentTimeMillis()).apply();
    }

    /** The cached entry, or null when the key was never stored. */
    public CacheEntity getCache(String key) {
        if (!prefs.contains(key)) return null;
        return new CacheEntity(key, prefs.getString(key, null), prefs.getLong(key + TIME, 0));
    }
}
