package com.ch999.jiujibase.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ch999.im.imui.utils.ImPreferenceKeys;
import com.ch999.jiujibase.data.UnReadMsgIds;
import com.ch999.jiujibase.model.RecalledMsgIds;
import com.ch999.jiujibase.model.UnReadReceiveMsgIds;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.torvinor.bauhinia.db.GroupMessageDB;
import com.torvinor.bauhinia.db.IMessage;
import com.torvinor.bauhinia.db.MessageDB;
import com.torvinor.bauhinia.db.PeerMessageDB;
import com.torvinor.bauhinia.db.model.Conversation;
import com.torvinor.bauhinia.db.model.ConversationDB;
import com.torvinor.bauhinia.helper.IMHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * Chat chores run off the screens. DEAL_NEW_MSG_READ_STATUS empties the buffer of the messages
 * received during the sync and asks the IM server for the member's new message ids: the stores
 * take them as the unread ones, the buffered messages among them go to the message screens
 * (event 10071, as a live message), and the unread counts are recounted; on an error the
 * messages stay buffered for the next sync's end. DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS asks it
 * for the unread and the recalled message ids, applies each to the stores (peer and group) and
 * recounts. The recount: each listed conversation's unread count is its unread messages in the
 * stores, the total UnReadMsgCount, and the message badge is refreshed (event 10031).
 */
public class IMChatService extends Service {
    private static final String EXTRA_ACTION = "action";

    public enum Action {
        DEAL_NEW_MSG_READ_STATUS,
        DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS
    }

    public static void start(Context context, Action action) {
        Intent intent = new Intent(context, IMChatService.class);
        intent.putExtra(EXTRA_ACTION, action.name());
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getStringExtra(EXTRA_ACTION);
        if (Action.DEAL_NEW_MSG_READ_STATUS.name().equals(action)) {
            dealOfflineMessages();
        } else if (Action.DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS.name().equals(action)) {
            syncUnreadAndRecalled();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void dealOfflineMessages() {
        List<IMessage> messages = new ArrayList<>(IMHelper.offlineMessage);
        IMHelper.offlineMessage.clear();
        Context context = getApplicationContext();
        new AppApi().getMemberNewMsgIds(context, new JsonCallback<List<UnReadReceiveMsgIds>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                IMHelper.offlineMessage.addAll(0, messages);
            }

            @Override
            public void onSucc(Object o, String s, String error, int id) {
                Set<String> unread = applyUnread((List<UnReadReceiveMsgIds>) o);
                for (IMessage message : messages) {
                    if (!unread.contains(message.getUUID())) continue;
                    BusEvent event = new BusEvent();
                    event.setCode(10071);
                    event.setData(message);
                    event.setContent("true");
                    BusProvider.getInstance().post(event);
                }
            }
        });
    }

    private void syncUnreadAndRecalled() {
        Context context = getApplicationContext();
        AppApi api = new AppApi();
        api.getMemberUnreadMsgIds(context, new JsonCallback<List<UnReadMsgIds>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSucc(Object o, String s, String error, int id) {
                applyUnread((List<UnReadMsgIds>) o);
            }
        });
        api.getRecalledMsgIds(context, new JsonCallback<RecalledMsgIds>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSucc(Object o, String s, String error, int id) {
                List<String> recalled = ((RecalledMsgIds) o).getMsgIds();
                if (recalled != null) {
                    for (String uuid : recalled) {
                        PeerMessageDB.getInstance().recallMessageForUUID(uuid);
                        GroupMessageDB.getInstance().recallMessageForUUID(uuid);
                    }
                }
                recount();
            }
        });
    }

    /** The member's unread message ids, all entries' together, applied to the stores; then the recount. */
    private static Set<String> applyUnread(List<? extends UnReadMsgIds> entries) {
        Set<String> unread = new HashSet<>();
        for (UnReadMsgIds ids : entries) {
            if (ids.getMsgIds() != null) unread.addAll(ids.getMsgIds());
        }
        long uid = ImPreferenceKeys.getLong("currentUid");
        PeerMessageDB.getInstance().setUnreadUUIDs(uid, unread);
        GroupMessageDB.getInstance().setUnreadUUIDs(uid, unread);
        recount();
        return unread;
    }

    private static void recount() {
        long uid = ImPreferenceKeys.getLong("currentUid");
        int total = 0;
        for (Conversation conversation : ConversationDB.getInstance().getConversations()) {
            MessageDB store = conversation.type == 2 ? GroupMessageDB.getInstance() : PeerMessageDB.getInstance();
            int count = store.getUnreadCount(conversation.cid, uid);
            ConversationDB.getInstance().setNewCount(conversation.rowid, count);
            total += count;
        }
        ImPreferenceKeys.putInt("UnReadMsgCount", total);
        BusEvent event = new BusEvent();
        event.setCode(10031);
        BusProvider.getInstance().post(event);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
