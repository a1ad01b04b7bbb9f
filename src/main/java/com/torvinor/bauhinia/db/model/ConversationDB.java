package com.torvinor.bauhinia.db.model;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation store. Stand-in beside the IM server that can't be had: conversations live in
 * memory for the process; the database handed over by setDb is kept but not written.
 */
public class ConversationDB {
    private static final ConversationDB instance = new ConversationDB();
    private final List<Conversation> conversations = new ArrayList<>();
    private SQLiteDatabase db;
    private long nextRowid = 1;

    public static ConversationDB getInstance() {
        return instance;
    }

    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    public synchronized List<Conversation> getConversations() {
        return new ArrayList<>(conversations);
    }

    public synchronized Conversation getConversation(long cid, int type) {
        for (Conversation c : conversations) {
            if (c.cid == cid && c.type == type) {
                return c;
            }
        }
        return null;
    }

    public synchronized void addConversation(Conversation conversation) {
        conversation.rowid = nextRowid++;
        conversations.add(conversation);
    }

    public synchronized void setState(long rowid, int state) {
        Conversation c = byRowid(rowid);
        if (c != null) c.state = state;
    }

    public synchronized void setNewCount(long rowid, int count) {
        Conversation c = byRowid(rowid);
        if (c != null) c.setUnreadCount(count);
    }

    public synchronized void setLastMsgContentAndTime(Conversation conversation) {
        Conversation c = byRowid(conversation.rowid);
        if (c != null) c.lastMsgTime = conversation.lastMsgTime;
    }

    private Conversation byRowid(long rowid) {
        for (Conversation c : conversations) {
            if (c.rowid == rowid) {
                return c;
            }
        }
        return null;
    }
}
