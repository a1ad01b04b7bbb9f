/*
 * Robolectric checks of the order detail as the order list opens it, by routing its row URL from a
 * logged-in main screen. They cover the state, address, products and sums, a store's distance, a
 * remark edit, a picture upload, the invoice card link, the delivery trace, attachments and photos
 * that open the gallery, and confirming receipt. After backend.settle(), each test reads what the
 * screens sent from the recorded backend requests, mostly through last(). opened keeps every
 * controller newest first, so close() can tear the screens down after each test.
 */
package com.ch999.order;

import static ch999.app.UI.Views.findText;
import static ch999.app.UI.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.order.view.OrderStateFragment;
import com.ch999.product.ProductCommentsTest;
import com.ch999.topic.NearbyStoresTest;
import com.gardevex.mylib.Routers.Router;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The order detail as the order list opens it (its row's URL), its delivery page with the carrier's trace, attachments and
 *  photos (a picture uploaded), confirm receipt; the pickup order 10003: its store's distance, its remark, its WeChat card. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailTest {
    /**
     * One Backend from the start-data directory, shared by every test of the class.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        // Runs pause, stop and destroy on each screen, newest first, because open() puts each new
        // controller at the front.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * Records the controller, lets settle() answer its requests, and returns the started activity.
     */
    private <T extends Activity> T open(ActivityController<T> controller) throws InterruptedException {
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    /** The main screen with the member logged in, then the order row's URL opened as the list opens it. */
    OrderActivity detail(String orderId) throws InterruptedException {
        MainActivity main = open(Backend.agreedMain());
        // Logging in may start screens of its own; the loop drains them so the next intent is the
        // router's.
        Backend.login("20481", "shopper", "ticket-20481");
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // This is the web URL an order row carries; the router turns it into an OrderActivity
        // intent.
        new Router.RouterBuilder().url("https://m.shop.example/member/order/detail?orderId=" + orderId).context(main).go();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails the test early if the URL was not routed to the detail screen.
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        OrderActivity order = open(Robolectric.buildActivity(OrderActivity.class, next).setup());
        // screens the main screen started meanwhile (the upgrade prompt) are not ours
        while (shadowOf(order).getNextStartedActivity() != null) ;
        return order;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsStateAddressProductsAndSums() throws Exception {
        OrderActivity order = detail("10002");
        assertEquals("待收货", text(order, R.id.tv_order_state));
        assertEquals("张三 138****0000", text(order, R.id.name_phone_tv));
        assertEquals("10002", text(order, R.id.tv_subid));
        assertEquals(2, shown(root(order), R.id.tv_product_name).size());
        assertEquals("¥4398.00", text(order, R.id.tv_total_money));
        assertEquals("-¥100.00", text(order, R.id.tv_discount_money));
        // The paid sum is 4398.00 minus the 100.00 discount plus the ¥10 fee the rules test shows
        // for this order: 4398 − 100 + 10 = 4308.
        assertEquals("¥4308.00", text(order, R.id.tv_paid_money));
    }

    /** The newest request to that path. */
    static backend.MallBackend.Recorded last(String path) {
        backend.MallBackend.Recorded found = null;
        for (backend.MallBackend.Recorded r : backend.requests()) if (r.path().equals(path)) found = r;
        return found;
    }

    @Test
    public void pickupOrderShowsHowFarItsStoreIs() throws Exception {
        // The device is located first, so the pick-up store can show its distance.
        NearbyStoresTest.locate(RuntimeEnvironment.getApplication());
        OrderActivity order = detail("10003");
        assertTrue(text(order, R.id.tv_shop_distance).endsWith("距您0.3km"));
    }

    @Test
    public void remarkEditedIsSentWithTheOrdersStatus() throws Exception {
        OrderActivity order = detail("10003");
        order.findViewById(R.id.ll_remark).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findText(dialog.getWindow().getDecorView(), "到店前电话联系")).setText("周末自提");
        // Confirming the dialog posts the remark to the status endpoint.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backend.settle();
        // The body carries the order id, a status field of 4 and the remark as typed. The label
        // takes the new text after the post.
        assertEquals("orderId=10003&status=4&content=%E5%91%A8%E6%9C%AB%E8%87%AA%E6%8F%90", last("/web/api/order/status/v1").body());
        assertEquals("周末自提", text(order, R.id.tv_remark));
    }

    @Test
    public void pictureUploadedJoinsTheAttachments() throws Exception {
        OrderActivity order = detail("10003");
        order.findViewById(R.id.tv_attachment_upload).performClick();
        // The upload row asks for a file with ACTION_GET_CONTENT.
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(order.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 20 by 20 PNG is written to the cache directory, so the screen has a real file to
            // read and send.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's URI comes back as the picker's result data.
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        backend.settle();
        // The upload request names the picked file.
        assertTrue(last("/web/api/order/uploadImage/v1").body().contains("picked.png"));
        assertEquals(2, ((RecyclerView) order.findViewById(R.id.rlv_attachment_list)).getAdapter().getItemCount());
        assertNotNull(findText(root(order), "订单图片.png", true));
    }

    /** The invoice's WeChat card link is asked for with the order's paid sum and date; with no WeChat app the app says so. */
    @Test
    public void issuedInvoiceAsksForItsWeChatCardLink() throws Exception {
        OrderActivity order = detail("10003");
        // Tapping the card row first asks the backend for the card link.
        order.findViewById(R.id.ll_add_wechat_card).performClick();
        backend.settle();
        // The query carries the order id, the paid sum with two decimals, and the order time, all
        // encoded.
        assertEquals("orderId=10003&money=7446.00&orderDate=2026-11-28%2016%3A20%3A05", last("/web/api/jiuji/weixin/invoice/getAuthUrl/v1").query());
        // No such app is installed on the emulated device, so the screen reports that instead of
        // opening the link.
        assertEquals("该手机未安装微信", ProductCommentsTest.latestMessage());
    }

    @Test
    public void logisticsRowOpensTheDeliveryTraceAndTheCarrierGivesItsOwn() throws Exception {
        OrderActivity order = detail("10002");
        // The logistics row starts OrderActivity again, with the cls extra naming the delivery
        // state fragment.
        order.findViewById(R.id.mLogisticsStatusContent).performClick();
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderStateFragment.class.getName(), next.getStringExtra("cls"));
        // That intent opens as a second screen and is kept in opened like the first.
        OrderActivity state = open(Robolectric.buildActivity(OrderActivity.class, next).setup());
        assertEquals("运输中", text(state, R.id.tv_delivery_state));
        assertEquals("顺丰速运  运单号：SF1234567890", text(state, R.id.tv_delivery_company));
        // The order record supplies four trace lines.
        assertEquals(4, shown(root(state), R.id.tv_log_content).size());
        // Tapping the trace asks for the carrier's own log through the web API.
        state.findViewById(R.id.tv_delivery_trace).performClick();
        backend.settle();
        // Only the prefix is compared, because the body ends in a t= field whose value the test
        // does not fix.
        assertTrue(last("/webView/webApi.aspx").body().startsWith("act=wuliuLog&wlCompany=%E9%A1%BA%E4%B8%B0%E9%80%9F%E8%BF%90&wlNum=SF1234567890&t="));
        // The carrier's reply replaces the state and puts its newest line first.
        assertEquals("已签收", text(state, R.id.tv_delivery_state));
        assertEquals("【深圳市】已签收，签收人：本人，感谢使用顺丰速运", ((TextView) shown(root(state), R.id.tv_log_content).get(0)).getText().toString());
    }

    @Test
    public void attachmentsAndProductPhotosShowAndAnImageOpensTheGallery() throws Exception {
        OrderActivity order = detail("10002");
        RecyclerView attachments = order.findViewById(R.id.rlv_attachment_list);
        // This order comes with two attachments and three product photos.
        assertEquals(2, attachments.getAdapter().getItemCount());
        assertEquals(3, shown(root(order), R.id.pic).size());
        ((View) findText(root(order), "验机照片.png", true).getParent()).performClick(); // the row listens
        Intent next = shadowOf(order).getNextStartedActivity();
        // Tapping an image's row opens the gallery with that image's address as the first source.
        assertEquals(ImageGalleryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://img.shop.example/comment/pic-3.png", next.getStringArrayListExtra(ImageGalleryActivity.EXTRA_SOURCE).get(0));
    }

    @Test
    public void confirmReceiptAsksThenPostsTheConfirmation() throws Exception {
        OrderActivity order = detail("10002");
        // Confirming receipt first asks in a dialog; nothing is posted before 确定 is tapped.
        findText(root(order), "确认收货", true).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "是否确认收货？", true));
        findText(dialog.getWindow().getDecorView(), "确定", true).performClick();
        backend.settle();
        // The confirmation goes as a POST whose form body holds the type and the order id.
        assertTrue(backend.requests().stream().anyMatch(r -> r.method().equals("POST") && r.path().equals("/web/api/order/confirmOrder/v1")
                && "type=mine&orderId=10002".equals(r.body())));
        // the app shows messages as a short-lived dialog
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认收货成功", true));
    }
}
