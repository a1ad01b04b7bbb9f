package com.torvinor.bauhinia.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** What the chat screen, the conversation list and the main screen do with the stored messages. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MessageDBTest {
    private final PeerMessageDB peer = PeerMessageDB.getInstance();

    @After
    public void close() {
        peer.setDb(null);
        GroupMessageDB.getInstance().setDb(null);
    }

    private IMessage stored(MessageDB db, long cid, String uuid) {
        IMessage m = new IMessage();
        m.sender = cid;
        m.receiver = 1001;
        m.setContent("{\"text\":\"hi\",\"uuid\":\"" + uuid + "\"}");
        assertTrue(db.insertMessage(m, cid));
        return m;
    }

    @Test
    public void deleteRecallReadAndClearWorkOnTheStoredRows() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        peer.setDb(db);
        GroupMessageDB.getInstance().setDb(db);
        IMessage first = stored(peer, 2001, "a");
        IMessage second = stored(peer, 2001, "b");
        IMessage other = stored(peer, 2002, "c");
        stored(GroupMessageDB.getInstance(), 2001, "g");
        assertEquals(second.msgLocalID, peer.getLastMessage(2001).msgLocalID);

        // status 1: deleted (chat screen, by local id), 2: recalled (main screen, by uuid)
        peer.setMessageStats(first.msgLocalID, 1);
        peer.setMessageStatsForUUID("b", 2);
        assertEquals(1, peer.getMessageStatsForUUID("a"));
        assertEquals(2, peer.getMessageStatsForUUID("b"));
        peer.setMessageReadStatsForUUID("c", 1);
        assertEquals(1, peer.getMessageReadStatsForUUID("c"));
        assertEquals(0, peer.getMessageReadStatsForUUID("a"));

        assertTrue(peer.removeMessage(second.msgLocalID));
        assertFalse(peer.removeMessage(second.msgLocalID));
        assertEquals(first.msgLocalID, peer.getLastMessage(2001).msgLocalID);
        assertTrue(peer.clearConversation(2001));
        assertNull(peer.getLastMessage(2001));
        assertEquals(other.msgLocalID, peer.getLastMessage(2002).msgLocalID);
        // each store has its own table
        assertEquals("{\"text\":\"hi\",\"uuid\":\"g\"}", GroupMessageDB.getInstance().getLastMessage(2001).getContent());

        // logged out (no database): nothing stored, nothing found
        peer.setDb(null);
        assertFalse(peer.insertMessage(new IMessage(), 2001));
        assertNull(peer.getLastMessage(2002));
        assertFalse(peer.clearConversation(2002));
    }

    /** IMChatService's apply and recount: a recall leaves a deleted message deleted; the count is of others' unread, kept messages. */
    @Test
    public void recallKeepsDeletedAndTheUnreadCountIsOfOthersUnreadKeptMessages() {
        peer.setDb(SQLiteDatabase.create(null));
        IMessage deleted = stored(peer, 2001, "a");
        stored(peer, 2001, "b");
        stored(peer, 2001, "c");
        stored(peer, 2001, "d");
        IMessage own = new IMessage();
        own.sender = 1001;
        own.setContent("{\"text\":\"hi\",\"uuid\":\"e\"}");
        peer.insertMessage(own, 2001);
        peer.setMessageStats(deleted.msgLocalID, 1);

        peer.recallMessageForUUID("a");
        peer.recallMessageForUUID("b");
        assertEquals(1, peer.getMessageStatsForUUID("a"));
        assertEquals(2, peer.getMessageStatsForUUID("b"));
        // the server's unread: a (deleted), b (recalled), c, and e (the member's own); d is not: read
        peer.setUnreadUUIDs(1001, java.util.Arrays.asList("a", "b", "c", "e"));
        assertEquals(1, peer.getMessageReadStatsForUUID("d"));
        assertEquals(1, peer.getUnreadCount(2001, 1001));
    }
}
