package com.ch999.jiujibase.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ch999.jiujibase.model.RecalledMsgIds;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.torvinor.bauhinia.db.IMessage;
import com.torvinor.bauhinia.helper.IMHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Chat chores run off the screens. DEAL_NEW_MSG_READ_STATUS hands the messages buffered during
 * the offline sync to the message screens (event 10071, as a live message) and empties the
 * buffer; DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS asks the IM server for the unread and recalled
 * message ids and has the message badge recounted (event 10031) when they arrive.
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
        for (IMessage message : messages) {
            BusEvent event = new BusEvent();
            event.setCode(10071);
            event.setData(message);
            event.setContent("true");
            BusProvider.getInstance().post(event);
        }
    }

    private void syncUnreadAndRecalled() {
        Context context = getApplicationContext();
        AppApi api = new AppApi();
        api.getMemberUnreadMsgIds(context, new JsonCallback<List<com.ch999.jiujibase.data.UnReadMsgIds>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSucc(Object o, String s, String error, int id) {
                postRecount();
            }
        });
        api.getRecalledMsgIds(context, new JsonCallback<RecalledMsgIds>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSucc(Object o, String s, String error, int id) {
                postRecount();
            }
        });
    }

    private static void postRecount() {
        BusEvent event = new BusEvent();
        event.setCode(10031);
        BusProvider.getInstance().post(event);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
