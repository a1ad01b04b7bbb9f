package com.ch999.jiujibase.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The chat settings file (JChat configs): whether the user is free for the welcome message (not
 * consulting customer service), the cached welcome info and notice, the no-disturb choice per
 * message type, the no-disturb unread count and a pending evaluation. Before init the file
 * "JChat_configs" of the application is used.
 */
public class NoDisturbPrefs {
    private static final String DEFAULT_NAME = "JChat_configs";
    private static SharedPreferences prefs;

    public static void init(Context context, String name) {
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (prefs == null) prefs = Utils.getApp().getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
        return prefs;
    }

    /** True while the user is not consulting customer service. */
    public static void setEnabled(boolean enabled) {
        prefs().edit().putBoolean("enabled", enabled).apply();
    }

    /** The welcome message is only shown while no conversation with customer service is going on. */
    public static boolean needShowWelcome() {
        return prefs().getBoolean("enabled", true);
    }

    public static void saveWelcomeInfo(String json) {
        prefs().edit().putString("welcome_info", json).apply();
    }

    public static String getWelcomeInfo() {
        return prefs().getString("welcome_info", null);
    }

    public static void saveNotice(String notice) {
        prefs().edit().putString("notice", notice).apply();
    }

    public static void setHasEvaluate(Boolean hasEvaluate) {
        prefs().edit().putBoolean("has_evaluate", hasEvaluate).apply();
    }

    public static int getUnreadCount() {
        return prefs().getInt("unread_count", 0);
    }

    public static void setUnreadCount(int count) {
        prefs().edit().putInt("unread_count", count).apply();
    }

    public static void saveNoDisturb(int itemType, boolean noDisturb) {
        prefs().edit().putBoolean("no_disturb_" + itemType, noDisturb).apply();
    }

    public static boolean isNoDisturb(int itemType) {
        return prefs().getBoolean("no_disturb_" + itemType, false);
    }

    /** Set after a login so the chat data is fetched again. */
    public static void setNeedRefresh(boolean needRefresh) {
        prefs().edit().putBoolean("need_refresh", needRefresh).apply();
    }
}
