package com.torvinor.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvinor.bauhinia.db.CustomerMessageHandler;
import com.torvinor.bauhinia.db.GroupMessageHandler;
import com.torvinor.bauhinia.db.PeerMessageHandler;
import com.torvinor.bauhinia.db.SyncKeyHandler;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import io.netty.buffer.Unpooled;

/**
 * The IM connection: start() connects through NettyClient to the host and port it was given (the
 * IM signature's, set by IMHelper.startImService), authenticates with the token and device id and
 * exchanges messages with the chat server; NettyClient retries a failed connect after 3 s, and a
 * connection that fails once made (NettyClientHandler.exceptionCaught → connectFail, or no answer
 * to two heartbeat PINGs: a peer's orderly close reaches no callback) is made again 3 s later while
 * started, or at once when the network comes back (registerConnectivityChangeReceiver); stop()
 * closes it. Received messages are stored by the handlers (com.torvinor.bauhinia.db) and observers
 * are told on the main looper.
 * <p>
 * The sync: the server answers AUTH with the messages stored for the user past the sync key it
 * carries, then the SYNC_KEY of the last of them. From the AUTH to that SYNC_KEY isSyncing() is true
 * and the messages reach the observers flagged as synced (MainActivity buffers them); at its end the
 * bus event 10074 has MainActivity hand the buffered ones on.
 * <p>
 * Settings: the system properties {@code im.host} / {@code im.port}, when set, replace the host /
 * port given (e.g. {@code -Dim.host=localhost -Dim.port=PORT} for the stand-in
 * stubs/chatserver/ChatServer); {@code im.heartbeat} sets the seconds between PINGs (30).
 * <p>
 * Wire protocol (both ways): a frame is a 4-byte big-endian length N, then N bytes: a command byte
 * and a UTF-8 JSON body. Commands: 1 AUTH {token, deviceID, syncKey, groupSyncKeys{gid:key}} (client
 * on connect); 2 PEER, 3 GROUP, 4 CUSTOMER {seq, sender, receiver, timestamp, content} (both ways);
 * 5 ACK {seq} (both ways, acknowledges the message of that seq); 6 SYNC_KEY {syncKey[, groupID]}
 * (server, saved through SyncKeyHandler; without groupID it ends the sync); 7 SYSTEM {content}; 8 RT / 9 GROUP_RT {sender, receiver,
 * content} (server, not stored); 10 PING {} (client, every 30 s) / 11 PONG {} (server). The
 * transport has no framer, so handleData reassembles frames across and within the chunks it is
 * given.
 */
public class IMService {
    public enum ConnectState {
        STATE_UNCONNECTED,
        STATE_CONNECTING,
        STATE_CONNECTED,
        STATE_CONNECTFAIL,
    }

    public static final byte CMD_AUTH = 1;
    public static final byte CMD_PEER = 2;
    public static final byte CMD_GROUP = 3;
    public static final byte CMD_CUSTOMER = 4;
    public static final byte CMD_ACK = 5;
    public static final byte CMD_SYNC_KEY = 6;
    public static final byte CMD_SYSTEM = 7;
    public static final byte CMD_RT = 8;
    public static final byte CMD_GROUP_RT = 9;
    public static final byte CMD_PING = 10;
    public static final byte CMD_PONG = 11;
    /** A length beyond this is not a frame of this protocol: what is buffered is dropped. */
    static final int MAX_FRAME = 1 << 20;
    static final int RECONNECT_SECONDS = 3;
    /** Seconds between PINGs (setting im.heartbeat); nothing received for two of them is a drop. */
    static final int HEARTBEAT_SECONDS = 30;

    private static final IMService instance = new IMService();

    private volatile ConnectState connectState = ConnectState.STATE_UNCONNECTED;
    private String deviceID;
    private String host;
    private int port;
    private String token;
    private long syncKey;
    private Looper looper;
    private SyncKeyHandler syncKeyHandler;
    private PeerMessageHandler peerMessageHandler;
    private GroupMessageHandler groupMessageHandler;
    private CustomerMessageHandler customerMessageHandler;
    private final Map<Long, Long> superGroupSyncKeys = new HashMap<>();
    private final List<IMServiceObserver> observers = new ArrayList<>();
    private final List<PeerMessageObserver> peerObservers = new ArrayList<>();
    private final List<GroupMessageObserver> groupObservers = new ArrayList<>();
    private final List<SystemMessageObserver> systemObservers = new ArrayList<>();
    private final List<RTMessageObserver> rtObservers = new ArrayList<>();

    private volatile boolean started;
    private volatile NettyClient client;
    private ScheduledExecutorService timer;
    private ScheduledFuture<?> reconnect;
    private ScheduledFuture<?> heartbeat;
    private volatile long lastReceived;
    /** From the AUTH sent to the server's SYNC_KEY (without groupID) that ends its answer. */
    private volatile boolean syncing;
    private BroadcastReceiver connectivityReceiver;
    private Context receiverContext;
    /** Bytes received and not yet a whole frame. */
    private ByteBuffer pending = ByteBuffer.allocate(0);
    private int seq;
    /** Sent messages waiting for their ACK, by seq: the command they went with and the message. */
    private final Map<Integer, Object[]> unacked = Collections.synchronizedMap(new LinkedHashMap<>());

    public static IMService getInstance() {
        return instance;
    }

    public ConnectState getConnectState() {
        return connectState;
    }

    public void setConnectState(ConnectState state) {
        connectState = state;
        onMain(() -> {
            for (IMServiceObserver observer : new ArrayList<>(observers)) {
                observer.onConnectState(state);
            }
        });
    }

    /** Connects to the chat server (host/port as given, or the im.host / im.port settings). */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        connect();
    }

    public synchronized void stop() {
        started = false;
        if (reconnect != null) {
            reconnect.cancel(false);
            reconnect = null;
        }
        stopHeartbeat();
        closeClient();
        failUnacked();
        setConnectState(ConnectState.STATE_UNCONNECTED);
    }

    /** Makes the connection (NettyClient's retry calls it again after a failed connect). */
    public synchronized void connect() {
        String h = System.getProperty("im.host", host);
        int p = Integer.getInteger("im.port", port);
        if (!started || TextUtils.isEmpty(h) || p <= 0) {
            return;
        }
        client = NettyClient.getInstance();
        setConnectState(ConnectState.STATE_CONNECTING);
        client.setHost(h, p);
        client.connect();
    }

    /** The connection is made: authenticate. */
    public void onConnected() {
        synchronized (this) {
            pending = ByteBuffer.allocate(0);
            lastReceived = System.currentTimeMillis();
            stopHeartbeat();
            long every = Integer.getInteger("im.heartbeat", HEARTBEAT_SECONDS) * 1000L;
            heartbeat = timer().scheduleWithFixedDelay(() -> {
                if (System.currentTimeMillis() - lastReceived > 2 * every) {
                    connectFail();
                } else {
                    send(CMD_PING, new JSONObject());
                }
            }, every, every, TimeUnit.MILLISECONDS);
        }
        setConnectState(ConnectState.STATE_CONNECTED);
        JSONObject auth = new JSONObject();
        auth.put("token", token);
        auth.put("deviceID", deviceID);
        auth.put("syncKey", syncKey);
        JSONObject groups = new JSONObject();
        synchronized (superGroupSyncKeys) {
            for (Map.Entry<Long, Long> e : superGroupSyncKeys.entrySet()) {
                groups.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        auth.put("groupSyncKeys", groups);
        syncing = true;
        send(CMD_AUTH, auth);
    }

    /**
     * The connection failed once made (or answered no PING for two heartbeats): it is closed, and
     * made again 3 s later while started.
     */
    public synchronized void connectFail() {
        stopHeartbeat();
        closeClient();
        failUnacked();
        setConnectState(ConnectState.STATE_CONNECTFAIL);
        if (!started || (reconnect != null && !reconnect.isDone())) {
            return;
        }
        reconnect = timer().schedule(this::connect, RECONNECT_SECONDS, TimeUnit.SECONDS);
    }

    private synchronized ScheduledExecutorService timer() {
        if (timer == null) {
            timer = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "im-timer");
                t.setDaemon(true);
                return t;
            });
        }
        return timer;
    }

    private void stopHeartbeat() {
        if (heartbeat != null) {
            heartbeat.cancel(false);
            heartbeat = null;
        }
    }

    /** Bytes as they were read: whole frames among them are handled, the rest kept for the next. */
    public void handleData(byte[] data) {
        lastReceived = System.currentTimeMillis();
        List<byte[]> frames = new ArrayList<>();
        synchronized (this) {
            ByteBuffer all = ByteBuffer.allocate(pending.remaining() + data.length);
            all.put(pending).put(data).flip();
            while (all.remaining() >= 4) {
                int length = all.getInt(all.position());
                if (length < 1 || length > MAX_FRAME) {
                    all.position(all.limit());
                    break;
                }
                if (all.remaining() < 4 + length) {
                    break;
                }
                all.getInt();
                byte[] frame = new byte[length];
                all.get(frame);
                frames.add(frame);
            }
            pending = all.slice();
        }
        for (byte[] frame : frames) {
            JSONObject body;
            try {
                body = JSON.parseObject(new String(frame, 1, frame.length - 1, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                continue;
            }
            if (body != null) {
                handleFrame(frame[0], body);
            }
        }
    }

    private void handleFrame(byte cmd, JSONObject body) {
        switch (cmd) {
            case CMD_PEER:
            case CMD_GROUP:
            case CMD_CUSTOMER: {
                boolean synced = syncing;
                IMMessage msg = new IMMessage();
                msg.sender = body.getLongValue("sender");
                msg.receiver = body.getLongValue("receiver");
                msg.timestamp = body.getIntValue("timestamp");
                msg.content = body.getString("content");
                if (cmd == CMD_PEER && peerMessageHandler != null) {
                    peerMessageHandler.handleMessage(msg);
                } else if (cmd == CMD_GROUP && groupMessageHandler != null) {
                    groupMessageHandler.handleMessage(msg);
                } else if (cmd == CMD_CUSTOMER && customerMessageHandler != null) {
                    customerMessageHandler.handleMessage(msg);
                }
                JSONObject ack = new JSONObject();
                ack.put("seq", body.getIntValue("seq"));
                send(CMD_ACK, ack);
                if (cmd == CMD_PEER) {
                    onMain(() -> {
                        for (PeerMessageObserver o : new ArrayList<>(peerObservers)) o.onPeerMessage(msg, synced);
                    });
                } else if (cmd == CMD_GROUP) {
                    List<IMMessage> msgs = Collections.singletonList(msg);
                    onMain(() -> {
                        for (GroupMessageObserver o : new ArrayList<>(groupObservers)) o.onGroupMessages(msgs, synced);
                    });
                }
                break;
            }
            case CMD_ACK: {
                Object[] sent = unacked.remove(body.getIntValue("seq"));
                if (sent != null) {
                    acked((Byte) sent[0], (IMMessage) sent[1]);
                }
                break;
            }
            case CMD_SYNC_KEY: {
                long key = body.getLongValue("syncKey");
                if (body.containsKey("groupID")) {
                    long groupID = body.getLongValue("groupID");
                    addSuperGroupSyncKey(groupID, key);
                    if (syncKeyHandler != null) syncKeyHandler.saveSuperGroupSyncKey(groupID, key);
                } else {
                    syncKey = key;
                    if (syncKeyHandler != null) syncKeyHandler.saveSyncKey(key);
                    syncing = false;
                    onMain(() -> {
                        BusEvent end = new BusEvent();
                        end.setCode(10074);
                        BusProvider.getInstance().post(end);
                    });
                }
                break;
            }
            case CMD_SYSTEM: {
                String content = body.getString("content");
                onMain(() -> {
                    for (SystemMessageObserver o : new ArrayList<>(systemObservers)) o.onSystemMessage(content);
                });
                break;
            }
            case CMD_RT:
            case CMD_GROUP_RT: {
                RTMessage rt = new RTMessage();
                rt.sender = body.getLongValue("sender");
                rt.receiver = body.getLongValue("receiver");
                rt.content = body.getString("content");
                onMain(() -> {
                    for (RTMessageObserver o : new ArrayList<>(rtObservers)) {
                        if (cmd == CMD_RT) o.onRTMessage(rt);
                        else o.onGroupRTMessage(rt);
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    /** Sends a peer message to the chat server; false when it can't be sent now (not connected). */
    public boolean sendPeerMessage(IMMessage msg) {
        return sendMessage(CMD_PEER, msg);
    }

    /** Sends a group message (receiver: the group); false when not connected. */
    public boolean sendGroupMessage(IMMessage msg) {
        return sendMessage(CMD_GROUP, msg);
    }

    /** Sends a customer-service message; false when not connected. */
    public boolean sendCustomerMessage(IMMessage msg) {
        return sendMessage(CMD_CUSTOMER, msg);
    }

    private boolean sendMessage(byte cmd, IMMessage msg) {
        if (connectState != ConnectState.STATE_CONNECTED) {
            return false;
        }
        int n;
        synchronized (this) {
            n = ++seq;
        }
        JSONObject body = new JSONObject();
        body.put("seq", n);
        body.put("sender", msg.sender);
        body.put("receiver", msg.receiver);
        body.put("timestamp", msg.timestamp);
        body.put("content", msg.content);
        unacked.put(n, new Object[]{cmd, msg});
        if (!send(cmd, body)) {
            unacked.remove(n);
            return false;
        }
        return true;
    }

    /** A frame of this protocol: length, command byte, UTF-8 JSON body. */
    static byte[] frame(byte cmd, JSONObject body) {
        byte[] json = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(5 + json.length).putInt(1 + json.length).put(cmd).put(json).array();
    }

    private boolean send(byte cmd, JSONObject body) {
        NettyClient c = client;
        return c != null && connectState == ConnectState.STATE_CONNECTED
                && c.sendBufSync(Unpooled.wrappedBuffer(frame(cmd, body)));
    }

    private void acked(byte cmd, IMMessage msg) {
        if (cmd == CMD_PEER) {
            if (peerMessageHandler != null) peerMessageHandler.handleMessageACK(msg);
            onMain(() -> {
                for (PeerMessageObserver o : new ArrayList<>(peerObservers)) o.onPeerMessageACK(msg);
            });
        } else if (cmd == CMD_GROUP) {
            if (groupMessageHandler != null) groupMessageHandler.handleMessageACK(msg);
            onMain(() -> {
                for (GroupMessageObserver o : new ArrayList<>(groupObservers)) o.onGroupMessageACK(msg);
            });
        } else if (customerMessageHandler != null) {
            customerMessageHandler.handleMessageACK(msg);
        }
    }

    /** Messages sent and not ACKed when the connection goes are failures. */
    private void failUnacked() {
        List<Object[]> sent;
        synchronized (unacked) {
            sent = new ArrayList<>(unacked.values());
            unacked.clear();
        }
        for (Object[] s : sent) {
            byte cmd = (Byte) s[0];
            IMMessage msg = (IMMessage) s[1];
            if (cmd == CMD_PEER) {
                if (peerMessageHandler != null) peerMessageHandler.handleMessageFailure(msg);
                onMain(() -> {
                    for (PeerMessageObserver o : new ArrayList<>(peerObservers)) o.onPeerMessageFailure(msg);
                });
            } else if (cmd == CMD_GROUP) {
                if (groupMessageHandler != null) groupMessageHandler.handleMessageFailure(msg);
                onMain(() -> {
                    for (GroupMessageObserver o : new ArrayList<>(groupObservers)) o.onGroupMessageFailure(msg);
                });
            } else if (customerMessageHandler != null) {
                customerMessageHandler.handleMessageFailure(msg);
            }
        }
    }

    /** Closes the connection; bytes of it not yet a frame are dropped. */
    private void closeClient() {
        pending = ByteBuffer.allocate(0);
        syncing = false;
        NettyClient c = client;
        client = null;
        if (c != null) {
            c.close();
        }
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean isSyncing() {
        return syncing;
    }

    /** Once an application: when the network comes back, a connection that is not up is made again at once. */
    public synchronized void registerConnectivityChangeReceiver(Context context) {
        Context app = context.getApplicationContext();
        if (app == receiverContext) {
            return;
        }
        receiverContext = app;
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                    reconnectNow();
                }
            }
        };
        app.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Started and neither connected nor connecting: the waiting retry is dropped and the connection made now. */
    private synchronized void reconnectNow() {
        if (!started || connectState == ConnectState.STATE_CONNECTED || connectState == ConnectState.STATE_CONNECTING) {
            return;
        }
        if (reconnect != null) {
            reconnect.cancel(false);
        }
        closeClient();
        connect();
    }

    public void setDeviceID(String deviceID) { this.deviceID = deviceID; }
    public void setHost(String host) { this.host = host; }
    public void setPort(int port) { this.port = port; }
    public void setToken(String token) { this.token = token; }
    public void setSyncKey(long syncKey) { this.syncKey = syncKey; }
    public void setLooper(Looper looper) { this.looper = looper; }
    public void setSyncKeyHandler(SyncKeyHandler handler) { syncKeyHandler = handler; }
    public void setPeerMessageHandler(PeerMessageHandler handler) { peerMessageHandler = handler; }
    public void setGroupMessageHandler(GroupMessageHandler handler) { groupMessageHandler = handler; }
    public void setCustomerMessageHandler(CustomerMessageHandler handler) { customerMessageHandler = handler; }

    public void clearSuperGroupSyncKeys() {
        synchronized (superGroupSyncKeys) {
            superGroupSyncKeys.clear();
        }
    }

    public void addSuperGroupSyncKey(long groupID, long syncKey) {
        synchronized (superGroupSyncKeys) {
            superGroupSyncKeys.put(groupID, syncKey);
        }
    }

    public void addObserver(IMServiceObserver o) { if (!observers.contains(o)) observers.add(o); }
    public void removeObserver(IMServiceObserver o) { observers.remove(o); }
    public void addPeerObserver(PeerMessageObserver o) { if (!peerObservers.contains(o)) peerObservers.add(o); }
    public void removePeerObserver(PeerMessageObserver o) { peerObservers.remove(o); }
    public void addGroupObserver(GroupMessageObserver o) { if (!groupObservers.contains(o)) groupObservers.add(o); }
    public void removeGroupObserver(GroupMessageObserver o) { groupObservers.remove(o); }
    public void addSystemObserver(SystemMessageObserver o) { if (!systemObservers.contains(o)) systemObservers.add(o); }
    public void removeSystemObserver(SystemMessageObserver o) { systemObservers.remove(o); }
    public void addRTObserver(RTMessageObserver o) { if (!rtObservers.contains(o)) rtObservers.add(o); }
    public void removeRTObserver(RTMessageObserver o) { rtObservers.remove(o); }
}
