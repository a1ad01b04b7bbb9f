package com.gardevex.mylib.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** In-memory values shared across screens for the life of the process; get gives null if unset. */
public class CacheUtils {
    private static CacheUtils instance;
    private final Map<String, Object> values = new HashMap<>();

    public static synchronized CacheUtils getInstance(Context context) {
        if (instance == null) instance = new CacheUtils();
        return instance;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }
}
