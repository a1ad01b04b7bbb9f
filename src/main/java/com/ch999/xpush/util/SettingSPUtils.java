/*
 * Stores the push settings as strings in one private SharedPreferences file behind a shared
 * instance; every accessor goes through get and put.
 */
package com.ch999.xpush.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push preferences: the device token from the push platform (pushRefId), the tags and the alias
 * bound last. Empty until JiujiPush.initPushClient gives it a context.
 */
public class SettingSPUtils {
    private static final String NAME = "xpush_setting";
    private static final String KEY_PUSH_REF_ID = "push_ref_id";
    private static final String KEY_TAGS = "push_tags";
    private static final String KEY_ALIAS = "push_alias";
    private static final SettingSPUtils INSTANCE = new SettingSPUtils();

    private SharedPreferences preferences;

    public static SettingSPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Package-private, so only classes in this package can call it. The application context keeps
     * the singleton from holding on to an activity.
     */
    void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // A missing key and an uninitialised store both give "", so callers cannot tell the two
        // apart.
        return preferences == null ? "" : preferences.getString(key, "");
    }

    private void put(String key, String value) {
        if (preferences != null) {
            // Null is stored as "". apply writes to disk in the background, while later reads
            // already see the new value.
            preferences.edit().putString(key, value == null ? "" : value).apply();
        }
    }

    public String getPushRefId() {
        return get(KEY_PUSH_REF_ID);
    }

    public void setPushRefId(String pushRefId) {
        put(KEY_PUSH_REF_ID, pushRefId);
    }

    public String getTags() {
        return get(KEY_TAGS);
    }

    public void setTags(String tags) {
        put(KEY_TAGS, tags);
    }

    public String getAlias() {
        return get(KEY_ALIAS);
    }

    public void setAlias(String alias) {
        put(KEY_ALIAS, alias);
    }
}
