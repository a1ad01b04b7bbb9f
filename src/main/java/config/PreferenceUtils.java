package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The app's SharedPreferences. init picks the file; before init the application's default file
 * name "config" is used. Each value is stored with its own type and read back with the matching
 * getter; save and put store by the value's type.
 */
public class PreferenceUtils {
    private static final String DEFAULT_NAME = "config";
    private static SharedPreferences prefs;

    public static void init(Context context, String name) {
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (prefs == null) prefs = Utils.getApp().getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
        return prefs;
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** Numbers given to putString (e.g. a version code) are kept as int so getInt reads them. */
    public static void putString(String key, int value) {
        putInt(key, value);
    }

    public static void save(String key, String value) {
        putString(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putSwitch(String key, boolean value) {
        putBoolean(key, value);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putCount(String key, int count) {
        putInt(key, count);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** Stores by type: Integer, Long, Boolean, Float, otherwise the text of the value. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : String.valueOf(value));
        editor.apply();
    }

    /** The map is kept as JSON text. */
    public static void putMap(String key, Map<String, String> map) {
        putString(key, new Gson().toJson(map));
    }

    /** The map stored by putMap, or null if none. */
    public static Map<String, String> getMap(String key) {
        String json = getString(key, null);
        if (json == null) return null;
        return new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }
}
