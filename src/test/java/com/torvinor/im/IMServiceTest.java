/*
 * Runs the app's IM client against a local ChatServer fed from chat-data. login points im.host,
 * im.port and im.heartbeat at the server and calls ImHelper.initIM. The tests then watch the
 * frames the server records (auth, peer, ack, ping) and the events a PeerMessageObserver logs into
 * told. await polls a condition while idling the main looper, because the client's posted work
 * only runs then. close stops IMService, the server and any main activity, clears the properties
 * and user info, and resets ImHelper's singleton by reflection so that each test starts with a
 * fresh helper.
 */
package com.torvinor.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.service.IMChatService;
import com.ch999.jiujibase.util.ImHelper;
import com.torvinor.bauhinia.db.IMessage;
import com.torvinor.bauhinia.db.MessageDB;
import com.torvinor.bauhinia.db.PeerMessageDB;
import com.torvinor.bauhinia.helper.IMHelper;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import chatserver.ChatServer;

/** The IM connection the app makes after login (ImHelper.initIM → IMService → NettyClient) with the stand-in chat server. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class IMServiceTest {
    /**
     * As a class rule, one HTTP backend serves every test in the class and keeps its recorded
     * requests. This is why the connect test searches those requests by path rather than by
     * position.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private static final File CHAT_DATA = new File("src/test/resources/chat-data");
    private final ChatServer chat = new ChatServer();
    private org.robolectric.android.controller.ActivityController<?> main;
    /**
     * A copy-on-write list lets await's predicates iterate over told while new events are being
     * appended to it.
     */
    private final List<String> told = new CopyOnWriteArrayList<>();
    private final PeerMessageObserver observer = new PeerMessageObserver() {
        // Each event becomes one exact string: "message <sender> <content>" with " synced" added
        // during the sync, "ack <content>", or "failure <content>". The tests match on these
        // strings.
        @Override public void onPeerMessage(IMMessage msg, boolean synced) { told.add("message " + msg.sender + " " + msg.content + (synced ? " synced" : "")); }
        @Override public void onPeerSecretMessage(IMMessage msg) { }
        @Override public void onPeerMessageACK(IMMessage msg) { told.add("ack " + msg.content); }
        @Override public void onPeerMessageFailure(IMMessage msg) { told.add("failure " + msg.content); }
    };

    @After
    public void close() throws Exception {
        // IMService is a singleton shared across tests, so it is stopped here and the observer
        // added in login is removed.
        IMService.getInstance().stop();
        IMService.getInstance().removePeerObserver(observer);
        // offlineMessage is static, so messages buffered during one test's sync would otherwise
        // still be present in the next test.
        IMHelper.offlineMessage.clear();
        if (main != null) main.pause().stop().destroy();
        chat.stop();
        System.clearProperty("im.host");
        System.clearProperty("im.port");
        System.clearProperty("im.heartbeat");
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
        // the next test's app gets its own IM helper (its stores, sync key and network receiver), as the Backend rule does for the next class
        java.lang.reflect.Field helper = ImHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    /** Logs in as the login screen does, which starts the IM session, with the settings pointing at port. */
    private void login(int port) {
        System.setProperty("im.host", "localhost");
        System.setProperty("im.port", String.valueOf(port));
        System.setProperty("im.heartbeat", "1");
        IMService.getInstance().addPeerObserver(observer);
        Backend.login("20481", "13800138000", "ticket-20481");
        ImHelper.getInstance().initIM();
    }

    /**
     * Fails with the description once millis have passed. Each 20 ms round idles the main looper,
     * and a final idle after success runs whatever the satisfying event posted.
     */
    private static void await(String what, BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("not within " + millis + " ms: " + what);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Counts every frame with that command that the server received since it started, across all
     * its connections.
     */
    private long frames(String command) {
        return chat.received().stream().filter(f -> f.command().equals(command)).count();
    }

    private static IMMessage message(long sender, long receiver, String text) {
        IMMessage m = new IMMessage();
        m.sender = sender;
        m.receiver = receiver;
        // The uuid comes from the text's hashCode, so the same text always gives the same content
        // string.
        m.content = "{\"text\":\"" + text + "\",\"uuid\":\"u-" + text.hashCode() + "\"}";
        return m;
    }

    @Test
    public void afterLoginMessagesArriveAreStoredAndSentOnesAreAcked() throws Exception {
        // chat.start returns the port it listens on.
        login(chat.start(CHAT_DATA));
        String greeting = "{\"text\":\"您好，客服小王为您服务\",\"uuid\":\"m-90101-1\"}";
        // the sync: from the AUTH to the server's SYNC_KEY its messages are flagged
        await("the message of the sync", () -> told.contains("message 90101 " + greeting + " synced"), 5000);
        // The first frame the server sees must be auth, carrying the token obtained through the
        // login.
        ChatServer.Frame auth = chat.received().get(0);
        assertEquals("auth", auth.command());
        assertEquals("im-token-90001", JSONObject.parseObject(auth.body()).getString("token"));
        assertEquals(greeting, PeerMessageDB.getInstance().getLastMessage(90101).getContent());
        // The sync key is stored in the "sync_key" preferences and must reach 1 once the server's
        // sync is done.
        await("the sync key saved", () -> JiujiApplication.instance.getSharedPreferences("sync_key", Context.MODE_PRIVATE).getLong("sync_key", 0) == 1, 2000);
        assertFalse(IMService.getInstance().isSyncing());

        // the chat screen stores what it sends, then sends it
        IMMessage sent = message(90001, 90101, "请问有货吗");
        // insertMessage assigns msgLocalID. It is copied into the outgoing message so the ACK can
        // update that stored row's flags.
        IMessage row = new IMessage();
        row.setContent(sent.content);
        PeerMessageDB.getInstance().insertMessage(row, 90101);
        sent.msgLocalID = row.msgLocalID;
        assertTrue(IMService.getInstance().sendPeerMessage(sent));
        await("the ACK", () -> told.contains("ack " + sent.content), 3000);
        assertEquals(MessageDB.FLAG_ACK, PeerMessageDB.getInstance().getMessageFlags(sent.msgLocalID));
        assertTrue(chat.received().stream().anyMatch(f -> f.command().equals("peer") && f.body().contains("请问有货吗")));
        await("the reply, after the sync", () -> told.stream().anyMatch(t -> t.contains("有货，今天下单明天到") && !t.endsWith("synced")), 3000);
        assertEquals("有货，今天下单明天到", JSONObject.parseObject(PeerMessageDB.getInstance().getLastMessage(90101).getContent()).getString("text"));
        // each message pushed was acknowledged, and the heartbeat is answered
        await("the client's ACKs", () -> frames("ack") == 2, 2000);
        await("a PING", () -> frames("ping") > 0, 2000);
        assertEquals(IMService.ConnectState.STATE_CONNECTED, IMService.getInstance().getConnectState());
    }

    @Test
    public void connectsOnceTheServerIsUpAndAgainAfterTheConnectionDrops() throws Exception {
        int port;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the first connect fails.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        login(port);
        // The test waits for both the unconnected state and the getSignature request to reach the
        // backend.
        await("the connect to fail", () -> IMService.getInstance().getConnectState() == IMService.ConnectState.STATE_UNCONNECTED
                && backend.requests().stream().anyMatch(r -> r.path().endsWith("getSignature/v2")), 3000);
        // 300 ms later the state is still unconnected, because no server has appeared yet.
        Thread.sleep(300);
        assertEquals(IMService.ConnectState.STATE_UNCONNECTED, IMService.getInstance().getConnectState());
        // The server now starts on that same port, and the client's retry must produce one auth
        // within 10 s.
        chat.start(CHAT_DATA, port);
        await("the retry to connect", () -> frames("auth") == 1, 10000);
        assertEquals(IMService.ConnectState.STATE_CONNECTED, IMService.getInstance().getConnectState());

        // the server goes (an orderly close): the PINGs get no answer; a message sent meanwhile waits for its ACK
        chat.stop();
        IMMessage unacked = message(90001, 90101, "在吗");
        IMessage row = new IMessage();
        PeerMessageDB.getInstance().insertMessage(row, 90101);
        unacked.msgLocalID = row.msgLocalID;
        assertTrue(IMService.getInstance().sendPeerMessage(unacked));
        // With the server gone, the unanswered pings must bring the client to STATE_CONNECTFAIL
        // within 8 s.
        await("the drop", () -> IMService.getInstance().getConnectState() == IMService.ConnectState.STATE_CONNECTFAIL, 8000);
        // the queue of the messages waiting for their ACK: each failed, in the store too
        assertTrue(told.contains("failure " + unacked.content));
        assertEquals(MessageDB.FLAG_FAILURE, PeerMessageDB.getInstance().getMessageFlags(unacked.msgLocalID));
        assertFalse("no sending while dropped", IMService.getInstance().sendPeerMessage(message(90001, 90101, "还在吗")));
        // A new ChatServer is used on the same port, because the first one has already been
        // stopped.
        ChatServer again = new ChatServer();
        try {
            again.start(CHAT_DATA, port);
            await("the reconnect", () -> again.received().stream().anyMatch(f -> f.command().equals("auth")), 10000);
            // the sync key the first connection saved: nothing is sent again
            assertEquals(1, JSONObject.parseObject(again.received().get(0).body()).getLongValue("syncKey"));
        } finally {
            again.stop();
        }
    }

    /** Frames come in chunks as read: one split over two reads and two in one read each decode once. */
    @Test
    public void framesAreReassembledAcrossAndWithinReads() throws Exception {
        // getInstance sets up the helper. The store gets an in-memory database, and no connection
        // is made in this test.
        ImHelper.getInstance();
        IMService.getInstance().addPeerObserver(observer);
        PeerMessageDB.getInstance().setDb(SQLiteDatabase.create(null));
        // frame encodes a command and a JSON body as the bytes the client reads off the wire.
        byte[] one = IMService.frame(IMService.CMD_PEER, body(90301, "第一条"));
        byte[] two = IMService.frame(IMService.CMD_PEER, body(90301, "第二条"));
        byte[] three = IMService.frame(IMService.CMD_PEER, body(3002, "第三条"));
        // The first frame is fed as its first 3 bytes and then the rest, and it must still decode
        // exactly once.
        IMService.getInstance().handleData(Arrays.copyOfRange(one, 0, 3));
        IMService.getInstance().handleData(Arrays.copyOfRange(one, 3, one.length));
        byte[] both = new byte[two.length + three.length];
        System.arraycopy(two, 0, both, 0, two.length);
        System.arraycopy(three, 0, both, two.length, three.length);
        // Two whole frames arrive in one buffer and must decode as two messages, in order.
        IMService.getInstance().handleData(both);
        ShadowLooper.idleMainLooper();

        List<String> texts = new ArrayList<>();
        // The JSON content starts at the first '{' of each logged "message" string.
        for (String t : told) texts.add(JSONObject.parseObject(t.substring(t.indexOf('{'))).getString("text"));
        assertEquals(Arrays.asList("第一条", "第二条", "第三条"), texts);
        // Messages are stored per sender: 90301's last message is the second one, and 3002's is
        // the third.
        assertTrue(PeerMessageDB.getInstance().getLastMessage(90301).getContent().contains("第二条"));
        assertTrue(PeerMessageDB.getInstance().getLastMessage(3002).getContent().contains("第三条"));
        assertFalse("not connected: nothing sent", IMService.getInstance().sendPeerMessage(message(90001, 90301, "x")));
    }

    /**
     * Every body uses seq 1, and its content is itself a JSON string.
     */
    private static JSONObject body(long sender, String text) {
        JSONObject b = new JSONObject();
        b.put("seq", 1);
        b.put("sender", sender);
        b.put("receiver", 90001);
        b.put("content", "{\"text\":\"" + text + "\"}");
        return b;
    }

    /** A dropped connection waits 3 s to be made again; the network back (CONNECTIVITY_ACTION) makes it at once. */
    @Test
    public void theNetworkBackReconnectsAtOnce() throws Exception {
        login(chat.start(CHAT_DATA));
        await("the connection", () -> frames("auth") == 1, 5000);
        // connectFail drops the connection, and the connectivity broadcast is sent right after it.
        IMService.getInstance().connectFail();
        long dropped = System.currentTimeMillis();
        JiujiApplication.instance.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("the reconnect", () -> frames("auth") == 2, 5000);
        // The second auth must arrive in less time than RECONNECT_SECONDS, so the broadcast caused
        // it rather than the timed retry.
        assertTrue("before the 3 s retry", System.currentTimeMillis() - dropped < IMService.RECONNECT_SECONDS * 1000);
    }

    /** The main screen of a logged-in member: the message of the IM session's sync is buffered and handed on
     *  (IMChatService) at the sync's end; a system message has the unread and recalled ids fetched again. */
    @Test
    public void theMainScreenBuffersTheSyncsMessagesAndASystemMessageSyncsTheUnreadAndRecalled() throws Exception {
        // No login call is made here, so no observer and no heartbeat property are set. Opening
        // the main screen is what starts the IM session.
        System.setProperty("im.host", "localhost");
        System.setProperty("im.port", String.valueOf(chat.start(CHAT_DATA)));
        Backend.login("20481", "13800138000", "ticket-20481");
        main = Backend.agreedMain();
        // Runs up to 30 rounds of settle(100), stopping once an auth has arrived and the sync has
        // ended.
        for (int i = 0; (frames("auth") == 0 || IMService.getInstance().isSyncing()) && i < 30; i++) backend.settle(100);
        ShadowLooper.idleMainLooper(); // what the IM thread posted just before the sync's end
        assertEquals("{\"text\":\"您好，客服小王为您服务\",\"uuid\":\"m-90101-1\"}", IMHelper.offlineMessage.get(0).getContent());
        // The hand-on service is taken from the services started so far. Running its start command
        // empties the buffer.
        backend.settle(2500);
        Intent handOn = chatService("DEAL_NEW_MSG_READ_STATUS");
        Robolectric.buildService(IMChatService.class, handOn).create().startCommand(0, 1);
        backend.settle();
        assertTrue(IMHelper.offlineMessage.isEmpty());

        // A pushed system frame must start IMChatService with the unread-and-recall action.
        chat.push("system", "{\"content\":\"您的消息有更新\"}");
        await("the system message's service", () -> shadowOf(JiujiApplication.instance).peekNextStartedService() != null, 3000);
        assertTrue(chatService("DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS") != null);
    }

    /** The services started so far taken: the last IMChatService start with that action. */
    private static Intent chatService(String action) {
        // Drains Robolectric's queue of started services and keeps the last match, or null if none
        // matched. Because the queue is drained, later calls see only services started after this
        // one.
        Intent found = null;
        for (Intent i; (i = shadowOf(JiujiApplication.instance).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(IMChatService.class.getName()) && action.equals(i.getStringExtra("action"))) found = i;
        }
        return found;
    }
}
