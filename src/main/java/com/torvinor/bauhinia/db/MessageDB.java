package com.torvinor.bauhinia.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Base of the message stores: each keeps its messages in its own table of the per-user SQLite
 * database given by setDb (IMHelper.openDB opens it), creating the table when missing. A row is a
 * message of a conversation (cid: the other party of a peer chat, the group of a group chat) with
 * its local id (msgLocalID, the row id), parties, time, raw JSON content, the uuid taken from that
 * content, flags (ACK / failure of a sent message), the status set by delete/recall (stats) and the
 * read status. With no database set every call does nothing (null / false / 0).
 */
public abstract class MessageDB {
    public static final int FLAG_ACK = 1;
    public static final int FLAG_FAILURE = 2;

    protected SQLiteDatabase db;

    /** The table of this store. */
    protected abstract String table();

    public void setDb(SQLiteDatabase db) {
        this.db = db;
        if (db != null) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table() + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " cid INTEGER NOT NULL, sender INTEGER, receiver INTEGER, timestamp INTEGER, content TEXT,"
                    + " uuid TEXT, flags INTEGER NOT NULL DEFAULT 0, stats INTEGER NOT NULL DEFAULT 0,"
                    + " read_stats INTEGER NOT NULL DEFAULT 0)");
        }
    }

    /** Stores the message in conversation cid and sets its msgLocalID; false with no database. */
    public boolean insertMessage(IMessage msg, long cid) {
        if (db == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("cid", cid);
        values.put("sender", msg.sender);
        values.put("receiver", msg.receiver);
        values.put("timestamp", msg.timestamp);
        values.put("content", msg.content);
        values.put("uuid", uuidOf(msg.content));
        long id = db.insert(table(), null, values);
        if (id < 0) {
            return false;
        }
        msg.msgLocalID = (int) id;
        return true;
    }

    /** Marks a sent message as acknowledged by the server. */
    public boolean acknowledgeMessage(int msgLocalID) {
        return addFlag(msgLocalID, FLAG_ACK);
    }

    /** Marks a sent message as failed (the connection went before its ACK). */
    public boolean markMessageFailure(int msgLocalID) {
        return addFlag(msgLocalID, FLAG_FAILURE);
    }

    public int getMessageFlags(int msgLocalID) {
        return intColumn("flags", "id=?", String.valueOf(msgLocalID));
    }

    /** Last message of a conversation; null when it has none. */
    public IMessage getLastMessage(long cid) {
        if (db == null) {
            return null;
        }
        try (Cursor c = db.rawQuery("SELECT id, sender, receiver, timestamp, content FROM " + table()
                + " WHERE cid=? ORDER BY id DESC LIMIT 1", new String[]{String.valueOf(cid)})) {
            if (!c.moveToFirst()) {
                return null;
            }
            IMessage msg = new IMessage();
            msg.msgLocalID = c.getInt(0);
            msg.sender = c.getLong(1);
            msg.receiver = c.getLong(2);
            msg.timestamp = c.getInt(3);
            msg.setContent(c.getString(4));
            return msg;
        }
    }

    public boolean removeMessage(int msgLocalID) {
        return db != null && db.delete(table(), "id=?", new String[]{String.valueOf(msgLocalID)}) > 0;
    }

    /** Removes every message of the conversation; true when the delete ran (also for none). */
    public boolean clearConversation(long cid) {
        if (db == null) {
            return false;
        }
        db.delete(table(), "cid=?", new String[]{String.valueOf(cid)});
        return true;
    }

    /** Sets the status of a message (1 deleted, 2 recalled, as the chat screen uses them). */
    public boolean setMessageStats(int msgLocalID, int stat) {
        return update("stats", stat, "id=?", String.valueOf(msgLocalID));
    }

    public void setMessageStatsForUUID(String uuid, int stat) {
        update("stats", stat, "uuid=?", uuid);
    }

    public int getMessageStatsForUUID(String uuid) {
        return intColumn("stats", "uuid=?", uuid);
    }

    /** Recalls the message of the uuid (status 2); a deleted one (1) stays deleted. */
    public void recallMessageForUUID(String uuid) {
        if (getMessageStatsForUUID(uuid) != 1) {
            setMessageStatsForUUID(uuid, 2);
        }
    }

    /** The messages others sent (sender not uid) read (1), but those of the uuids given unread (0). */
    public void setUnreadUUIDs(long uid, Iterable<String> uuids) {
        if (db == null) {
            return;
        }
        db.execSQL("UPDATE " + table() + " SET read_stats = 1 WHERE sender != ?", new Object[]{uid});
        for (String uuid : uuids) {
            setMessageReadStatsForUUID(uuid, 0);
        }
    }

    /** Unread messages others sent (sender not uid) in conversation cid, neither deleted nor recalled. */
    public int getUnreadCount(long cid, long uid) {
        if (db == null) {
            return 0;
        }
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table() + " WHERE cid=? AND sender != ? AND read_stats = 0"
                + " AND stats = 0", new String[]{String.valueOf(cid), String.valueOf(uid)})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void setMessageReadStatsForUUID(String uuid, int stat) {
        update("read_stats", stat, "uuid=?", uuid);
    }

    public int getMessageReadStatsForUUID(String uuid) {
        return intColumn("read_stats", "uuid=?", uuid);
    }

    private boolean addFlag(int msgLocalID, int flag) {
        if (db == null) {
            return false;
        }
        db.execSQL("UPDATE " + table() + " SET flags = flags | ? WHERE id=?", new Object[]{flag, msgLocalID});
        return true;
    }

    private boolean update(String column, int value, String where, String arg) {
        if (db == null || arg == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(column, value);
        return db.update(table(), values, where, new String[]{arg}) > 0;
    }

    private int intColumn(String column, String where, String arg) {
        if (db == null || arg == null) {
            return 0;
        }
        try (Cursor c = db.rawQuery("SELECT " + column + " FROM " + table() + " WHERE " + where + " LIMIT 1",
                new String[]{arg})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** The "uuid" of a JSON content, or null. */
    static String uuidOf(String content) {
        try {
            JSONObject json = JSON.parseObject(content);
            return json == null ? null : json.getString("uuid");
        } catch (RuntimeException e) {
            return null;
        }
    }
}
