/*
 * Keeps one shared SQLiteDatabase handle: open opens or creates the file at path, closing any
 * still-open earlier handle first, and getDatabase returns the current handle, or null before the
 * first open.
 */
package com.torvinor.bauhinia.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** Opens the per-user message database file shared by the message stores. */
public class MessageDatabaseHelper {
    private static final MessageDatabaseHelper instance = new MessageDatabaseHelper();
    private SQLiteDatabase database;

    public static MessageDatabaseHelper getInstance() {
        return instance;
    }

    public void open(Context context, String path) {
        // Anyone still holding the earlier handle, such as a store given it through setDb, is left
        // with a closed database.
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = SQLiteDatabase.openOrCreateDatabase(path, null);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
