package com.torvinor.im;

import android.content.Context;
import android.os.Looper;

import com.torvinor.bauhinia.db.CustomerMessageHandler;
import com.torvinor.bauhinia.db.GroupMessageHandler;
import com.torvinor.bauhinia.db.PeerMessageHandler;
import com.torvinor.bauhinia.db.SyncKeyHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM connection service: the IM server can't be had here, so it keeps the
 * settings and observers it is given, never connects and reports STATE_UNCONNECTED on start.
 */
public class IMService {
    public enum ConnectState {
        STATE_UNCONNECTED,
        STATE_CONNECTING,
        STATE_CONNECTED,
        STATE_CONNECTFAIL,
    }

    private static final IMService instance = new IMService();

    private ConnectState connectState = ConnectState.STATE_UNCONNECTED;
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

    public static IMService getInstance() {
        return instance;
    }

    public ConnectState getConnectState() {
        return connectState;
    }

    public void setConnectState(ConnectState state) {
        connectState = state;
        for (IMServiceObserver observer : new ArrayList<>(observers)) {
            observer.onConnectState(state);
        }
    }

    /** No server to reach: the state stays (and is reported) unconnected. */
    public void start() {
        setConnectState(ConnectState.STATE_UNCONNECTED);
    }

    public void stop() {
        connectState = ConnectState.STATE_UNCONNECTED;
    }

    /** Sends a peer message to the chat server; false when it can't be sent now. */
    public boolean sendPeerMessage(IMMessage msg) {
        return false;
    }

    public boolean isSyncing() {
        return false;
    }

    public void registerConnectivityChangeReceiver(Context context) {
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
        superGroupSyncKeys.clear();
    }

    public void addSuperGroupSyncKey(long groupID, long syncKey) {
        superGroupSyncKeys.put(groupID, syncKey);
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
