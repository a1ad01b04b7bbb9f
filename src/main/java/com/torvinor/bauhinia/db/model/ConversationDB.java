/*
 * Every public method locks the one shared instance, so reads and writes from several threads run
 * one at a time. setDb must come first: until a database is set, reads give empty lists or null
 * and writes do nothing. Reads pass through query, which turns each row into a new Conversation.
 * Writes after the first insert find their row by the row id that addConversation puts on the
 * object.
 */
package com.torvinor.bauhinia.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation store: the table "conversation" of the IM user's database handed over by setDb
 * (created there when missing). Each read gives new objects. The list holds conversations in
 * states 0 and 1; states 2 and 3 mark ones taken off the list, still found by cid. With no
 * database (no IM user) nothing is stored.
 */
public class ConversationDB {
    private static final ConversationDB instance = new ConversationDB();
    /**
     * The order here is the column index order query reads (0 id … 6 new_count), so both must
     * change together.
     */
    private static final String COLUMNS = "id, cid, type, state, last_msg_time, last_msg_content, new_count";
    private SQLiteDatabase db;

    public static ConversationDB getInstance() {
        return instance;
    }

    /**
     * Passing null switches the store off. The CREATE runs on every non-null database, and IF NOT
     * EXISTS keeps an existing table and its rows.
     */
    public synchronized void setDb(SQLiteDatabase db) {
        this.db = db;
        if (db != null) {
            db.execSQL("CREATE TABLE IF NOT EXISTS conversation (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " cid INTEGER, type INTEGER, state INTEGER DEFAULT 0, last_msg_time INTEGER DEFAULT 0,"
                    + " last_msg_content TEXT, new_count INTEGER DEFAULT 0)");
        }
    }

    /** The listed conversations (states 0 and 1), newest message first. */
    public synchronized List<Conversation> getConversations() {
        // No placeholders are in the query, hence the empty argument array.
        return query("SELECT " + COLUMNS + " FROM conversation WHERE state IN (0, 1) ORDER BY last_msg_time DESC",
                new String[0]);
    }

    public synchronized Conversation getConversation(long cid, int type) {
        List<Conversation> found = query("SELECT " + COLUMNS + " FROM conversation WHERE cid = ? AND type = ?",
                new String[]{String.valueOf(cid), String.valueOf(type)});
        // With several rows of the same cid and type, the first row the query returns is taken;
        // with none, or no database, the result is null.
        return found.isEmpty() ? null : found.get(0);
    }

    /** Stores the conversation and gives it its row id. */
    public synchronized void addConversation(Conversation conversation) {
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("cid", conversation.cid);
        values.put("type", conversation.type);
        values.put("state", conversation.state);
        values.put("last_msg_time", conversation.lastMsgTime);
        values.put("last_msg_content", conversation.lastMsgContent);
        values.put("new_count", conversation.getUnreadCount());
        // SQLiteDatabase.insert gives -1 when the row can't be written, so rowid becomes -1 and
        // later updates by that id match no row.
        conversation.rowid = db.insert("conversation", null, values);
    }

    /** False when no stored row took the state. */
    public synchronized boolean setState(long rowid, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        return update(rowid, values);
    }

    public synchronized void setNewCount(long rowid, int count) {
        ContentValues values = new ContentValues();
        values.put("new_count", count);
        // The result is dropped, so a missing row or missing database goes unnoticed here.
        update(rowid, values);
    }

    public synchronized void setLastMsgContentAndTime(Conversation conversation) {
        ContentValues values = new ContentValues();
        values.put("last_msg_time", conversation.lastMsgTime);
        values.put("last_msg_content", conversation.lastMsgContent);
        // An object never stored keeps rowid 0, which no AUTOINCREMENT id (they start at 1)
        // matches, so nothing is written.
        update(conversation.rowid, values);
    }

    private boolean update(long rowid, ContentValues values) {
        // id is the primary key, so at most one row changes. The result is true exactly when it
        // did, and false without a database.
        return db != null && db.update("conversation", values, "id = ?", new String[]{String.valueOf(rowid)}) > 0;
    }

    private List<Conversation> query(String sql, String[] args) {
        List<Conversation> out = new ArrayList<>();
        if (db == null) {
            return out;
        }
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                Conversation c = new Conversation();
                c.rowid = cursor.getLong(0);
                c.cid = cursor.getLong(1);
                c.type = cursor.getInt(2);
                c.state = cursor.getInt(3);
                c.lastMsgTime = cursor.getLong(4);
                c.lastMsgContent = cursor.getString(5);
                c.setUnreadCount(cursor.getInt(6));
                out.add(c);
            }
        }
        return out;
    }
}
