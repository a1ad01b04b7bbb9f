package com.torvinor.bauhinia.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the message stores (stand-in: the IM server can't be had, so no message is ever stored).
 * Read and send states by message uuid are kept in memory.
 */
public abstract class MessageDB {
    protected SQLiteDatabase db;
    private final Map<String, Integer> readStats = new HashMap<>();
    private final Map<String, Integer> stats = new HashMap<>();

    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    /** Last message of a conversation; null, as nothing is stored. */
    public IMessage getLastMessage(long cid) {
        return null;
    }

    public void setMessageReadStatsForUUID(String uuid, int stat) {
        readStats.put(uuid, stat);
    }

    public int getMessageStatsForUUID(String uuid) {
        Integer stat = stats.get(uuid);
        return stat == null ? 0 : stat;
    }

    public void setMessageStatsForUUID(String uuid, int stat) {
        stats.put(uuid, stat);
    }

    // Until im_net's stored messages land (same signatures there): nothing is stored here, so
    // there is no row to remove or mark.
    public boolean removeMessage(int msgLocalID) {
        return false;
    }

    public boolean setMessageStats(int msgLocalID, int stat) {
        return false;
    }
}
