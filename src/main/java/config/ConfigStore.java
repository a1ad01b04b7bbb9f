package config;

/** Read access to the app settings that PreferenceUtils keeps (e.g. SHOWPLAYPPID from the show page). */
public class ConfigStore {
    public static String getString(String key, String defValue) {
        return PreferenceUtils.getString(key, defValue);
    }
}
