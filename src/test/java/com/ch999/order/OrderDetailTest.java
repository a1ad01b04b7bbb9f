package com.ch999.order;

import static ch999.app.UI.Views.findText;
import static ch999.app.UI.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.order.view.OrderStateFragment;
import com.gardevex.mylib.Routers.Router;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The order detail as the order list opens it (its row's URL), its delivery page, attachments and photos, confirm receipt. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(ActivityController<T> controller) throws InterruptedException {
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    /** The main screen with the member logged in, then the order row's URL opened as the list opens it. */
    OrderActivity detail(String orderId) throws InterruptedException {
        MainActivity main = open(Backend.agreedMain());
        Backend.login("20481", "shopper", "ticket-20481");
        while (shadowOf(main).getNextStartedActivity() != null) ;
        new Router.RouterBuilder().url("https://m.shop.example/member/order/detail?orderId=" + orderId).context(main).go();
        Intent next = shadowOf(main).getNextStartedActivity();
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
        assertEquals("¥4308.00", text(order, R.id.tv_paid_money));
    }

    @Test
    public void logisticsRowOpensTheDeliveryTrace() throws Exception {
        OrderActivity order = detail("10002");
        order.findViewById(R.id.mLogisticsStatusContent).performClick();
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderStateFragment.class.getName(), next.getStringExtra("cls"));
        OrderActivity state = open(Robolectric.buildActivity(OrderActivity.class, next).setup());
        assertEquals("运输中", text(state, R.id.tv_delivery_state));
        assertEquals("顺丰速运  运单号：SF1234567890", text(state, R.id.tv_delivery_company));
        assertEquals(4, shown(root(state), R.id.tv_log_content).size());
    }

    @Test
    public void attachmentsAndProductPhotosShowAndAnImageOpensTheGallery() throws Exception {
        OrderActivity order = detail("10002");
        RecyclerView attachments = order.findViewById(R.id.rlv_attachment_list);
        assertEquals(2, attachments.getAdapter().getItemCount());
        assertEquals(3, shown(root(order), R.id.pic).size());
        ((View) findText(root(order), "验机照片.png", true).getParent()).performClick(); // the row listens
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://img.shop.example/comment/pic-3.png", next.getStringArrayListExtra(ImageGalleryActivity.EXTRA_SOURCE).get(0));
    }

    @Test
    public void confirmReceiptAsksThenPostsTheConfirmation() throws Exception {
        OrderActivity order = detail("10002");
        findText(root(order), "确认收货", true).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "是否确认收货？", true));
        findText(dialog.getWindow().getDecorView(), "确定", true).performClick();
        backend.settle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.method().equals("POST") && r.path().equals("/web/api/order/confirmOrder/v1")
                && "type=mine&orderId=10002".equals(r.body())));
        // the app shows messages as a short-lived dialog
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认收货成功", true));
    }
}
