package com.torvinor.bauhinia.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Message sync keys (own and per super group), kept in the preferences file of the given name:
 * load() reads them for IMService's auth, and IMService saves each key the server sends (the
 * SYNC_KEY command) through saveSyncKey / saveSuperGroupSyncKey.
 */
public class SyncKeyHandler {
    private static final String SYNC_KEY = "sync_key";
    private static final String GROUP_PREFIX = "group_sync_key_";
    private final SharedPreferences prefs;
    private long syncKey;
    private final HashMap<Long, Long> superGroupSyncKeys = new HashMap<>();

    public SyncKeyHandler(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void load() {
        syncKey = prefs.getLong(SYNC_KEY, 0L);
        superGroupSyncKeys.clear();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(GROUP_PREFIX) && entry.getValue() instanceof Long) {
                superGroupSyncKeys.put(Long.parseLong(entry.getKey().substring(GROUP_PREFIX.length())), (Long) entry.getValue());
            }
        }
    }

    public long getSyncKey() {
        return syncKey;
    }

    public HashMap<Long, Long> getSuperGroupSyncKeys() {
        return superGroupSyncKeys;
    }

    public void saveSyncKey(long syncKey) {
        this.syncKey = syncKey;
        prefs.edit().putLong(SYNC_KEY, syncKey).apply();
    }

    public void saveSuperGroupSyncKey(long groupID, long syncKey) {
        superGroupSyncKeys.put(groupID, syncKey);
        prefs.edit().putLong(GROUP_PREFIX + groupID, syncKey).apply();
    }
}
