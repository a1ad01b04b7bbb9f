/*
 * Runs the message tab's IM conversation list against the shared Backend and a ChatServer started
 * for each test. startChat runs before each test and publishes the chat server's settings as
 * system properties; imMessageTab logs in, opens the main screen, waits for the IM client to
 * connect and then switches tabs. The test pushes a peer message and opens a conversation,
 * checking order, last message, unread badge and the stored unread total. stopChat stops the IM
 * service and the server, clears the properties and detaches the conversation database so the next
 * test has no IM user.
 */
package com.ch999.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;

import com.ch999.im.imui.utils.ImPreferenceKeys;
import com.github.mzule.activityrouter.router.Routers;
import com.torvinor.bauhinia.db.model.ConversationDB;
import com.torvinor.im.IMService;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.nio.file.Files;
import java.util.Arrays;

import chatserver.ChatServer;

/** The message tab's IM conversations: the stored and the server's list, a peer message arriving, a conversation opened. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConversationListTest extends MsgScreens {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    /**
     * JUnit makes a new instance for each test, so each test gets its own chat server.
     */
    private final ChatServer chat = new ChatServer();

    @Override
    Backend backend() {
        return backend;
    }

    @Test
    public void theTabListsTheConversationsCountsAMessageAndOpensTheChat() throws Exception {
        MainActivity main = imMessageTab();
        assertEquals(Arrays.asList("销售小李", "客服小王", "store_nanping"), texts(main, R.id.tv_msg_name));
        assertEquals(Arrays.asList("好的，这款手机今天有现货", "您的订单已发货，请注意查收", "[商品]"), texts(main, R.id.tv_msg_last));

        // Sender 90101 writes to receiver 90001; the content is itself a JSON string, hence the
        // escaped quotes.
        chat.push("peer", "{\"sender\":90101,\"receiver\":90001,\"timestamp\":1765900100,"
                + "\"content\":\"{\\\"text\\\":\\\"还有其他问题吗？\\\"}\"}");
        backend.settle(1000);
        // The conversation that just received a message moves to the top, and the other two keep
        // their order.
        assertEquals(Arrays.asList("客服小王", "销售小李", "store_nanping"), texts(main, R.id.tv_msg_name));
        assertEquals("还有其他问题吗？", texts(main, R.id.tv_msg_last).get(0));
        assertEquals(Arrays.asList("1"), texts(main, R.id.tv_msg_unread));
        // The badge on that row and the stored unread total both show 1.
        assertEquals(1, ImPreferenceKeys.getInt("UnReadMsgCount"));

        // Activities already started by the screen are drained so the next read returns the chat
        // the tap opens.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        tap(main, "客服小王");
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The raw route URL and the peer uid 90101 from the pushed message identify which chat was
        // opened.
        assertEquals("zlf://imChat", opened.getStringExtra(Routers.KEY_RAW_URL));
        assertEquals(90101L, opened.getLongExtra("peer_uid", 0));
        backend.settle();
        // After settling, opening the conversation has cleared both the stored total and the row's
        // badge.
        assertEquals(0, ImPreferenceKeys.getInt("UnReadMsgCount"));
        assertEquals(0, texts(main, R.id.tv_msg_unread).size());
    }

    /** Member 20481 logged in when the main screen opens (so its IM session starts), then the message tab. */
    private MainActivity imMessageTab() throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        MainActivity main = open(Backend.agreedMain());
        // After a long settle, up to 50 more short settles are given for the IM client to connect
        // to the chat server.
        backend.settle(3000);
        for (int i = 0; chat.clients() == 0 && i < 50; i++) backend.settle(100);
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // The tab switch comes only after the IM connection wait and the drain of started
        // activities.
        main.findViewById(ch999.app.UI.R.id.iv_tab_3).performClick();
        backend.settle();
        return main;
    }

    /** The chat server stand-in the member's IM session connects to. */
    @Before
    public void startChat() throws Exception {
        // Each test's server keeps its data in a fresh temporary directory.
        chat.start(Files.createTempDirectory("chat-data").toFile());
        chat.settings().forEach(System::setProperty);
    }

    /** The chat server stopped, and the IM user's stores let go (the next tests start without an IM user). */
    @After
    public void stopChat() throws Exception {
        IMService.getInstance().stop();
        chat.stop();
        chat.settings().keySet().forEach(System::clearProperty);
        // setDb(null) drops the conversation store held by the singleton, so a later test does not
        // reuse this user's store.
        ConversationDB.getInstance().setDb(null);
    }
}
