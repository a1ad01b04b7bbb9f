package com.ch999.imjiuji;

import static com.ch999.payment.PaymentCounterTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;

import com.ch999.im.imui.kulakeyboard.panel.CInputPanel;
import com.ch999.imjiuji.activity.IMChatActivity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ChatRouteHelper;
import com.ch999.jiujibase.util.ImHelper;
import com.ch999.order.OrderActivity;
import com.gardevex.mylib.Routers.Router;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.MallBackend;
import chatserver.ChatServer;

/** The IM chat opened from an order's 在线客服 and from a staff chat link: history, text, picture, welcome and fast menu, watch records. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class IMChatTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** Requests of earlier tests (the backend records them all). */
    private final int earlier = backend.requests().size();

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    private <T extends Activity> T open(ActivityController<T> controller) throws InterruptedException {
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    /** Order 10002's detail as the order list opens it, then its 在线客服 row. */
    IMChatActivity chatFromOrder() throws InterruptedException {
        MainActivity main = open(Backend.agreedMain());
        Backend.login("20481", "shopper", "ticket-20481");
        new Router.RouterBuilder().url("https://m.shop.example/member/order/detail?orderId=10002").context(main).go();
        OrderActivity order = open(Robolectric.buildActivity(OrderActivity.class, started(main, OrderActivity.class)).setup());
        order.findViewById(com.ch999.order.R.id.ll_customer_service).performClick();
        return open(Robolectric.buildActivity(IMChatActivity.class, started(order, IMChatActivity.class)).setup());
    }

    static List<String> rows(IMChatActivity chat) {
        List<String> out = new ArrayList<>();
        for (IMChatActivity.ChatRow row : chat.getRows()) out.add(row.text + (row.state == 2 ? " (发送失败)" : ""));
        return out;
    }

    private List<MallBackend.Recorded> sent(String path) {
        List<MallBackend.Recorded> out = new ArrayList<>();
        List<MallBackend.Recorded> all = backend.requests();
        for (MallBackend.Recorded r : all.subList(earlier, all.size())) if (r.path().endsWith(path)) out.add(r);
        return out;
    }

    static void type(IMChatActivity chat, String text) throws InterruptedException {
        CInputPanel panel = chat.findViewById(R.id.im_chat_input);
        panel.getEtChat().setText(text);
        backend.settle(300);
    }

    static View gridItem(IMChatActivity chat, String label) {
        chat.findViewById(R.id.btn_multimedia).performClick();
        GridView grid = chat.findViewById(R.id.im_chat_apps);
        assertEquals(View.VISIBLE, grid.getVisibility());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) return item;
        }
        throw new AssertionError("no grid item " + label);
    }

    @Test
    public void orderCustomerServiceOpensTheChatWithHistoryAndWelcome() throws Exception {
        IMChatActivity chat = chatFromOrder();
        assertEquals("你好，我想问一下订单10002什么时候发货？", rows(chat).get(0));
        assertEquals("您好，订单10002已出库，预计明天送达。", rows(chat).get(1));
        assertTrue(chat.getRows().get(0).mine);
        assertEquals(1, sent("/chatLog/newIM/msg/member/history/v1").size());
    }

    @Test
    public void typedTextIsSentThroughTheImConnectionAcknowledgedAndAnswered() throws Exception {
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
            assertEquals("", panel.getEtChat().getText().toString());

            ImHelper.getInstance().initIM();
            for (int i = 0; IMService.getInstance().getConnectState() != IMService.ConnectState.STATE_CONNECTED && i < 50; i++) backend.settle(100);
            type(chat, "请问有货吗");
            panel.getBtnSend().performClick();
            for (int i = 0; !rows(chat).get(rows(chat).size() - 1).equals("有货，今天下单明天到") && i < 50; i++) backend.settle(100);
            List<IMChatActivity.ChatRow> rows = chat.getRows();
            assertEquals("请问有货吗", rows.get(rows.size() - 2).text);
            assertEquals("acknowledged by the server", 0, rows.get(rows.size() - 2).state);
            assertEquals("有货，今天下单明天到", rows.get(rows.size() - 1).text);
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gridItem(chat, "图片").performClick();
        backend.settle(100);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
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
        assertEquals("订单什么时候发货？ (发送失败)", rows.get(rows.size() - 1));
        LinearLayout tabs = chat.findViewById(R.id.im_chat_fast_tabs);
        tabs.getChildAt(1).performClick();
        backend.settle(100);
        assertNotNull(ch999.app.UI.Views.findText(chat.findViewById(R.id.im_chat_fast_list), "怎么申请退货？"));
    }

    @Test
    public void recentlyViewedListsTheWatchRecordsAndSendsTheChosenProduct() throws Exception {
        IMChatActivity chat = chatFromOrder();
        gridItem(chat, "最近浏览").performClick();
        backend.settle();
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
        assertEquals("手机 X 8GB+256GB ¥5999.0 (发送失败)", rows.get(rows.size() - 1));
    }

    // ==================== rules ====================

    @Test
    public void blankTextIsNotSent() throws Exception {
        IMChatActivity chat = chatFromOrder();
        int before = chat.getRows().size();
        type(chat, "");
        CInputPanel panel = chat.findViewById(R.id.im_chat_input);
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
        assertEquals("n_staff_404", sent("/chatLog/newIM/msg/member/history/v1").get(0).query().replaceAll(".*targetId=([^&]*).*", "$1"));
        assertEquals("会话记录暂不可查", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(chat).contains("您好，欢迎咨询九机客服，请问有什么可以帮您？"));
    }
}
