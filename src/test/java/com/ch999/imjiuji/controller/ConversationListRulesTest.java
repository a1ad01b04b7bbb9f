package com.ch999.imjiuji.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;

import com.ch999.im.imui.utils.ImPreferenceKeys;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.service.IMChatService;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;
import com.torvinor.bauhinia.db.IMessage;
import com.torvinor.bauhinia.helper.IMHelper;
import com.ch999.product.ProductCommentsTest;
import com.torvinor.bauhinia.db.PeerMessageDB;
import com.torvinor.bauhinia.db.model.Conversation;
import com.torvinor.bauhinia.db.model.ConversationDB;
import com.torvinor.im.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The conversation list's rules: unread counts, the server's list merged with the stored one, order, a failed load (answers set per test). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConversationListRulesTest {
    private static final Path DATA = tempData();
    private static final Path LIST = DATA.resolve("im.mall.example/imservice/api/imSession/newIM/list/v1");
    @ClassRule
    public static final Backend backend = new Backend(DATA.toString());
    private final ConversationDB store = ConversationDB.getInstance();
    private SQLiteDatabase db;
    private ConversationListController controller;
    private List<Conversation> shown = new ArrayList<>();

    private static Path tempData() {
        try {
            return Files.createTempDirectory("conversation-data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** IM user 90001 of member 20481, an empty conversation store, the list shown by an Activity. */
    @Before
    public void setUp() {
        Backend.login("20481", "13800138000", "ticket-20481");
        db = SQLiteDatabase.create(null);
        store.setDb(db);
        PeerMessageDB.getInstance().setDb(db);
        ImPreferenceKeys.putLong("currentUid", 90001);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        controller = new ConversationListController(activity, list -> shown = new ArrayList<>(list));
    }

    @After
    public void tearDown() {
        store.setDb(null);
        PeerMessageDB.getInstance().setDb(null);
        db.close();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /** The server's conversation list (entries: peer uid and time, or a group). */
    private static void serverList(String... entries) throws IOException {
        Files.createDirectories(LIST);
        Files.write(LIST.resolve("GET.json"), ("{\"code\":0,\"data\":[" + String.join(",", entries) + "]}").getBytes(StandardCharsets.UTF_8));
    }

    private static String peer(long uid, long time) {
        return "{\"isGroup\":false,\"targetUid\":\"" + uid + "\",\"lastMsgUpdateTime\":\"" + time + "\",\"lastMsgContent\":\"{\\\"text\\\":\\\"t" + uid + "\\\"}\"}";
    }

    private Conversation stored(long cid, int type, int state, long time, int unread) {
        Conversation c = new Conversation();
        c.cid = cid;
        c.type = type;
        c.state = state;
        c.lastMsgTime = time;
        store.addConversation(c);
        store.setNewCount(c.rowid, unread);
        return c;
    }

    private List<Long> shownCids() {
        List<Long> out = new ArrayList<>();
        for (Conversation c : shown) out.add(c.cid);
        return out;
    }

    private long requests() {
        return backend.requests().stream().filter(r -> r.path().endsWith("imSession/newIM/list/v1")).count();
    }

    @Test
    public void unreadCountsAreTotalledCountedPerMessageAndClearedOnRead() throws Exception {
        stored(90101, 1, 0, 100, 2);
        stored(90102, 1, 0, 200, 3);
        serverList(peer(90101, 100), peer(90102, 200));
        controller.loadConversations();
        backend.settle();
        assertEquals(5, ImPreferenceKeys.getInt("UnReadMsgCount"));

        IMMessage fromOld = new IMMessage();
        fromOld.sender = 90101;
        fromOld.receiver = 90001;
        fromOld.content = "{\"text\":\"在吗\"}";
        controller.onNewMessage(fromOld, 1);
        IMMessage fromNew = new IMMessage();
        fromNew.sender = 90109;
        fromNew.receiver = 90001;
        controller.onNewMessage(fromNew, 1);
        assertEquals(Arrays.asList(90109L, 90101L, 90102L), shownCids());
        assertEquals(Arrays.asList(1, 3, 3), Arrays.asList(shown.get(0).getUnreadCount(), shown.get(1).getUnreadCount(), shown.get(2).getUnreadCount()));
        assertEquals("{\"text\":\"在吗\"}", shown.get(1).getMessage().getContent());
        assertEquals(3, store.getConversation(90101, 1).getUnreadCount());
        assertEquals(1, store.getConversation(90109, 1).getUnreadCount());

        // the member's own message counts under its receiver
        IMMessage own = new IMMessage();
        own.sender = 90001;
        own.receiver = 90102;
        controller.onNewMessage(own, 1);
        assertEquals(90102L, shown.get(0).cid);
        assertEquals(4, shown.get(0).getUnreadCount());

        controller.markConversationRead(shown.get(0));
        assertEquals(0, shown.get(0).getUnreadCount());
        assertEquals(4, ImPreferenceKeys.getInt("UnReadMsgCount"));
    }

    @Test
    public void theServerListAddsKeepsAndRemovesConversationsNewestFirst() throws Exception {
        Conversation known = stored(90101, 1, 1, 100, 2);
        stored(90104, 1, 0, 400, 3);
        stored(90105, 1, 1, 500, 1);
        stored(5001, 2, 0, 50, 0);
        serverList(peer(90101, 300), peer(90102, 200),
                "{\"isGroup\":true,\"targetUid\":\"5001\",\"lastMsgUpdateTime\":\"600\",\"lastMsgContent\":\"{\\\"text\\\":\\\"评价\\\",\\\"extras\\\":{\\\"type\\\":\\\"evaluate\\\"}}\"}");
        controller.loadConversations();
        assertEquals(6, ImPreferenceKeys.getInt("UnReadMsgCount"));
        // the total read meanwhile down to 1: taking off 90104's 3 would go below zero, so only 90105's 1 is taken
        ImPreferenceKeys.putInt("UnReadMsgCount", 1);
        backend.settle();

        assertEquals(Arrays.asList(5001L, 90101L, 90102L), shownCids());
        assertEquals("[服务评价]", shown.get(0).lastMsgContent);
        assertEquals(600, store.getConversation(5001, 2).lastMsgTime);
        Conversation kept = shown.get(1);
        assertEquals(known.rowid, kept.rowid);
        assertEquals(2, kept.getUnreadCount());
        assertEquals(0, store.getConversation(90101, 1).state);
        assertTrue(store.getConversation(90102, 1).rowid > 0);
        assertEquals(2, store.getConversation(90104, 1).state);
        assertEquals(3, store.getConversation(90105, 1).state);
        assertEquals(0, store.getConversation(90104, 1).getUnreadCount());
        assertEquals(0, ImPreferenceKeys.getInt("UnReadMsgCount"));
        assertEquals(3, store.getConversations().size());

        long asked = requests();
        controller.loadConversations();
        backend.settle();
        assertEquals(asked, requests());
    }

    @Test
    public void aFailedLoadShowsTheMessageAndKeepsTheStoredList() throws Exception {
        Files.createDirectories(LIST);
        Files.write(LIST.resolve("GET.json"), "{\"code\":5001,\"msg\":\"会话列表暂不可用\"}".getBytes(StandardCharsets.UTF_8));
        stored(90101, 1, 0, 100, 2);
        controller.loadConversations();
        backend.settle();
        assertEquals("会话列表暂不可用", ProductCommentsTest.latestMessage());
        assertEquals(Arrays.asList(90101L), shownCids());
        assertTrue(ImPreferenceKeys.getBoolean("NeedGetHistoryConversation", true));
        assertFalse(store.getConversations().isEmpty());
    }

    /** Answers GET https://im.shop.example/imservice/api/PATH with the JSON given. */
    private static void imAnswer(String path, String json) throws IOException {
        Path dir = DATA.resolve("im.shop.example/imservice/api/" + path);
        Files.createDirectories(dir);
        Files.write(dir.resolve("GET.json"), json.getBytes(StandardCharsets.UTF_8));
    }

    /** A message of peer cid to the member, stored as the IM session stores it. */
    private static IMessage received(long cid, String uuid) {
        IMessage m = new IMessage();
        m.sender = cid;
        m.receiver = 90001;
        m.setContent("{\"text\":\"" + uuid + "\",\"uuid\":\"" + uuid + "\"}");
        PeerMessageDB.getInstance().insertMessage(m, cid);
        return m;
    }

    /** IMChatService as the app starts it (IMChatService.start), run as the system runs a started service. */
    private void runChatService(IMChatService.Action action) throws InterruptedException {
        IMChatService.start(JiujiApplication.instance, action);
        Intent start = null;
        for (Intent i; (i = shadowOf(JiujiApplication.instance).getNextStartedService()) != null; ) start = i;
        Robolectric.buildService(IMChatService.class, start).create().startCommand(0, 1);
        backend.settle();
    }

    @Test
    public void theServersUnreadAndRecalledIdsAreAppliedToTheStoresAndTheCountsRecounted() throws Exception {
        stored(90101, 1, 0, 100, 5);
        stored(90102, 1, 0, 200, 0);
        received(90101, "a");
        received(90101, "b");
        received(90102, "c");
        received(90102, "d");
        imAnswer("common/jiuji/getMemberUnreadMsg", "{\"code\":0,\"data\":[{\"msgIds\":[\"a\"]},{\"msgIds\":[\"c\",\"d\"]}]}");
        imAnswer("messageTools/get/recalled/messages/v1", "{\"code\":0,\"data\":{\"msgIds\":[\"d\"]}}");
        runChatService(IMChatService.Action.DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS);
        assertEquals(2, PeerMessageDB.getInstance().getMessageStatsForUUID("d"));
        assertEquals(1, store.getConversation(90101, 1).getUnreadCount());
        assertEquals(1, store.getConversation(90102, 1).getUnreadCount());
        assertEquals(2, ImPreferenceKeys.getInt("UnReadMsgCount"));
    }

    /** The messages buffered in the sync go on (event 10071) if the server still has them new; on an error they stay buffered. */
    @Test
    public void theSyncsBufferedMessagesGoOnIfStillNewAndStayOnAnError() throws Exception {
        stored(90101, 1, 0, 100, 2);
        IMessage still = received(90101, "x");
        IMessage readElsewhere = received(90101, "y");
        IMHelper.offlineMessage.addAll(Arrays.asList(still, readElsewhere));
        List<Object> handedOn = new ArrayList<>();
        Object screens = new Object() {
            @Subscribe
            public void on(BusEvent event) {
                if (event.getCode() == 10071) handedOn.add(event.getData());
            }
        };
        BusProvider.getInstance().register(screens);
        try {
            imAnswer("common/jiuji/getMemberNewMsg", "{\"code\":5001,\"msg\":\"稍后再试\"}");
            runChatService(IMChatService.Action.DEAL_NEW_MSG_READ_STATUS);
            assertEquals(Arrays.asList(still, readElsewhere), IMHelper.offlineMessage);
            assertTrue(handedOn.isEmpty());

            imAnswer("common/jiuji/getMemberNewMsg", "{\"code\":0,\"data\":[{\"msgIds\":[\"x\"]}]}");
            runChatService(IMChatService.Action.DEAL_NEW_MSG_READ_STATUS);
            assertTrue(IMHelper.offlineMessage.isEmpty());
            assertEquals(Arrays.asList(still), handedOn);
            assertEquals(1, store.getConversation(90101, 1).getUnreadCount());
        } finally {
            BusProvider.getInstance().unregister(screens);
            IMHelper.offlineMessage.clear();
        }
    }
}
