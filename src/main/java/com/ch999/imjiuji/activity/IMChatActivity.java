package com.ch999.imjiuji.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.commonUI.UITools;
import com.ch999.im.imui.kulakeyboard.data.IMCommonWordsBean;
import com.ch999.im.imui.kulakeyboard.panel.CInputPanel;
import com.ch999.im.imui.model.IMWelcomeInfoBean;
import com.ch999.imjiuji.R;
import com.ch999.imjiuji.adapter.AppGridAdapter;
import com.ch999.imjiuji.fragment.IMFastMenuListFragment;
import com.ch999.imjiuji.fragment.IMOrderWatchRecordDialogFragment;
import com.ch999.imjiuji.model.AppBean;
import com.ch999.imjiuji.model.EmployeeWorkStatusBean;
import com.ch999.imjiuji.model.IMExclusiveWelcomeBean;
import com.ch999.imjiuji.model.IMMyMessageHelper;
import com.ch999.imjiuji.model.IMRankInfo;
import com.ch999.imjiuji.model.IMWelcomeInfoBeanOld;
import com.ch999.imjiuji.presenter.IMChatPresenter;
import com.ch999.imjiuji.realm.object.IMFileDataBean;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ChatRouteHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.torvinor.bauhinia.controller.ImChatItemControllerBase;
import com.ch999.im.imui.utils.ImPreferenceKeys;
import com.gardevex.mylib.utils.CacheUtils;
import com.torvinor.bauhinia.db.IMessage;
import com.torvinor.bauhinia.db.PeerMessageDB;
import com.torvinor.bauhinia.db.message.Text;
import com.torvinor.bauhinia.entity.IMEvaluateTagBean;
import com.torvinor.bauhinia.entity.IMMyMessage;
import com.torvinor.bauhinia.entity.IMUserComment;
import com.torvinor.im.IMMessage;
import com.torvinor.im.IMService;
import com.torvinor.im.PeerMessageObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.ActionEvent;

/**
 * The IM chat (routes "imChat" and "chat"): the history and the messages sent and received, the
 * input panel (text; its function grid for a picture and the recently viewed products), the welcome
 * greeting with its menu chips and the fast menu of questions. The peer is the bundle's peer uid or
 * user name; with neither, customer service.
 */
public class IMChatActivity extends AppCompatActivity implements IMChatPresenter.ChatView, PeerMessageObserver,
        IMFastMenuListFragment.QuestionItemClickListener, CInputPanel.OnMenuClickListener {

    /** A row of the message list. */
    public static class ChatRow {
        public final boolean mine;
        public String text;
        public final long localId;
        /** 0 shown, 1 sending, 2 failed. */
        public int state;

        ChatRow(boolean mine, String text, long localId, int state) {
            this.mine = mine;
            this.text = text;
            this.localId = localId;
            this.state = state;
        }
    }

    static final int PICK_IMAGE = 7001;
    static final int HISTORY_SIZE = 20;
    private static final int ACTION_PICTURE = 1;
    private static final int ACTION_WATCH_RECORD = 4;
    private static final int ACTION_PRODUCT_CHOSEN = 196705;

    private IMChatPresenter presenter;
    private CInputPanel inputPanel;
    private RecyclerView messageList;
    private GridView appGrid;
    private LinearLayout fastMenu;
    private LinearLayout fastTabs;
    private final List<ChatRow> rows = new ArrayList<>();
    /** Rows sent and not yet acknowledged, by the stored message's id. */
    private final Map<Integer, ChatRow> sending = new HashMap<>();
    private MessageAdapter adapter;
    private IMUserInfo self;
    private IMUserInfo peer;
    private String targetId;
    private long nextLocalId = 1;
    private IMWelcomeInfoBean welcome;
    private final Map<Integer, Integer> bannerSelectedIndexMap = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_chat);
        Bundle extras = getIntent().getExtras();
        long peerUid = extras == null ? 0 : extras.getLong(ChatRouteHelper.PEER_UID_KEY, 0);
        String peerName = extras == null ? null : extras.getString(ChatRouteHelper.PEER_USER_NAME_KEY);
        self = new IMUserInfo();
        String userId = BaseInfo.getInstance(this).getInfo().getUserId();
        self.setUid(parseLong(userId));
        self.setUsername(BaseInfo.getInstance(this).getInfo().getUserName());
        peer = new IMUserInfo();
        peer.setUid(peerUid);
        peer.setUsername(peerName);
        targetId = peerName != null ? peerName : peerUid != 0 ? String.valueOf(peerUid) : "";

        messageList = findViewById(R.id.im_chat_messages);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(rows);
        messageList.setAdapter(adapter);
        fastMenu = findViewById(R.id.im_chat_fast_menu);
        fastTabs = findViewById(R.id.im_chat_fast_tabs);
        appGrid = findViewById(R.id.im_chat_apps);
        ArrayList<AppBean> apps = new ArrayList<>();
        apps.add(new AppBean(R.drawable.im_app_icon, "图片"));
        apps.add(new AppBean(R.drawable.im_app_icon, "最近浏览"));
        appGrid.setAdapter(new AppGridAdapter(this, apps));

        inputPanel = findViewById(R.id.im_chat_input);
        inputPanel.getBtnSend().setOnClickListener(v -> sendText(inputPanel.getEtChat().getText().toString()));
        inputPanel.setOnInputStateChangedListener(new com.freddy.kulakeyboard.library.g() {
            @Override public void a() { appGrid.setVisibility(View.VISIBLE); }
            @Override public void b() { appGrid.setVisibility(View.GONE); }
            @Override public void c() { appGrid.setVisibility(View.GONE); }
            @Override public void d() { appGrid.setVisibility(View.GONE); }
            @Override public void e() { appGrid.setVisibility(View.GONE); }
            @Override public void f() { appGrid.setVisibility(View.GONE); }
        });

        BusProvider.getInstance().register(this);
        IMService.getInstance().addPeerObserver(this);
        presenter = new IMChatPresenter(this, this);
        // beginTime 0: the newest page
        presenter.getHistoryMsg(0, HISTORY_SIZE, targetId, false, false);
        presenter.showWelcomeInfo();
    }

    /** While the chat shows, MainActivity leaves its messages to it (ChatRouteHelper.IS_CHAT_RUN_KEY). */
    @Override
    protected void onResume() {
        super.onResume();
        CacheUtils.getInstance(this).put(ChatRouteHelper.IS_CHAT_RUN_KEY, Boolean.TRUE);
    }

    @Override
    protected void onPause() {
        CacheUtils.getInstance(this).put(ChatRouteHelper.IS_CHAT_RUN_KEY, Boolean.FALSE);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        IMService.getInstance().removePeerObserver(this);
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ==================== sending ====================

    /** Sends the text typed (or chosen); blank text is not sent. */
    void sendText(String text) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        Text message = IMMyMessageHelper.createTextMessage(this, 0, text, "", "", 0, 0, 0, 0,
                0L, "", 0L, "", "", 0, "", self, peer, System.currentTimeMillis());
        ChatRow row = addRow(true, text, 1);
        inputPanel.getEtChat().setText("");
        sendMessage(message, row.localId, false);
    }

    private ChatRow addRow(boolean mine, String text, int state) {
        ChatRow row = new ChatRow(mine, text, nextLocalId++, state);
        rows.add(row);
        adapter.notifyItemInserted(rows.size() - 1);
        messageList.scrollToPosition(rows.size() - 1);
        return row;
    }

    private ChatRow row(long localId) {
        for (ChatRow row : rows) if (row.localId == localId) return row;
        return null;
    }

    /** Hands a made message to the IM connection; the row of localId shows it, failed when it can't go now. */
    @Override
    public void sendMessage(Text message, long id, boolean needRecord) {
        IMMessage msg = new IMMessage();
        msg.sender = ImPreferenceKeys.getLong("currentUid");
        msg.receiver = peer.getUid();
        msg.timestamp = (int) (System.currentTimeMillis() / 1000);
        msg.content = message.content;
        // stored first, so the server's ACK (by the stored id) marks it sent
        IMessage stored = new IMessage();
        stored.sender = msg.sender;
        stored.receiver = msg.receiver;
        stored.timestamp = msg.timestamp;
        stored.setContent(msg.content);
        PeerMessageDB.getInstance().insertMessage(stored, msg.receiver);
        msg.msgLocalID = stored.msgLocalID;
        boolean sent = IMService.getInstance().sendPeerMessage(msg);
        ChatRow row = row(id);
        if (row == null) {
            row = addRow(true, describe(message.content), 1);
        } else {
            row.text = describe(message.content);
        }
        row.state = sent ? 1 : 2;
        if (sent) {
            sending.put(msg.msgLocalID, row);
        } else {
            ImChatItemControllerBase.addSendFail(String.valueOf(row.localId), targetId);
        }
        adapter.notifyDataSetChanged();
    }

    /** The text a row shows for a message's JSON content. */
    static String describe(String content) {
        JSONObject json;
        try {
            json = JSON.parseObject(content);
        } catch (RuntimeException e) {
            return content;
        }
        if (json == null) return content;
        int type = json.getIntValue("type");
        if (type == 1) return "[图片] " + json.getString("url");
        if (type == 2) return "[语音]";
        if (type == 6) return "[视频] " + json.getString("url");
        return json.getString("text");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        boolean isFile = "file".equals(uri.getScheme());
        String path = isFile ? uri.getPath() : uri.toString();
        long size = isFile ? new File(path).length() : 0;
        ChatRow row = addRow(true, "[图片]", 1);
        IMFileDataBean file = new IMFileDataBean(row.localId, path, !isFile, size);
        cache.FileDataCache.getInstance().save(file, row.localId);
        presenter.sendImageMessage(file, self, peer, System.currentTimeMillis(), false);
    }

    @Override
    public void onUploadFail(long id, boolean needRecord) {
        ChatRow row = row(id);
        if (row != null) {
            row.state = 2;
            adapter.notifyDataSetChanged();
        }
    }

    // ==================== the function grid and the watch records ====================

    @Subscribe
    public void onAction(ActionEvent event) {
        if (event.getAction() == ACTION_PICTURE) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        } else if (event.getAction() == ACTION_WATCH_RECORD) {
            IMOrderWatchRecordDialogFragment.newInstance().show(getSupportFragmentManager(), "watchRecord");
        }
    }

    /** A product chosen in the watch records is sent as its name and price. */
    @Subscribe
    public void onBusEvent(BusEvent event) {
        if (event.getAction() == ACTION_PRODUCT_CHOSEN && event.getObject() instanceof IMProductDataBean) {
            IMProductDataBean product = (IMProductDataBean) event.getObject();
            androidx.fragment.app.Fragment dialog = getSupportFragmentManager().findFragmentByTag("watchRecord");
            if (dialog instanceof IMOrderWatchRecordDialogFragment) {
                ((IMOrderWatchRecordDialogFragment) dialog).dismiss();
            }
            sendText(product.getProductName() + " ¥" + product.getPrice());
        }
    }

    // ==================== history and received messages ====================

    @Override
    public void onHistoryMessages(List<IMMyMessage> list, boolean isAdd) {
        List<ChatRow> history = new ArrayList<>();
        if (list != null) {
            for (IMMyMessage m : list) {
                history.add(new ChatRow(m.getFrom() == self.getUid(), describe(m.getContent()), nextLocalId++, 0));
            }
        }
        if (!isAdd) {
            rows.addAll(0, history);
        } else {
            rows.addAll(history);
        }
        adapter.notifyDataSetChanged();
        messageList.scrollToPosition(Math.max(rows.size() - 1, 0));
    }

    @Override
    public void onHistoryFail(String msg) {
        UITools.showMsg(this, msg);
    }

    @Override
    public void onPeerMessage(IMMessage msg, boolean self) {
        if (!self && (peer.getUid() == 0 || msg.sender == peer.getUid())) {
            runOnUiThread(() -> addRow(false, describe(msg.content), 0));
        }
    }

    @Override
    public void onPeerSecretMessage(IMMessage msg) {
    }

    @Override
    public void onPeerMessageACK(IMMessage msg) {
        showSent(msg, 0);
    }

    @Override
    public void onPeerMessageFailure(IMMessage msg) {
        showSent(msg, 2);
    }

    /** A message this screen sent: shown (0) on the server's ACK, failed (2) when the connection went first. */
    private void showSent(IMMessage msg, int state) {
        ChatRow row = sending.remove(msg.msgLocalID);
        if (row != null) {
            row.state = state;
            runOnUiThread(adapter::notifyDataSetChanged);
        }
    }

    // ==================== welcome and the fast menu ====================

    @Override
    public void showWelcomeMessage(IMWelcomeInfoBean data) {
        if (data == null) return;
        welcome = data;
        if (data.getWelcome() != null) addRow(false, data.getWelcome(), 0);
        if (data.getMainMenus() != null && !data.getMainMenus().isEmpty()) {
            inputPanel.showNeedMenu(data.getMainMenus(), this);
        }
        List<IMWelcomeInfoBean.QuestionsBean> questions = data.getQuestions();
        if (questions == null || questions.isEmpty()) return;
        fastTabs.removeAllViews();
        for (int i = 0; i < questions.size(); i++) {
            final int tab = i;
            TextView tabView = new TextView(this);
            tabView.setText(questions.get(i).getTabName());
            tabView.setPadding(16, 8, 16, 8);
            tabView.setGravity(Gravity.CENTER);
            tabView.setOnClickListener(v -> showFastMenuTab(tab));
            fastTabs.addView(tabView);
        }
        fastMenu.setVisibility(View.VISIBLE);
        showFastMenuTab(0);
    }

    void showFastMenuTab(int tab) {
        for (int i = 0; i < fastTabs.getChildCount(); i++) {
            ((TextView) fastTabs.getChildAt(i)).setTextColor(i == tab ? Color.RED : Color.DKGRAY);
        }
        String items = new Gson().toJson(welcome.getQuestions().get(tab).getQuestionItems());
        IMFastMenuListFragment fragment = IMFastMenuListFragment.Companion.newInstance(items, tab, bannerSelectedIndexMap);
        fragment.setQuestionItemClickListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.im_chat_fast_list, fragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onQuestionItemClick(@NonNull IMWelcomeInfoBean.QuestionsBean.QuestionItemsBean itemBean) {
        sendText(itemBean.getTitle());
    }

    @Override
    public void onBannerPageSelected(int tabIndex, int index) {
        bannerSelectedIndexMap.put(tabIndex, index);
    }

    @Override
    public void onMenuClick(@NonNull IMWelcomeInfoBean.MainMenusBean menuBean) {
        sendText(menuBean.getText());
    }

    @Override
    public void onWelcomeFail(String msg) {
        fastMenu.setVisibility(View.GONE);
    }

    @Override
    public void showWelcomeInfoOld(IMWelcomeInfoBeanOld data) {
        if (data != null && data.getWelcome() != null) addRow(false, data.getWelcome(), 0);
    }

    // ==================== the other reports ====================

    @Override
    public void onGiveUpWaiting(String extra) {
        UITools.showMsg(this, extra);
    }

    @Override
    public void showWaitingNumber(IMRankInfo rankInfo) {
    }

    @Override
    public void showEmployeeWorkStatus(EmployeeWorkStatusBean employeeWorkStatusBean) {
    }

    @Override
    public void onStaffInfo(boolean isSupport, String username) {
    }

    @Override
    public void onStaffListEmpty() {
    }

    @Override
    public void onDataUpdated() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUserInfoFail(String error, boolean isFirst, boolean isOnline) {
        UITools.showMsg(this, error);
    }

    @Override
    public void showUserComments(List<IMUserComment> comments) {
    }

    @Override
    public void onUserInfoLoaded(IMUserInfo data, boolean isFirst, boolean isTestSvip) {
    }

    @Override
    public void showEvaluateTags(int type, List<IMEvaluateTagBean> data) {
    }

    @Override
    public void onMessageRecalled(String extra, IMessage message) {
        UITools.showMsg(this, extra);
    }

    @Override
    public void onMessageDeleted(String extra, IMessage message) {
        UITools.showMsg(this, extra);
    }

    @Override
    public void onEvaluateTagsFail(String error) {
        UITools.showMsg(this, error);
    }

    @Override
    public void showError(String error) {
        UITools.showMsg(this, error);
    }

    @Override
    public void showExclusiveWelcome(IMExclusiveWelcomeBean data) {
    }

    @Override
    public void showCommonWords(List<IMCommonWordsBean> data, int type) {
    }

    @Override
    public void onCloseChatSuccess(String extra) {
        UITools.showMsg(this, extra);
        finish();
    }

    @Override
    public void onKefuHistoryDeleted(String extra) {
        UITools.showMsg(this, extra);
    }

    public List<ChatRow> getRows() {
        return rows;
    }

    /** Rows: mine on the right, with the state "发送中" / "发送失败". */
    static class MessageAdapter extends BaseQuickAdapter<ChatRow, BaseViewHolder> {
        MessageAdapter(List<ChatRow> rows) {
            super(R.layout.im_item_chat_message, rows);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ChatRow row) {
            holder.setText(R.id.im_msg_text, row.text);
            holder.getView(R.id.im_msg_text).setBackgroundResource(row.mine ? R.drawable.im_bubble_mine : R.drawable.im_bubble_other);
            ((LinearLayout) holder.getView(R.id.im_msg_row)).setGravity(row.mine ? Gravity.END : Gravity.START);
            holder.setText(R.id.im_msg_state, row.state == 1 ? "发送中" : row.state == 2 ? "发送失败" : "");
            holder.setGone(R.id.im_msg_state, row.state == 0);
        }
    }
}
