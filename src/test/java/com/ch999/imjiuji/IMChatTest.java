/*
 * Exercises IMChatActivity against the shared backend; two tests also run a local ChatServer whose
 * settings are passed as system properties. Each screen is built through open(), which records its
 * controller for close(), and most tests start with chatFromOrder(): a main screen, a login as
 * 20481, order 10002's detail, then its 在线客服 row. Helpers read the chat's rows, its title, the
 * multimedia grid items and the long-press menu, and sent() keeps only requests made since this
 * test instance was created. Without an IM connection, a send ends with the row marked as failed,
 * which many tests check. The ChatServer tests connect first and then see messages acknowledged,
 * answered, recalled and deleted.
 */
package com.ch999.imjiuji;

import static com.ch999.payment.PaymentCounterTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;
import ch999.app.UI.Views;

import com.ch999.im.imui.kulakeyboard.panel.CInputPanel;
import com.ch999.imjiuji.activity.IMChatActivity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ChatRouteHelper;
import com.ch999.jiujibase.util.ImHelper;
import com.ch999.jiujibase.util.UrlRouter;
import com.ch999.order.OrderActivity;
import com.ch999.product.ProductCommentsTest;
import com.gardevex.mylib.Routers.Router;
import com.torvinor.bauhinia.controller.ImChatItemControllerBase;
import com.torvinor.bauhinia.db.GroupMessageDB;
import com.torvinor.bauhinia.db.IMessage;
import com.torvinor.bauhinia.db.PeerMessageDB;
import com.torvinor.im.IMService;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.MallBackend;
import chatserver.ChatServer;

/** The IM chat opened from an order's 在线客服, a conversation, a chat link and a staff chat link: history, title, text, picture,
 *  voice and video, welcome and fast menu, watch records, orders, common phrases, recall and delete, queue, rating. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class IMChatTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Controllers are held newest first; close() pauses, stops and destroys them in that order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** Requests of earlier tests (the backend records them all). */
    private final int earlier = backend.requests().size();

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // Clears the logged-in user after each test, so every test's own login decides which
        // member is used.
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /**
     * Takes controllers that are already set up, records them, settles the backend, then returns
     * the activity.
     */
    private <T extends Activity> T open(ActivityController<T> controller) throws InterruptedException {
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    /** Order 10002's detail as the order list opens it, then its 在线客服 row. */
    IMChatActivity chatFromOrder() throws InterruptedException {
        MainActivity main = open(Backend.agreedMain());
        Backend.login("20481", "shopper", "ticket-20481");
        // Routing the order-detail URL from main starts OrderActivity, which is built from the
        // intent started() returns.
        new Router.RouterBuilder().url("https://m.shop.example/member/order/detail?orderId=10002").context(main).go();
        OrderActivity order = open(Robolectric.buildActivity(OrderActivity.class, started(main, OrderActivity.class)).setup());
        // The customer-service row starts the chat; its intent is taken from the order screen's
        // started activities.
        order.findViewById(com.ch999.order.R.id.ll_customer_service).performClick();
        return open(Robolectric.buildActivity(IMChatActivity.class, started(order, IMChatActivity.class)).setup());
    }

    static List<String> rows(IMChatActivity chat) {
        List<String> out = new ArrayList<>();
        // Rows in state 2 get (发送失败) appended, so assertions tell a failed send from a sent one by
        // their text alone.
        for (IMChatActivity.ChatRow row : chat.getRows()) out.add(row.text + (row.state == 2 ? " (发送失败)" : ""));
        return out;
    }

    private List<MallBackend.Recorded> sent(String path) {
        List<MallBackend.Recorded> out = new ArrayList<>();
        List<MallBackend.Recorded> all = backend.requests();
        // Only requests after earlier are counted, so a count of 1 covers this test alone;
        // endsWith lets the path match whatever prefix the request carries.
        for (MallBackend.Recorded r : all.subList(earlier, all.size())) if (r.path().endsWith(path)) out.add(r);
        return out;
    }

    static void type(IMChatActivity chat, String text) throws InterruptedException {
        CInputPanel panel = chat.findViewById(R.id.im_chat_input);
        // Sets the input text, then settles for 300 before callers check the send button or click
        // it.
        panel.getEtChat().setText(text);
        backend.settle(300);
    }

    /** A long press on the message's text, then the menu's item. */
    static void longPress(IMChatActivity chat, String text, String item) throws InterruptedException {
        ListView items = menu(chat, text);
        // Clicks each entry whose label equals item, comparing item against getItemAtPosition's
        // value.
        for (int i = 0; i < items.getCount(); i++) if (item.equals(items.getItemAtPosition(i))) items.performItemClick(null, i, i);
        backend.settle();
    }

    /** The menu a long press on the message's text opens. */
    public static ListView menu(IMChatActivity chat, String text) {
        RecyclerView list = chat.findViewById(R.id.im_chat_messages);
        int position = 0;
        while (!chat.getRows().get(position).text.equals(text)) position++;
        // Builds and binds a fresh holder for that position instead of using a laid-out view, so
        // the message need not be on screen; the long click opens the dialog that is read back as
        // the latest AlertDialog.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.im_msg_text).performLongClick();
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    public static String title(IMChatActivity chat) {
        return ((TextView) chat.findViewById(R.id.im_chat_title)).getText().toString();
    }

    static View gridItem(IMChatActivity chat, String label) {
        // Clicks the multimedia button on every call, then requires the apps grid to be visible.
        chat.findViewById(R.id.btn_multimedia).performClick();
        GridView grid = chat.findViewById(R.id.im_chat_apps);
        assertEquals(View.VISIBLE, grid.getVisibility());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Views come from the adapter directly rather than from the grid's children, so an
            // item is found even when the grid has not laid it out.
            View item = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) return item;
        }
        throw new AssertionError("no grid item " + label);
    }

    @Test
    public void orderCustomerServiceOpensTheChatWithHistoryAndWelcome() throws Exception {
        IMChatActivity chat = chatFromOrder();
        // Rows come from the history loaded when the chat opened: the member's question first,
        // marked mine, then the staff's answer.
        assertEquals("你好，我想问一下订单10002什么时候发货？", rows(chat).get(0));
        assertEquals("您好，订单10002已出库，预计明天送达。", rows(chat).get(1));
        assertTrue(chat.getRows().get(0).mine);
        assertEquals(1, sent("/chatLog/newIM/msg/member/history/v1").size());
        // the staff's product card, the staff who answered with their work status, the history read
        assertEquals("[商品] 手机 X 8GB+256GB ¥5999.0", rows(chat).get(2));
        // The title joins the staff name and their work status with " · ".
        assertEquals("客服小王 · 在岗", title(chat));
        assertEquals(1, sent("/imMessageHistory/setHistoryAsRead/v1").size());
    }

    @Test
    public void aConversationsChatIsTitledWithThePeerAndTheirWorkStatus() throws Exception {
        MainActivity main = open(Backend.agreedMain());
        Backend.login("20481", "shopper", "ticket-20481");
        // Opening by conversation id 90102 with an empty URL titles the chat with that peer and
        // their status, and leaves im_chat_clear GONE.
        ChatRouteHelper.openChatUrl(main, "", null, 90102L);
        IMChatActivity chat = open(Robolectric.buildActivity(IMChatActivity.class, started(main, IMChatActivity.class)).setup());
        assertEquals("销售小李 · 休息中", title(chat));
        assertEquals(View.GONE, chat.findViewById(R.id.im_chat_clear).getVisibility());
    }

    @Test
    public void theExclusiveAdvisersChatWelcomesAndIsReported() throws Exception {
        MainActivity main = open(Backend.agreedMain());
        Backend.login("20481", "shopper", "ticket-20481");
        // A chat URL ending in n_staff_3107 opens the exclusive adviser's chat, which shows the
        // welcome row and sends exactly one exclusive-info report.
        UrlRouter.route(main, "https://im.shop.example/chat/n_staff_3107");
        IMChatActivity chat = open(Robolectric.buildActivity(IMChatActivity.class, started(main, IMChatActivity.class)).setup());
        assertEquals("专属客服 王芳 · 在岗", title(chat));
        assertTrue(rows(chat).contains("您好，我是您的专属客服王芳，购机、售后有问题随时找我"));
        assertEquals(1, sent("/member/report/exclusive/info/v2").size());
    }

    @Test
    public void aChatLinkReportsHowTheChatWasOpened() throws Exception {
        MainActivity main = open(Backend.agreedMain());
        Backend.login("20481", "shopper", "ticket-20481");
        UrlRouter.route(main, "https://im.shop.example/chat?fromType=order&fromId=10002");
        open(Robolectric.buildActivity(IMChatActivity.class, started(main, IMChatActivity.class)).setup());
        // The link's fromType and fromId reach the entrance upload as the request body, in the
        // order they appear in the link.
        assertEquals("fromType=order&fromId=10002", sent("/entrance/upload/v1").get(0).body());
    }

    @Test
    public void typedTextIsSentThroughTheImConnectionAcknowledgedAndAnswered() throws Exception {
        // The local chat server starts from chat-data; its settings become system properties and
        // are cleared again in the finally block.
        ChatServer server = new ChatServer();
        server.start(new File("src/test/resources/chat-data"));
        server.settings().forEach(System::setProperty);
        try {
            IMChatActivity chat = chatFromOrder();
            CInputPanel panel = chat.findViewById(R.id.im_chat_input);
            type(chat, "请帮我查一下物流");
            assertEquals(View.VISIBLE, panel.getBtnSend().getVisibility());
            panel.getBtnSend().performClick();
            // the member logged in after the main screen opened: no IM connection yet, so it can't be sent now
            assertEquals("请帮我查一下物流 (发送失败)", rows(chat).get(rows(chat).size() - 1));
            // The input is cleared even though the send failed.
            assertEquals("", panel.getEtChat().getText().toString());

            // initIM, then up to 50 polls of 100 each for STATE_CONNECTED; if no connection is
            // made the loop just ends and the later assertions fail.
            ImHelper.getInstance().initIM();
            for (int i = 0; IMService.getInstance().getConnectState() != IMService.ConnectState.STATE_CONNECTED && i < 50; i++) backend.settle(100);
            type(chat, "请问有货吗");
            panel.getBtnSend().performClick();
            // Polls the same way until the last row is the server's answer.
            for (int i = 0; !rows(chat).get(rows(chat).size() - 1).equals("有货，今天下单明天到") && i < 50; i++) backend.settle(100);
            List<IMChatActivity.ChatRow> rows = chat.getRows();
            assertEquals("请问有货吗", rows.get(rows.size() - 2).text);
            // The sent row is in state 0, where a failed send would be in state 2.
            assertEquals("acknowledged by the server", 0, rows.get(rows.size() - 2).state);
            assertEquals("有货，今天下单明天到", rows.get(rows.size() - 1).text);
            // The server received a peer command whose body carries the text.
            assertTrue(server.received().stream().anyMatch(f -> f.command().equals("peer") && f.body().contains("请问有货吗")));
        } finally {
            IMService.getInstance().stop();
            server.stop();
            server.settings().keySet().forEach(System::clearProperty);
        }
    }

    @Test
    public void pictureIsUploadedThenSentAsItsUploadedUrl() throws Exception {
        IMChatActivity chat = chatFromOrder();
        // The storage permissions are granted first; the picker intent is then read from the
        // activities started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gridItem(chat, "图片").performClick();
        backend.settle(100);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns a 40 by 30 PNG written to the cache as the picker's result; one upload follows,
        // and the last row is a picture row naming avatar-20481-new.png.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        backend.settle();
        assertEquals(1, sent("/api/upload/v1").size());
        List<String> rows = rows(chat);
        assertTrue(rows.get(rows.size() - 1), rows.get(rows.size() - 1).startsWith("[图片] "));
        assertTrue(rows.get(rows.size() - 1), rows.get(rows.size() - 1).contains("avatar-20481-new.png"));
    }

    @Test
    public void welcomeShowsItsMenusAndTheFastMenuWhoseQuestionIsSent() throws Exception {
        IMChatActivity chat = chatFromOrder();
        // The welcome row comes with two menu chips, the first 查订单, and a visible fast menu.
        assertTrue(rows(chat).contains("您好，欢迎咨询九机客服，请问有什么可以帮您？"));
        LinearLayout chips = chat.findViewById(R.id.ll_need_menu_content);
        assertEquals(2, chips.getChildCount());
        assertEquals("查订单", ((TextView) chips.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.im_chat_fast_menu).getVisibility());
        // the looping banner opens on its copy of the last page; the user pages on to the first
        com.youth.banner.Banner<?, ?> banner = chat.findViewById(R.id.banner);
        banner.setCurrentItem(1, false);
        backend.settle(200);
        TextView question = ch999.app.UI.Views.findText(chat.findViewById(R.id.im_chat_fast_list), "订单什么时候发货？");
        assertNotNull(question);
        question.performClick();
        List<String> rows = rows(chat);
        // The chosen question is sent as text, so without a connection its row ends in the failed
        // state.
        assertEquals("订单什么时候发货？ (发送失败)", rows.get(rows.size() - 1));
        LinearLayout tabs = chat.findViewById(R.id.im_chat_fast_tabs);
        // The second tab changes the questions in the fast list.
        tabs.getChildAt(1).performClick();
        backend.settle(100);
        assertNotNull(ch999.app.UI.Views.findText(chat.findViewById(R.id.im_chat_fast_list), "怎么申请退货？"));
    }

    @Test
    public void recentlyViewedListsTheWatchRecordsAndSendsTheChosenProduct() throws Exception {
        IMChatActivity chat = chatFromOrder();
        gridItem(chat, "最近浏览").performClick();
        backend.settle();
        // The watch-record dialog is found by its fragment tag, watchRecord.
        DialogFragment dialog = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("watchRecord");
        assertNotNull(dialog);
        View root = dialog.getDialog().getWindow().getDecorView();
        TextView product = ch999.app.UI.Views.findText(root, "手机 X 8GB+256GB");
        assertNotNull(product);
        assertNotNull(ch999.app.UI.Views.findText(root, "耳机 Pro"));
        // the dialog's request for the tabs, then each tab's list
        assertEquals(3, sent("/getUserBrowsingHistory/v2").size());
        ((View) product.getParent()).performClick();
        backend.settle(100);
        List<String> rows = rows(chat);
        // The chosen product is sent as its name followed by its price and, with no connection,
        // fails.
        assertEquals("手机 X 8GB+256GB ¥5999.0 (发送失败)", rows.get(rows.size() - 1));
    }

    @Test
    public void voiceAndVideoTheDeviceRecordedAreUploadedAndSent() throws Exception {
        IMChatActivity chat = chatFromOrder();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File recorded = new File(RuntimeEnvironment.getApplication().getCacheDir(), "recorded.bin");
        try (FileOutputStream out = new FileOutputStream(recorded)) {
            // 2048 zero bytes serve as both the recorded voice and the video file.
            out.write(new byte[2048]);
        }
        CInputPanel panel = chat.findViewById(R.id.im_chat_input);
        // Switches the panel to voice input; the voice button then starts the sound recorder for a
        // result.
        panel.getVoiceOrText().performClick();
        panel.getBtnVoice().performClick();
        Intent record = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, record.getAction());
        shadowOf(chat).receiveResult(record, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(recorded)));
        backend.settle();
        // handed to the IM connection (not connected here) as a voice message with its uploaded URL
        String voice = chat.getRows().get(chat.getRows().size() - 1).message.content;
        // The voice is checked in the message's JSON content: type 2 and the uploaded file's name.
        assertTrue(voice, voice.contains("\"type\":2") && voice.contains("avatar-20481-new.png"));

        gridItem(chat, "短视频").performClick();
        backend.settle(100);
        Intent capture = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(recorded)));
        backend.settle();
        // Two uploads in all, one for the voice and one for the video.
        assertEquals(2, sent("/api/upload/v1").size());
        assertTrue(rows(chat).get(rows(chat).size() - 1).startsWith("[视频] http"));
    }

    @Test
    public void anOrderChosenInMyOrdersIsAttachedAndSentAsItsCard() throws Exception {
        IMChatActivity chat = chatFromOrder();
        gridItem(chat, "我的订单").performClick();
        backend.settle();
        DialogFragment dialog = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("orders");
        TextView order = Views.findText(dialog.getDialog().getWindow().getDecorView(), "手机 X 8GB+256GB 等1件");
        ((View) order.getParent()).performClick();
        backend.settle();
        // Choosing order 10002 sends addOrderInfo with an empty targetId, type 1 and that order
        // id, and adds its card as the last row.
        assertEquals("targetId=&type=1&orderId=10002", sent("/imOrderInfo/addOrderInfo/v1").get(0).query());
        List<String> rows = rows(chat);
        assertEquals("[订单] 10002 手机 X 8GB+256GB 等1件 ¥5999.00 已出库 (发送失败)", rows.get(rows.size() - 1));
    }

    @Test
    public void aCommonPhraseChosenIsSent() throws Exception {
        IMChatActivity chat = chatFromOrder();
        gridItem(chat, "常用语").performClick();
        backend.settle();
        LinearLayout words = chat.findViewById(R.id.im_chat_common_words);
        assertEquals(View.VISIBLE, words.getVisibility());
        // Three common phrases are shown; clicking one sends it as text.
        assertEquals(3, words.getChildCount());
        Views.findText(words, "可以开发票吗？").performClick();
        List<String> rows = rows(chat);
        assertEquals("可以开发票吗？ (发送失败)", rows.get(rows.size() - 1));
    }

    @Test
    public void aMessageSentIsRecalledAndOneReceivedDeletedWithALongPress() throws Exception {
        ChatServer server = new ChatServer();
        server.start(new File("src/test/resources/chat-data"));
        server.settings().forEach(System::setProperty);
        try {
            IMChatActivity chat = chatFromOrder();
            ImHelper.getInstance().initIM();
            for (int i = 0; IMService.getInstance().getConnectState() != IMService.ConnectState.STATE_CONNECTED && i < 50; i++) backend.settle(100);
            PeerMessageDB.getInstance().clearConversation(90101); // the answers earlier tests stored
            type(chat, "请问有货吗");
            ((CInputPanel) chat.findViewById(R.id.im_chat_input)).getBtnSend().performClick();
            for (int i = 0; !rows(chat).contains("有货，今天下单明天到") && i < 50; i++) backend.settle(100);
            longPress(chat, "请问有货吗", "撤回");
            assertTrue(rows(chat).contains("你撤回了一条消息"));
            // Everything after msgIds= in the recall request's body is the recalled message's
            // uuid.
            String uuid = sent("/messageTools/recall/messages/v1").get(0).body().replaceAll(".*msgIds=", "");
            // Going by the assertion messages, the store reads back status 2 for the recalled
            // message and 1 for the deleted one.
            assertEquals("recalled in the store", 2, PeerMessageDB.getInstance().getMessageStatsForUUID(uuid));
            longPress(chat, "有货，今天下单明天到", "删除");
            assertFalse(rows(chat).contains("有货，今天下单明天到"));
            assertEquals("deleted in the store", 1, PeerMessageDB.getInstance().getMessageStatsForUUID("m-90101-2"));
        } finally {
            IMService.getInstance().stop();
            server.stop();
            server.settings().keySet().forEach(System::clearProperty);
        }
    }

    @Test
    public void theQueueIsGivenUpAndTheDialogueEnded() throws Exception {
        IMChatActivity chat = chatFromOrder();
        // The queue bar shows two people ahead of the member.
        assertEquals("排队中，您前面还有 2 人", ((TextView) chat.findViewById(R.id.im_chat_queue_text)).getText().toString());
        chat.findViewById(R.id.im_chat_give_up).performClick();
        backend.settle();
        // Giving up the queue toasts and hides the queue bar; ending the chat toasts and finishes
        // the activity.
        assertEquals("已退出排队", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, chat.findViewById(R.id.im_chat_queue).getVisibility());
        ((CInputPanel) chat.findViewById(R.id.im_chat_input)).getExitChatBtn().performClick();
        backend.settle();
        assertEquals("会话已结束", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theServiceIsRatedWithAScoreAndItsTags() throws Exception {
        IMChatActivity chat = chatFromOrder();
        chat.findViewById(R.id.im_chat_evaluate).performClick();
        backend.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您上次的评价：4 星 回复很快", ((TextView) dialog.findViewById(R.id.im_evaluate_last)).getText().toString());
        // no score yet: the server refuses
        dialog.findViewById(R.id.im_evaluate_submit).performClick();
        backend.settle();
        assertEquals("请先为本次服务打分", ShadowToast.getTextOfLatestToast());
        ((LinearLayout) dialog.findViewById(R.id.im_evaluate_stars)).getChildAt(4).performClick();
        backend.settle();
        LinearLayout tags = dialog.findViewById(R.id.im_evaluate_tags);
        assertEquals(3, tags.getChildCount());
        ((CheckBox) tags.getChildAt(0)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.im_evaluate_settled)).setChecked(true);
        dialog.findViewById(R.id.im_evaluate_submit).performClick();
        backend.settle();
        assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        List<MallBackend.Recorded> rated = sent("/kefu/addKeFuComment/v1");
        // get(1) is the second submission, since the refused one was also recorded. With only the
        // first tag checked the body carries tagIds=51, and the settled box gives settleStatus=1.
        assertEquals("staffId=101&star=5&tagIds=51&dialogueId=D20481-1&content=&settleStatus=1", rated.get(1).body());
    }

    @Test
    public void theServiceHistoryIsCleared() throws Exception {
        IMChatActivity chat = chatFromOrder();
        chat.findViewById(R.id.im_chat_clear).performClick();
        backend.settle();
        assertEquals("客服聊天记录已清空", ShadowToast.getTextOfLatestToast());
        // Clearing the history toasts and leaves the chat with no rows.
        assertTrue(chat.getRows().isEmpty());
    }

    // ==================== rules ====================

    @Test
    public void aFailedMessageIsDeletedHereOnlyAndOneTheServerKeepsStays() throws Exception {
        IMChatActivity chat = chatFromOrder();
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // Both stores are pointed at one in-memory database, so the group message and the failed
        // peer message get the same msgLocalID; both are reset to null in finally.
        PeerMessageDB.getInstance().setDb(db);
        GroupMessageDB.getInstance().setDb(db);
        try {
            IMessage group = new IMessage();
            group.setContent("{\"text\":\"group\"}");
            // The group message is inserted before the send, so the failed peer message's local id
            // matches its id.
            GroupMessageDB.getInstance().insertMessage(group, 5001);
            type(chat, "在吗");
            ((CInputPanel) chat.findViewById(R.id.im_chat_input)).getBtnSend().performClick();
            IMessage failed = chat.getRows().get(chat.getRows().size() - 1).message;
            assertEquals("the same local id in both stores", group.msgLocalID, failed.msgLocalID);
            assertTrue(ImChatItemControllerBase.isSendFail(String.valueOf(failed.msgLocalID), ""));
            ListView items = menu(chat, "在吗");
            // A message that was never sent offers only one menu item, so item 0 is the delete.
            assertEquals("a message not sent can't be recalled", 1, items.getCount());
            items.performItemClick(null, 0, 0);
            backend.settle();
            assertFalse(rows(chat).contains("在吗 (发送失败)"));
            assertNull(PeerMessageDB.getInstance().getLastMessage(0));
            assertNotNull("the group store keeps its own", GroupMessageDB.getInstance().getLastMessage(5001));
            // After the delete, isSendFail no longer reports that local id, and no delete request
            // goes to the server.
            assertFalse(ImChatItemControllerBase.isSendFail(String.valueOf(failed.msgLocalID), ""));
            assertTrue(sent("/messageTools/delete/messages/v1").isEmpty());

            longPress(chat, "你好，我想问一下订单10002什么时候发货？", "删除");
            // A history message past the deletable time stays in the rows, and the message
            // explains why.
            assertEquals("该消息已超过可删除时间", ProductCommentsTest.latestMessage());
            assertTrue(rows(chat).contains("你好，我想问一下订单10002什么时候发货？"));
        } finally {
            PeerMessageDB.getInstance().setDb(null);
            GroupMessageDB.getInstance().setDb(null);
        }
    }

    @Test
    public void blankTextIsNotSent() throws Exception {
        IMChatActivity chat = chatFromOrder();
        int before = chat.getRows().size();
        type(chat, "");
        CInputPanel panel = chat.findViewById(R.id.im_chat_input);
        // Empty text hides the send button; text of spaces only, clicked anyway, adds no row.
        assertEquals(View.GONE, panel.getBtnSend().getVisibility());
        type(chat, "   ");
        panel.getBtnSend().performClick();
        assertEquals(before, chat.getRows().size());
    }

    @Test
    public void aPictureWhoseUploadFailsIsMarkedFailed() throws Exception {
        IMChatActivity chat = chatFromOrder();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gridItem(chat, "图片").performClick();
        backend.settle(100);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The file is never written, so the upload fails: the picture row has no URL, is marked as
        // failed, and a toast says so.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png");
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
        backend.settle();
        List<String> rows = rows(chat);
        assertEquals("[图片] (发送失败)", rows.get(rows.size() - 1));
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStaffChatWhoseHistoryFailsSaysSo() throws Exception {
        MainActivity main = open(Backend.agreedMain());
        Backend.login("20481", "shopper", "ticket-20481");
        ChatRouteHelper.openChatUrl(main, "https://m.shop.example/chat/n_staff_404", null, 0L);
        IMChatActivity chat = open(Robolectric.buildActivity(IMChatActivity.class, started(main, IMChatActivity.class)).setup());
        // The targetId is pulled out of the history request's query; after the failed history the
        // toast shows and the welcome row is still added.
        assertEquals("n_staff_404", sent("/chatLog/newIM/msg/member/history/v1").get(0).query().replaceAll(".*targetId=([^&]*).*", "$1"));
        assertEquals("会话记录暂不可查", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(chat).contains("您好，欢迎咨询九机客服，请问有什么可以帮您？"));
    }
}
