package com.ch999.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;

import com.ch999.im.imui.utils.ImPreferenceKeys;
import com.github.mzule.activityrouter.router.ExtraTypes;
import com.github.mzule.activityrouter.router.Routers;
import com.torvinor.bauhinia.db.model.ConversationDB;
import com.torvinor.im.IMMessage;
import com.torvinor.im.IMService;
import com.torvinor.im.PeerMessageObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The message tab's IM conversations: the stored and the server's list, a peer message arriving, a conversation opened. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@SuppressWarnings("unchecked")
public class ConversationListTest extends MsgScreens {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    private static final String CHAT_ROUTE = "imChat";
    private boolean standIn;

    @Override
    Backend backend() {
        return backend;
    }

    @Test
    public void theTabListsTheConversationsCountsAMessageAndOpensTheChat() throws Exception {
        MainActivity main = imMessageTab();
        assertEquals(Arrays.asList("销售小李", "客服小王", "store_nanping"), texts(main, R.id.tv_msg_name));
        assertEquals(Arrays.asList("好的，这款手机今天有现货", "您的订单已发货，请注意查收", "[商品]"), texts(main, R.id.tv_msg_last));

        IMMessage message = new IMMessage();
        message.sender = 90101;
        message.receiver = 90001;
        message.msgLocalID = 7;
        message.content = "{\"text\":\"还有其他问题吗？\"}";
        deliver(message);
        backend.settle();
        assertEquals(Arrays.asList("客服小王", "销售小李", "store_nanping"), texts(main, R.id.tv_msg_name));
        assertEquals("还有其他问题吗？", texts(main, R.id.tv_msg_last).get(0));
        assertEquals(Arrays.asList("1"), texts(main, R.id.tv_msg_unread));
        assertEquals(1, ImPreferenceKeys.getInt("UnReadMsgCount"));

        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        tap(main, "客服小王");
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("zlf://imChat", chat.getStringExtra(Routers.KEY_RAW_URL));
        assertEquals(90101L, chat.getLongExtra("peer_uid", 0));
        backend.settle();
        assertEquals(0, ImPreferenceKeys.getInt("UnReadMsgCount"));
        assertEquals(0, texts(main, R.id.tv_msg_unread).size());
    }

    /** Member 20481 logged in when the main screen opens (so its IM session starts), then the message tab. */
    private MainActivity imMessageTab() throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        MainActivity main = open(Backend.agreedMain());
        backend.settle(3000);
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        main.findViewById(ch999.app.UI.R.id.iv_tab_3).performClick();
        backend.settle();
        return main;
    }

    /** A peer message as the IM service hands it over: to each peer observer, in the order they were added. */
    @SuppressWarnings("unchecked")
    static void deliver(IMMessage message) throws ReflectiveOperationException {
        Field field = IMService.class.getDeclaredField("peerObservers");
        field.setAccessible(true);
        for (PeerMessageObserver observer : new ArrayList<>((List<PeerMessageObserver>) field.get(IMService.getInstance()))) {
            observer.onPeerMessage(message, false);
        }
    }

    /**
     * The chat screen's route (zlf://imChat): while no screen is registered for it (the chat screen is not in this build), a plain
     * page answers it for the test, so the intent the router starts can be read; removed after the test.
     */
    @Before
    public void chatRoute() throws ReflectiveOperationException {
        Routers.open(JiujiApplication.instance, Uri.parse("test://none"), null); // the route tables loaded
        Field field = Routers.class.getDeclaredField("mappings");
        field.setAccessible(true);
        Map<String, ?> mappings = (Map<String, ?>) field.get(null);
        for (String format : mappings.keySet()) {
            if (format.endsWith("imChat")) return;
        }
        Routers.map(CHAT_ROUTE, Activity.class, null, new ExtraTypes());
        standIn = true;
    }

    /** The stand-in route removed, and the IM user's conversation store let go (the next tests start without an IM user). */
    @After
    public void removeChatRoute() throws ReflectiveOperationException {
        ConversationDB.getInstance().setDb(null);
        if (!standIn) return;
        Field field = Routers.class.getDeclaredField("mappings");
        field.setAccessible(true);
        ((Map<String, ?>) field.get(null)).remove(CHAT_ROUTE);
    }
}
