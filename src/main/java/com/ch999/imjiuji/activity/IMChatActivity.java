/*
 * Keeps the conversation as a list of ChatRow objects that a BaseQuickAdapter renders, and feeds
 * that list from three sources. The presenter answers through the ChatView overrides. The IM
 * service reports incoming peer messages, ACKs and failures through the PeerMessageObserver
 * callbacks. Bus events come from the function grid and the watch-record dialog. A message is
 * stored before it is sent, and its stored local id keys the sending map so that the later ACK or
 * failure finds its row. Row text comes from describe, which asks once for a card's missing
 * product or order; onDataUpdated then redraws the rows. The title is assembled by showTitle and
 * showStaff from fields that separate answers fill: peer info, the staff list and the work status.
 */
package com.ch999.imjiuji.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.ch999.imjiuji.fragment.IMOrderListDialogFragment;
import com.ch999.imjiuji.fragment.IMOrderWatchRecordDialogFragment;
import com.ch999.imjiuji.model.AppBean;
import com.ch999.imjiuji.model.EmployeeWorkStatusBean;
import com.ch999.imjiuji.model.IMExclusiveWelcomeBean;
import com.ch999.imjiuji.model.IMMyMessageHelper;
import com.ch999.imjiuji.model.IMOrderDataListBean;
import com.ch999.imjiuji.model.IMOrderListNewBean;
import com.ch999.imjiuji.model.IMRankInfo;
import com.ch999.imjiuji.model.IMWelcomeInfoBeanOld;
import com.ch999.imjiuji.presenter.IMChatPresenter;
import com.ch999.imjiuji.realm.object.IMFileDataBean;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.object.IMStaffInfo;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ChatRouteHelper;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;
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
import com.torvinor.bauhinia.db.MessageDB;
import com.torvinor.bauhinia.db.MessageHandlers;
import com.torvinor.bauhinia.db.PeerMessageDB;
import com.torvinor.bauhinia.db.message.Text;
import com.torvinor.bauhinia.entity.IMEvaluateTagBean;
import com.torvinor.bauhinia.entity.IMMyMessage;
import com.torvinor.bauhinia.entity.IMUserComment;
import com.torvinor.im.IMMessage;
import com.torvinor.im.IMService;
import com.torvinor.im.PeerMessageObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cache.OrderDataCache;
import cache.ProductDataCache;
import cache.StaffInfoCache;
import event.ActionEvent;
import okhttp3.Call;

/**
 * The IM chat (routes "imChat" and "chat"): the history and the messages sent and received, the
 * input panel (text, voice; its function grid for a picture, a short video, an order, the common
 * phrases and the recently viewed products), the welcome greeting with its menu chips and the fast
 * menu of questions; a long press on a message recalls or deletes it. The title names the other
 * party with the staff's work status and offers the rating and, with customer service, clearing
 * its history; customer service also shows the queue and the button that ends the dialogue. The peer
 * is the bundle's peer uid or user name (a staff's "n_staff_ID": the exclusive adviser, with a
 * welcome); with neither, customer service.
 */
public class IMChatActivity extends AppCompatActivity implements IMChatPresenter.ChatView, PeerMessageObserver,
        IMFastMenuListFragment.QuestionItemClickListener, CInputPanel.OnMenuClickListener,
        IMOrderListDialogFragment.OnOrderListListener {

    /** A row of the message list. */
    public static class ChatRow {
        /**
         * True for rows this user sent. The adapter puts them on the right, and only they can be
         * recalled.
         */
        public final boolean mine;
        /**
         * The rendered text. It is replaced when card data arrives, when a message is recalled and
         * when sendMessage refreshes the row.
         */
        public String text;
        /**
         * A screen-local id taken from nextLocalId and unique within this activity. sendMessage
         * and onUploadFail find rows by it. It is not the stored message's id.
         */
        public final long localId;
        /** 0 shown, 1 sending, 2 failed. */
        public int state;
        /** The message shown, for a long press (null: a greeting, or recalled). */
        public IMessage message;

        ChatRow(boolean mine, String text, long localId, int state) {
            this.mine = mine;
            this.text = text;
            this.localId = localId;
            this.state = state;
        }
    }

    /**
     * The three request codes form the range 7001 to 7003 that onActivityResult checks. A result
     * for any code outside that range is ignored there.
     */
    static final int PICK_IMAGE = 7001;
    static final int RECORD_VOICE = 7002;
    static final int RECORD_VIDEO = 7003;
    /**
     * Page size of each history request.
     */
    static final int HISTORY_SIZE = 20;
    /** cardType of a message that carries an order (cardId: the order id). */
    static final int ORDER_CARD = 3;
    /**
     * These codes are compared with ActionEvent.getAction in onAction. ACTION_PRODUCT_CHOSEN is
     * compared with BusEvent.getAction in onBusEvent.
     */
    private static final int ACTION_PICTURE = 1;
    private static final int ACTION_ORDERS = 3;
    private static final int ACTION_WATCH_RECORD = 4;
    private static final int ACTION_VIDEO = 7;
    private static final int ACTION_COMMON_WORDS = 8;
    private static final int ACTION_PRODUCT_CHOSEN = 196705;

    private IMChatPresenter presenter;
    private CInputPanel inputPanel;
    private RecyclerView messageList;
    private GridView appGrid;
    private LinearLayout commonWords;
    private TextView title;
    private LinearLayout fastMenu;
    private LinearLayout fastTabs;
    /**
     * The adapter is given this same list, so adding or removing rows here changes what it shows
     * once it is notified.
     */
    private final List<ChatRow> rows = new ArrayList<>();
    /** Rows sent and not yet acknowledged, by the stored message's id. */
    private final Map<Integer, ChatRow> sending = new HashMap<>();
    private MessageAdapter adapter;
    private IMUserInfo self;
    private IMUserInfo peer;
    /**
     * The peer's user name, else the peer uid as text, else empty. An empty value marks the
     * customer-service chat and gates the clear button, servingUid tracking and the staff-name
     * title.
     */
    private String targetId;
    /**
     * Starts at 1, so the id 0 passed to sendMessage never matches a row and makes it add one.
     */
    private long nextLocalId = 1;
    /**
     * showFastMenuTab reads its question tabs. It is set before the first tab is shown.
     */
    private IMWelcomeInfoBean welcome;
    /**
     * The banner page selected in each fast-menu tab, keyed by tab index. It is passed to every
     * new fragment made for a tab.
     */
    private final Map<Integer, Integer> bannerSelectedIndexMap = new HashMap<>();
    /** The staff the title names: the peer, or in the customer-service chat the staff who answered. */
    private long servingUid;
    /**
     * The staff that the title's work status and the rating refer to. It is parsed from an
     * n_staff_ name or taken from the staff list, and stays 0 until known.
     */
    private int staffId;
    /**
     * showTitle joins this name with workStatus. A null name falls back to the default title
     * string.
     */
    private String titleName;
    private String workStatus;
    /**
     * The latest queue info. Its dialogue id goes into a submitted rating; with no queue info an
     * empty id is sent.
     */
    private IMRankInfo rank;
    /** Cards whose product or order was asked for. */
    private final Set<String> requestedCards = new HashSet<>();
    /**
     * The open rating dialog. The comment and tag callbacks fill views inside it and return early
     * while it is null.
     */
    private AlertDialog evaluateDialog;
    /**
     * The chosen score, 0 until a star is tapped. Tag answers for any other score are dropped.
     */
    private int evaluateStar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_chat);
        Bundle extras = getIntent().getExtras();
        // A missing bundle counts as having neither a peer uid nor a peer name, which leads to the
        // customer-service chat.
        long peerUid = extras == null ? 0 : extras.getLong(ChatRouteHelper.PEER_UID_KEY, 0);
        String peerName = extras == null ? null : extras.getString(ChatRouteHelper.PEER_USER_NAME_KEY);
        self = new IMUserInfo();
        String userId = BaseInfo.getInstance(this).getInfo().getUserId();
        // A user id that is null or not numeric becomes uid 0 through parseLong.
        self.setUid(parseLong(userId));
        self.setUsername(BaseInfo.getInstance(this).getInfo().getUserName());
        peer = new IMUserInfo();
        peer.setUid(peerUid);
        peer.setUsername(peerName);
        // Examples: the name n_staff_12 gives n_staff_12; uid 345 with no name gives "345";
        // neither gives "".
        targetId = peerName != null ? peerName : peerUid != 0 ? String.valueOf(peerUid) : "";
        title = findViewById(R.id.im_chat_title);
        titleName = peerName;

        messageList = findViewById(R.id.im_chat_messages);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given rows, which the rest of the activity changes before each notify
        // call.
        adapter = new MessageAdapter(rows);
        messageList.setAdapter(adapter);
        fastMenu = findViewById(R.id.im_chat_fast_menu);
        fastTabs = findViewById(R.id.im_chat_fast_tabs);
        appGrid = findViewById(R.id.im_chat_apps);
        ArrayList<AppBean> apps = new ArrayList<>();
        apps.add(new AppBean(R.drawable.im_app_icon, "图片"));
        apps.add(new AppBean(R.drawable.im_app_icon, "最近浏览"));
        apps.add(new AppBean(R.drawable.im_app_icon, "我的订单"));
        apps.add(new AppBean(R.drawable.im_app_icon, "短视频"));
        apps.add(new AppBean(R.drawable.im_app_icon, "常用语"));
        appGrid.setAdapter(new AppGridAdapter(this, apps));
        commonWords = findViewById(R.id.im_chat_common_words);

        inputPanel = findViewById(R.id.im_chat_input);
        // The send button sends the field's whole text. sendText ignores blank text and clears the
        // field only after a send.
        inputPanel.getBtnSend().setOnClickListener(v -> sendText(inputPanel.getEtChat().getText().toString()));
        // The callbacks a and b open the function grid and the common-phrase panel. The callbacks
        // c through f hide both panels.
        inputPanel.setOnInputStateChangedListener(new com.freddy.kulakeyboard.library.g() {
            @Override public void a() { showPanel(appGrid); }
            @Override public void b() { showPanel(commonWords); }
            @Override public void c() { showPanel(null); }
            @Override public void d() { showPanel(null); }
            @Override public void e() { showPanel(null); }
            @Override public void f() { showPanel(null); }
        });
        inputPanel.getVoiceOrText().setOnClickListener(v -> inputPanel.toggleVoiceInput());
        // the device's recorder records the voice
        inputPanel.getBtnVoice().setOnClickListener(v ->
                startActivityForResult(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION), RECORD_VOICE));

        // Both registrations are undone in onDestroy, so the bus and the IM service stop calling
        // this screen once it is gone.
        BusProvider.getInstance().register(this);
        IMService.getInstance().addPeerObserver(this);
        // The presenter gets this activity as its ChatView, and the server answers below come back
        // through the ChatView overrides.
        presenter = new IMChatPresenter(this, this);
        inputPanel.getExitChatBtn().setOnClickListener(v -> presenter.closeChat());
        findViewById(R.id.im_chat_give_up).setOnClickListener(v -> presenter.giveUpWaiting());
        findViewById(R.id.im_chat_evaluate).setOnClickListener(v -> showEvaluateDialog());
        View clear = findViewById(R.id.im_chat_clear);
        // Clearing history is offered only in the customer-service chat, where targetId is empty.
        clear.setVisibility(targetId.isEmpty() ? View.VISIBLE : View.GONE);
        clear.setOnClickListener(v -> presenter.deleteKefuHistory(System.currentTimeMillis()));
        // beginTime 0: the newest page
        presenter.getHistoryMsg(0, HISTORY_SIZE, targetId, false, false);
        presenter.showWelcomeInfo();
        String fromType = extras == null ? null : extras.getString(ChatRouteHelper.FROM_TYPE_KEY);
        if (!TextUtils.isEmpty(fromType)) {
            // extras is not null here, because fromType was read from it.
            presenter.uploadEntrance(fromType, extras.getString(ChatRouteHelper.FROM_ID_KEY));
        }
        presenter.getStaffList();
        // There are three kinds of chat. A staff name n_staff_<id> loads that staff's department
        // account, work status and exclusive welcome. A peer uid loads that user's info. With
        // neither, the customer-service queue is requested. For example, n_staff_12 gives staffId
        // 12.
        if (peerName != null && peerName.startsWith("n_staff_")) {
            // A suffix that is not numeric makes staffId 0 through parseLong.
            staffId = (int) parseLong(peerName.substring("n_staff_".length()));
            presenter.getDepartStaffInfo(staffId);
            presenter.getEmployeeWorkStatus(staffId);
            presenter.getExclusiveWelcome(peerName);
        } else if (peerUid != 0) {
            presenter.getUserInfoByUsername("", String.valueOf(peerUid), true, false);
        } else {
            presenter.getWaitingNumber();
        }
    }

    /** The panel under the input: the function grid, the common phrases or none. */
    private void showPanel(View panel) {
        // Both panels are set on each call, so at most one is visible, and null hides both.
        appGrid.setVisibility(panel == appGrid ? View.VISIBLE : View.GONE);
        commonWords.setVisibility(panel == commonWords ? View.VISIBLE : View.GONE);
    }

    /** While the chat shows, MainActivity leaves its messages to it (ChatRouteHelper.IS_CHAT_RUN_KEY). */
    @Override
    protected void onResume() {
        super.onResume();
        CacheUtils.getInstance(this).put(ChatRouteHelper.IS_CHAT_RUN_KEY, Boolean.TRUE);
    }

    @Override
    protected void onPause() {
        // The flag is turned off whenever the chat leaves the foreground, pairing with onResume.
        CacheUtils.getInstance(this).put(ChatRouteHelper.IS_CHAT_RUN_KEY, Boolean.FALSE);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removing the observer stops onPeerMessage from posting rows to a destroyed screen.
        IMService.getInstance().removePeerObserver(this);
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Turns null or non-numeric text into 0 instead of throwing. Callers treat 0 as no id.
     */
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
        // Text of only whitespace counts as blank, and then the field is left as typed.
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        // The same factory, given an order id, a title and ORDER_CARD, makes the order card in
        // onOrderChosen. Here those fields are left empty.
        Text message = IMMyMessageHelper.createTextMessage(this, 0, text, "", "", 0, 0, 0, 0,
                0L, "", 0L, "", "", 0, "", self, peer, System.currentTimeMillis());
        // The row appears as sending (state 1) before the message leaves, and sendMessage finds it
        // again by its localId.
        ChatRow row = addRow(true, text, 1);
        inputPanel.getEtChat().setText("");
        sendMessage(message, row.localId, false);
    }

    /**
     * Appends a row with the next local id, notifies that single insertion and scrolls to the end.
     */
    private ChatRow addRow(boolean mine, String text, int state) {
        ChatRow row = new ChatRow(mine, text, nextLocalId++, state);
        rows.add(row);
        adapter.notifyItemInserted(rows.size() - 1);
        messageList.scrollToPosition(rows.size() - 1);
        return row;
    }

    /**
     * A linear search by localId. It returns null when no row has the id, as for 0.
     */
    private ChatRow row(long localId) {
        for (ChatRow row : rows) if (row.localId == localId) return row;
        return null;
    }

    /** Hands a made message to the IM connection; the row of localId shows it, failed when it can't go now. */
    @Override
    public void sendMessage(Text message, long id, boolean needRecord) {
        IMMessage msg = new IMMessage();
        // The sender is the IM uid stored in the IM preferences, 0 if none, not self's uid from
        // BaseInfo.
        msg.sender = ImPreferenceKeys.getLong("currentUid");
        msg.receiver = peer.getUid();
        // Seconds since the epoch, truncated to int.
        msg.timestamp = (int) (System.currentTimeMillis() / 1000);
        msg.content = message.content;
        // stored first, so the server's ACK (by the stored id) marks it sent
        IMessage stored = MessageHandlers.toStored(msg);
        PeerMessageDB.getInstance().insertMessage(stored, msg.receiver);
        // The message takes the id the database gave. That id keys sending, and showSent looks it
        // up again from the ACK or failure message.
        msg.msgLocalID = stored.msgLocalID;
        // When sendPeerMessage returns false, the message could not be handed over now, and the
        // row is marked failed at once.
        boolean sent = IMService.getInstance().sendPeerMessage(msg);
        ChatRow row = row(id);
        // With no row for this id, which happens with the 0 that onOrderChosen passes, a new row
        // is added. Otherwise the row keeps its place and gets the described text.
        if (row == null) {
            row = addRow(true, describe(message.content), 1);
        } else {
            row.text = describe(message.content);
        }
        // State 1 waits for onPeerMessageACK or onPeerMessageFailure, which look the row up in
        // sending.
        row.state = sent ? 1 : 2;
        row.message = stored;
        if (sent) {
            sending.put(msg.msgLocalID, row);
        } else {
            // A failure is recorded in the stored copy, in the database, and in
            // ImChatItemControllerBase's send-fail list under the local id and this chat's
            // targetId.
            stored.flags |= MessageDB.FLAG_FAILURE;
            PeerMessageDB.getInstance().markMessageFailure(stored.msgLocalID);
            ImChatItemControllerBase.addSendFail(String.valueOf(stored.msgLocalID), targetId);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The text a row shows for a message's JSON content; a product or order card shows its name once
     * known, and is asked for the first time it shows without.
     */
    String describe(String content) {
        JSONObject json;
        try {
            // Content that is not JSON is shown as it is, and so is a null parse result.
            json = JSON.parseObject(content);
        } catch (RuntimeException e) {
            return content;
        }
        if (json == null) return content;
        // Types 1, 2 and 6 are shown as picture, voice and video. getIntValue gives 0 for a
        // missing key, so such content goes on to the card checks.
        int type = json.getIntValue("type");
        if (type == 1) return "[图片] " + json.getString("url");
        if (type == 2) return "[语音]";
        if (type == 6) return "[视频] " + json.getString("url");
        // For an order card, a cached order adds its title. requestedCards.add returns false for a
        // key it already holds, so each missing order is requested only once while this screen
        // lives. Example: cardId 88, not cached, gives "[订单] 88" and one request; once cached it
        // also gives the title.
        if (json.getIntValue("cardType") == ORDER_CARD) {
            String orderId = json.getString("cardId");
            IMOrderDataListBean.OrderDataBean order = OrderDataCache.getInstance().get(orderId);
            if (order == null && requestedCards.add("order " + orderId)) {
                presenter.getUserOrderByTypeAndIds(orderId, true);
            }
            return "[订单] " + orderId + (order == null ? "" : " " + order.getTitle());
        }
        // A product card is recognised by extras.type "product". Its ppid keys both the cache and
        // the request set, where the "product " and "order " prefixes keep the two kinds of key
        // apart.
        JSONObject extras = json.getJSONObject("extras");
        if (extras != null && "product".equals(extras.getString("type"))) {
            String ppid = extras.getString("ppid");
            IMProductDataBean product = ProductDataCache.getInstance().get(ppid);
            if (product == null && requestedCards.add("product " + ppid)) {
                presenter.getProductInfo(extras.getString("productType"), ppid, true);
            }
            return product == null ? "[商品]" : "[商品] " + product.getProductName() + " ¥" + product.getPrice();
        }
        // Any other message shows its text field, which is null when the field is absent.
        return json.getString("text");
    }

    /** A picture picked, or a voice or video the device recorded: shown at once, uploaded, then sent. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the codes 7001 to 7003 are handled, and only with RESULT_OK and a Uri. A cancelled
        // pick returns here without adding a row.
        if (requestCode < PICK_IMAGE || requestCode > RECORD_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // A file Uri is sent by its path. Any other scheme, such as content, is kept as the Uri
        // string, and the third IMFileDataBean argument is set true.
        boolean isFile = "file".equals(uri.getScheme());
        String path = isFile ? uri.getPath() : uri.toString();
        // The row shows a placeholder label at once and stays in state 1 until the upload result
        // comes.
        ChatRow row = addRow(true, requestCode == PICK_IMAGE ? "[图片]" : requestCode == RECORD_VOICE ? "[语音]" : "[视频]", 1);
        // until it is sent, a failed file is deleted from the files being sent
        row.message = new IMessage();
        // The placeholder's fid is the row's local id. onUploadFail needs a non-null message here
        // so it can set the failure flag.
        row.message.fid = row.localId;
        long now = System.currentTimeMillis();
        // A picture needs no duration or poster and goes out with the shorter constructor.
        if (requestCode == PICK_IMAGE) {
            // The size is read only for file paths; content Uris get 0.
            IMFileDataBean file = new IMFileDataBean(row.localId, path, !isFile, isFile ? new File(path).length() : 0);
            cache.FileDataCache.getInstance().save(file, row.localId);
            presenter.sendImageMessage(file, self, peer, now, false);
            return;
        }
        // Only a voice given as a content Uri is copied into the cache. A video content Uri is
        // sent as the Uri string.
        if (!isFile && requestCode == RECORD_VOICE) {
            // a voice is uploaded from a file
            path = copyToCache(uri, "voice-" + row.localId);
            isFile = true;
        }
        int duration = 0;
        // The poster path is fixed per row even when no frame is written, but it is passed only
        // for a video.
        String poster = new File(getCacheDir(), "poster-" + row.localId + ".jpg").getPath();
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            // Metadata is read from the original Uri, even for a voice that was copied.
            retriever.setDataSource(this, uri);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration is in whole seconds, rounded down: 4500 ms gives 4.
            duration = millis == null ? 0 : (int) (Long.parseLong(millis) / 1000);
            // Only a video asks for a frame, which is saved as a JPEG at quality 80.
            Bitmap frame = requestCode == RECORD_VIDEO ? retriever.getFrameAtTime() : null;
            if (frame != null) {
                try (OutputStream out = new FileOutputStream(poster)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
            }
        } catch (IOException | RuntimeException e) {
            // no duration or poster: the message goes without them
        }
        // The size is read after any copy, so a copied voice reports the copy's length.
        IMFileDataBean file = new IMFileDataBean(row.localId, path, !isFile, isFile ? new File(path).length() : 0, duration,
                requestCode == RECORD_VIDEO ? poster : null);
        cache.FileDataCache.getInstance().save(file, row.localId);
        // Voice and video go to separate presenter calls. onUploadFail later finds a row by the id
        // it is given.
        if (requestCode == RECORD_VOICE) {
            presenter.sendVoiceMessage(file, self, peer, now);
        } else {
            presenter.sendVideoMessage(file, self, peer, now);
        }
    }

    /**
     * Copies the Uri's bytes into the app cache under name, 8 KB at a time. It returns the path
     * even when nothing was copied.
     */
    private String copyToCache(Uri uri, String name) {
        File file = new File(getCacheDir(), name);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // A null stream from openInputStream ends the loop at once and leaves an empty file.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            // an empty file: its upload fails and the row says so
        }
        return file.getPath();
    }

    @Override
    public void onUploadFail(long id, boolean needRecord) {
        ChatRow row = row(id);
        // An id with no row, for example a row deleted in the meantime, is ignored.
        if (row != null) {
            row.state = 2;
            row.message.flags |= MessageDB.FLAG_FAILURE;
            adapter.notifyDataSetChanged();
        }
    }

    /** The order chosen in the order list is attached to this chat and sent as its card. */
    @Override
    public void onOrderChosen(IMOrderListNewBean.OrderBean order) {
        // The order is linked to this chat first. The id 0 then makes sendMessage add the card's
        // row itself.
        presenter.addOrderInfo(targetId, 1, order.getOrderId());
        sendMessage(IMMyMessageHelper.createTextMessage(this, 0, "", "", "", 0, 0, 0, 0, order.getOrderId(), order.getTitle(),
                0L, "", "", ORDER_CARD, "", self, peer, System.currentTimeMillis()), 0, false);
    }

    // ==================== the function grid and the watch records ====================

    @Subscribe
    public void onAction(ActionEvent event) {
        // Only the codes 1, 3, 4, 7 and 8 are handled here; other codes do nothing.
        if (event.getAction() == ACTION_PICTURE) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        } else if (event.getAction() == ACTION_WATCH_RECORD) {
            IMOrderWatchRecordDialogFragment.newInstance().show(getSupportFragmentManager(), "watchRecord");
        } else if (event.getAction() == ACTION_ORDERS) {
            IMOrderListDialogFragment.newInstance().show(getSupportFragmentManager(), "orders");
        } else if (event.getAction() == ACTION_VIDEO) {
            // the device's camera records the video
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), RECORD_VIDEO);
        } else if (event.getAction() == ACTION_COMMON_WORDS) {
            // The phrases arrive in showCommonWords, which fills the panel and opens it.
            presenter.getCommonWords(0);
        }
    }

    /** A product chosen in the watch records is sent as its name and price. */
    @Subscribe
    public void onBusEvent(BusEvent event) {
        // Both the action and the payload type must match. The watch-record dialog is closed if it
        // is still shown, and the product then goes out as ordinary text.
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
                // Each history row starts in state 0 with a fresh local id. A message is mine when
                // its sender equals self's uid.
                ChatRow row = new ChatRow(m.getFrom() == self.getUid(), describe(m.getContent()), nextLocalId++, 0);
                // The IMessage is rebuilt from the sender, receiver and content, so a long press
                // can delete it and onDataUpdated can describe it again.
                row.message = new IMessage();
                row.message.sender = m.getFrom();
                row.message.receiver = m.getTo();
                row.message.setContent(m.getContent());
                history.add(row);
                // In the customer-service chat, the last incoming sender in the list becomes the
                // serving staff.
                if (!row.mine && targetId.isEmpty()) servingUid = m.getFrom();
            }
        }
        // With isAdd false the page goes before the existing rows; with true it goes after them.
        if (!isAdd) {
            rows.addAll(0, history);
        } else {
            rows.addAll(history);
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the last row. max keeps position 0 when the list is empty.
        messageList.scrollToPosition(Math.max(rows.size() - 1, 0));
        showStaff();
        // the history shown is read
        presenter.setHistoryAsRead(self.getUsername(), targetId);
    }

    @Override
    public void onHistoryFail(String msg) {
        UITools.showMsg(this, msg);
    }

    @Override
    public void onPeerMessage(IMMessage msg, boolean syncing) {
        // A chat with no peer uid, as in customer service, takes every incoming message; otherwise
        // only messages from the peer are shown. The row is added through runOnUiThread.
        if (peer.getUid() == 0 || msg.sender == peer.getUid()) {
            runOnUiThread(() -> {
                ChatRow row = addRow(false, describe(msg.content), 0);
                row.message = MessageHandlers.toStored(msg);
                row.message.msgLocalID = msg.msgLocalID;
                // A new sender in the customer-service chat becomes the serving staff and updates
                // the title.
                if (targetId.isEmpty() && msg.sender != servingUid) {
                    servingUid = msg.sender;
                    showStaff();
                }
            });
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
        // remove makes this a one-time match. An id that is not in sending, such as a message from
        // another screen or one already settled, changes nothing.
        ChatRow row = sending.remove(msg.msgLocalID);
        if (row != null) {
            row.state = state;
            if (state == 2) row.message.flags |= MessageDB.FLAG_FAILURE;
            // Only the redraw is posted to the UI thread.
            runOnUiThread(adapter::notifyDataSetChanged);
        }
    }

    // ==================== welcome and the fast menu ====================

    @Override
    public void showWelcomeMessage(IMWelcomeInfoBean data) {
        // A null answer leaves the screen as it is. welcome is set before showFastMenuTab reads
        // it.
        if (data == null) return;
        welcome = data;
        // The greeting row has no message, so a long press on it opens nothing.
        if (data.getWelcome() != null) addRow(false, data.getWelcome(), 0);
        if (data.getMainMenus() != null && !data.getMainMenus().isEmpty()) {
            inputPanel.showNeedMenu(data.getMainMenus(), this);
        }
        List<IMWelcomeInfoBean.QuestionsBean> questions = data.getQuestions();
        if (questions == null || questions.isEmpty()) return;
        // Old tabs are removed so that a second welcome does not duplicate them.
        fastTabs.removeAllViews();
        for (int i = 0; i < questions.size(); i++) {
            final int tab = i;
            TextView tabView = new TextView(this);
            tabView.setText(questions.get(i).getTabName());
            // Padding is in pixels.
            tabView.setPadding(16, 8, 16, 8);
            tabView.setGravity(Gravity.CENTER);
            tabView.setOnClickListener(v -> showFastMenuTab(tab));
            fastTabs.addView(tabView);
        }
        fastMenu.setVisibility(View.VISIBLE);
        // The first tab is shown at once. questions is not empty here, so index 0 exists.
        showFastMenuTab(0);
    }

    /**
     * Colours the chosen tab red and the others dark grey. It then replaces the list fragment with
     * one built from that tab's items as JSON and the saved banner positions.
     */
    void showFastMenuTab(int tab) {
        for (int i = 0; i < fastTabs.getChildCount(); i++) {
            ((TextView) fastTabs.getChildAt(i)).setTextColor(i == tab ? Color.RED : Color.DKGRAY);
        }
        String items = new Gson().toJson(welcome.getQuestions().get(tab).getQuestionItems());
        IMFastMenuListFragment fragment = IMFastMenuListFragment.Companion.newInstance(items, tab, bannerSelectedIndexMap);
        fragment.setQuestionItemClickListener(this);
        // The fragment swap runs at once and does not throw if the state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.im_chat_fast_list, fragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onQuestionItemClick(@NonNull IMWelcomeInfoBean.QuestionsBean.QuestionItemsBean itemBean) {
        // The question's title is sent as ordinary text, like a typed message.
        sendText(itemBean.getTitle());
    }

    @Override
    public void onBannerPageSelected(int tabIndex, int index) {
        // The saved page goes into the next fragment made for that tab.
        bannerSelectedIndexMap.put(tabIndex, index);
    }

    @Override
    public void onMenuClick(@NonNull IMWelcomeInfoBean.MainMenusBean menuBean) {
        sendText(menuBean.getText());
    }

    @Override
    public void onWelcomeFail(String msg) {
        // Only the fast menu is hidden; no greeting is added.
        fastMenu.setVisibility(View.GONE);
    }

    @Override
    public void showWelcomeInfoOld(IMWelcomeInfoBeanOld data) {
        // The older welcome format adds only its greeting row.
        if (data != null && data.getWelcome() != null) addRow(false, data.getWelcome(), 0);
    }

    // ==================== the queue and the end of the dialogue ====================

    /** The place in the customer-service queue, which can be given up; the dialogue can be ended. */
    @Override
    public void showWaitingNumber(IMRankInfo rankInfo) {
        rank = rankInfo;
        View queue = findViewById(R.id.im_chat_queue);
        // The queue bar shows only while someone is ahead. Its text is set, and the close button
        // shown, either way.
        queue.setVisibility(rankInfo.getWaitingNumber() > 0 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.im_chat_queue_text)).setText("排队中，您前面还有 " + rankInfo.getWaitingNumber() + " 人");
        inputPanel.showCloseChatButton();
    }

    @Override
    public void onGiveUpWaiting(String extra) {
        UITools.showMsg(this, extra);
        findViewById(R.id.im_chat_queue).setVisibility(View.GONE);
    }

    @Override
    public void onCloseChatSuccess(String extra) {
        UITools.showMsg(this, extra);
        // A successful end of the dialogue closes the screen.
        finish();
    }

    @Override
    public void onKefuHistoryDeleted(String extra) {
        UITools.showMsg(this, extra);
        // Only the rows on screen are cleared, after the server's answer comes.
        rows.clear();
        adapter.notifyDataSetChanged();
    }

    // ==================== the title: the other party and the staff's work status ====================

    private void showTitle() {
        // Example: the name "Staff A" with status "busy" gives "Staff A · busy"; with no name the
        // default title string is used instead.
        String name = titleName == null ? getString(R.string.im_chat_title) : titleName;
        title.setText(workStatus == null ? name : name + " · " + workStatus);
    }

    /** The staff list's entry of the serving staff, if listed, names them and asks for their work status. */
    private void showStaff() {
        for (IMStaffInfo staff : StaffInfoCache.getInstance().getAll()) {
            // servingUid 0 matches no staff. The staffId check makes a repeat match for the same
            // staff do nothing, so the work status is requested once for each new staff.
            if (servingUid != 0 && staff.getUid() == servingUid && staff.getStaffId() != staffId) {
                staffId = staff.getStaffId();
                // Only the customer-service chat is renamed after the staff; a direct chat keeps
                // the peer's name.
                if (targetId.isEmpty()) titleName = staff.getNickname();
                showTitle();
                presenter.getEmployeeWorkStatus(staffId);
            }
        }
    }

    /** The staff list came for the first time. */
    @Override
    public void onStaffListEmpty() {
        // Matching is retried now that the cache may hold the serving staff.
        showStaff();
    }

    @Override
    public void onUserInfoLoaded(IMUserInfo data, boolean isFirst, boolean isTestSvip) {
        // The loaded user becomes both the peer and the serving staff, so a staff-list match can
        // add the work status.
        peer.setUid(data.getUid());
        titleName = data.getNickname();
        servingUid = data.getUid();
        showTitle();
        showStaff();
    }

    @Override
    public void onUserInfoFail(String error, boolean isFirst, boolean isOnline) {
        UITools.showMsg(this, error);
    }

    /** A staff's chat goes to the account the staff's department gives (the staff's own, or a support one). */
    @Override
    public void onStaffInfo(boolean isSupport, String username) {
        // The department's account name replaces the peer's name before its uid is looked up.
        // Until the lookup answers, sendMessage uses the uid from the bundle.
        peer.setUsername(username);
        presenter.getUserInfoWithCallback(username, "", new JsonCallback<IMUserInfo>(this, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                onUserInfoFail(e.getLocalizedMessage(), false, false);
            }

            @Override
            public void onSucc(Object object, String data, String extra, int code) {
                IMUserInfo info = (IMUserInfo) object;
                // Unlike onUserInfoLoaded, this does not set servingUid.
                peer.setUid(info.getUid());
                titleName = info.getNickname();
                showTitle();
            }
        });
    }

    @Override
    public void showEmployeeWorkStatus(EmployeeWorkStatusBean employeeWorkStatusBean) {
        workStatus = employeeWorkStatusBean.getStatusText();
        showTitle();
    }

    /** The exclusive adviser's welcome; its showing is reported. */
    @Override
    public void showExclusiveWelcome(IMExclusiveWelcomeBean data) {
        if (data == null || data.getWelcome() == null) return;
        // The welcome row has no message, and the showing is reported after the row is added.
        addRow(false, data.getWelcome(), 0);
        presenter.reportExclusive();
    }

    // ==================== cards, common phrases ====================

    /** A card's product or order came: the rows show it. */
    @Override
    public void onDataUpdated() {
        // Every row with message content is described again; greeting rows and recalled rows have
        // no message and keep their text. describe does not repeat a request, so rows whose data
        // is still missing make no new requests.
        for (ChatRow row : rows) {
            if (row.message != null && row.message.content != null) row.text = describe(row.message.content);
        }
        adapter.notifyDataSetChanged();
    }

    /** The common phrases fill the input's panel; one tapped is sent. */
    @Override
    public void showCommonWords(List<IMCommonWordsBean> data, int type) {
        // Any earlier phrases are replaced, and each view's click sends its own phrase.
        commonWords.removeAllViews();
        for (IMCommonWordsBean word : data) {
            TextView view = new TextView(this);
            view.setText(word.getContent());
            view.setPadding(24, 20, 24, 20);
            view.setOnClickListener(v -> sendText(word.getContent()));
            commonWords.addView(view);
        }
        inputPanel.showCommonWordPanel();
    }

    // ==================== recall and delete ====================

    /** A long-pressed message can be deleted, and one of mine that was sent recalled. */
    void showMessageMenu(ChatRow row) {
        // Greeting rows and recalled rows have no message and get no menu.
        if (row.message == null) return;
        // Recall is offered only for my rows in state 0, which means acknowledged or loaded from
        // history. Rows that are sending or failed can only be deleted.
        boolean recallable = row.mine && row.state == 0;
        String[] items = recallable ? new String[]{"删除", "撤回"} : new String[]{"删除"};
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
            // which is the item index: 0 deletes and 1 recalls.
            if (which == 0) {
                presenter.deleteMessage(row.message, false, targetId);
            } else {
                presenter.recallMessage(row.message);
            }
        }).show();
    }

    /**
     * Matches by identity, so it finds a row only while that row still holds the same IMessage
     * object the presenter was given.
     */
    private ChatRow rowOf(IMessage message) {
        for (ChatRow row : rows) if (row.message == message) return row;
        return null;
    }

    @Override
    public void onMessageRecalled(String extra, IMessage message) {
        UITools.showMsg(this, extra);
        ChatRow row = rowOf(message);
        if (row != null) {
            // The recalled row keeps its place with a notice. With its message gone it opens no
            // menu and is not described again.
            row.text = "你撤回了一条消息";
            row.message = null;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessageDeleted(String extra, IMessage message) {
        UITools.showMsg(this, extra);
        // When no row holds the message, rowOf returns null and remove removes nothing.
        rows.remove(rowOf(message));
        adapter.notifyDataSetChanged();
    }

    // ==================== the rating ====================

    /** The rating dialog: the member's last rating, a score (which brings its tags), tags, a text and whether it was solved. */
    void showEvaluateDialog() {
        View view = getLayoutInflater().inflate(R.layout.im_dialog_evaluate, null);
        // Every opening starts with no score.
        evaluateStar = 0;
        LinearLayout stars = view.findViewById(R.id.im_evaluate_stars);
        // Five stars: tapping the n-th colours stars 1 to n orange and asks for that score's tags.
        // For example, tapping star 3 colours children 0, 1 and 2.
        for (int i = 1; i <= 5; i++) {
            final int star = i;
            TextView starView = new TextView(this);
            starView.setText("★");
            starView.setTextSize(30);
            starView.setPadding(8, 0, 8, 0);
            starView.setTextColor(Color.LTGRAY);
            starView.setOnClickListener(v -> {
                evaluateStar = star;
                for (int j = 0; j < stars.getChildCount(); j++) {
                    ((TextView) stars.getChildAt(j)).setTextColor(j < star ? Color.rgb(255, 160, 0) : Color.LTGRAY);
                }
                // The tags arrive in showEvaluateTags, which drops them if another star was tapped
                // in the meantime.
                presenter.getEvaluateTags(star);
            });
            stars.addView(starView);
        }
        view.findViewById(R.id.im_evaluate_submit).setOnClickListener(v -> submitEvaluation(view));
        // The dialog is kept so that later callbacks can find views inside it.
        evaluateDialog = new AlertDialog.Builder(this).setTitle("服务评价").setView(view).show();
        presenter.getUserComments();
    }

    @Override
    public void showUserComments(List<IMUserComment> comments) {
        if (evaluateDialog == null || comments == null || comments.isEmpty()) return;
        TextView last = evaluateDialog.findViewById(R.id.im_evaluate_last);
        // Only the first comment of the list is shown.
        last.setText("您上次的评价：" + comments.get(0).getStar() + " 星 " + comments.get(0).getContent());
        last.setVisibility(View.VISIBLE);
    }

    /** The tags of the score chosen (type: the score). */
    @Override
    public void showEvaluateTags(int type, List<IMEvaluateTagBean> data) {
        // An answer for an earlier score is dropped; evaluateStar holds the latest tap.
        if (evaluateDialog == null || type != evaluateStar) return;
        LinearLayout tags = evaluateDialog.findViewById(R.id.im_evaluate_tags);
        tags.removeAllViews();
        for (IMEvaluateTagBean tag : data) {
            CheckBox box = new CheckBox(this);
            box.setText(tag.getName());
            // The tag id is stored on the box and read back on submit.
            box.setTag(tag.getId());
            tags.addView(box);
        }
    }

    @Override
    public void onEvaluateTagsFail(String error) {
        UITools.showMsg(this, error);
    }

    /** Sends the rating of the serving staff in this dialogue; the server's answer is shown. */
    private void submitEvaluation(View view) {
        // Joins the checked tags' ids with commas and no trailing comma. With ids 4 and 9 checked
        // this gives "4,9"; with none it gives an empty string.
        StringBuilder tagIds = new StringBuilder();
        LinearLayout tags = view.findViewById(R.id.im_evaluate_tags);
        for (int i = 0; i < tags.getChildCount(); i++) {
            CheckBox box = (CheckBox) tags.getChildAt(i);
            if (box.isChecked()) tagIds.append(tagIds.length() == 0 ? "" : ",").append(box.getTag());
        }
        String content = ((EditText) view.findViewById(R.id.im_evaluate_content)).getText().toString();
        // Whether it was solved is sent as 1 or 0.
        int settled = ((CheckBox) view.findViewById(R.id.im_evaluate_settled)).isChecked() ? 1 : 0;
        // The values are sent as they stand: staffId is 0 when no staff was identified, the
        // dialogue id is empty without queue info, and the score is 0 when no star was tapped.
        presenter.startRequest(staffId, evaluateStar, tagIds.toString(), rank == null ? "" : rank.getDialogueId(), content, settled,
                new JsonCallback<String>(this, new CallbackHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int code) {
                        UITools.showMsg(IMChatActivity.this, e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object object, String data, String extra, int code) {
                        UITools.showMsg(IMChatActivity.this, extra);
                        // The dialog closes only on success; after an error it stays open with its
                        // input.
                        evaluateDialog.dismiss();
                    }
                });
    }

    @Override
    public void showError(String error) {
        UITools.showMsg(this, error);
    }

    public List<ChatRow> getRows() {
        // The live list the adapter shows, not a copy.
        return rows;
    }

    /** Rows: mine on the right, with the state "发送中" / "发送失败"; a long press opens the message's menu. */
    class MessageAdapter extends BaseQuickAdapter<ChatRow, BaseViewHolder> {
        MessageAdapter(List<ChatRow> rows) {
            super(R.layout.im_item_chat_message, rows);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ChatRow row) {
            holder.setText(R.id.im_msg_text, row.text);
            holder.getView(R.id.im_msg_text).setBackgroundResource(row.mine ? R.drawable.im_bubble_mine : R.drawable.im_bubble_other);
            // The listener is set on each bind, so a reused view opens the menu for the row bound
            // to it now.
            holder.getView(R.id.im_msg_text).setOnLongClickListener(v -> {
                showMessageMenu(row);
                return true;
            });
            ((LinearLayout) holder.getView(R.id.im_msg_row)).setGravity(row.mine ? Gravity.END : Gravity.START);
            // State 1 shows "sending" and state 2 "failed"; state 0 hides the label.
            holder.setText(R.id.im_msg_state, row.state == 1 ? "发送中" : row.state == 2 ? "发送失败" : "");
            holder.setGone(R.id.im_msg_state, row.state == 0);
        }
    }
}
