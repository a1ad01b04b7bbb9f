/*
 * Stores and reads booleans and ints in a private preferences file named "cache", which every
 * instance shares.
 */
package com.gardevex.cache;

import android.content.Context;
import android.content.SharedPreferences;

/** Typed values kept in the "cache" preferences file. */
public class CacheManager {
    private final SharedPreferences prefs;

    public CacheManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // getInt sees the new value right away.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }
}
