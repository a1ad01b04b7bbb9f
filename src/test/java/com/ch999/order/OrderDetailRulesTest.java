/*
 * Robolectric checks of the order detail screen's rules for specific orders of the start data: the
 * state and countdown of an unpaid pick-up order, the sections a delivered order adds, which sums
 * and fees appear, the bottom buttons and the screens they start, the invoice link, a refused
 * remark edit, and failed loads. Each test logs a member in on the main screen, routes to
 * OrderActivity with the order's extras, and builds that activity from the routed intent. Every
 * controller is kept in opened, so close() can tear the screens down after each test.
 */
package com.ch999.order;

import static ch999.app.UI.Views.findText;
import static ch999.app.UI.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;

import com.ch999.order.view.InvoiceActivity;
import com.ch999.order.view.OrderStateFragment;
import com.example.ricky.loadinglayout.LoadingLayout;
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

/** The detail's rules: which state, sections, sums and buttons an order shows, what its buttons open, failed loads. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailRulesTest {
    /**
     * Built once from the start-data directory and shared by all tests of this class.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Controllers of the screens a test opened, newest first, so close() destroys them in the
     * reverse order of opening.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        // Runs each screen through pause, stop and destroy, the lifecycle order Android expects.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * Records the controller at the front of opened, lets settle() answer the screen's requests,
     * then returns the activity.
     */
    private <T extends Activity> T open(ActivityController<T> controller) throws InterruptedException {
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    /** OrderActivity by the route orderDes with these extras, the member logged in. */
    private OrderActivity order(Bundle extras) throws InterruptedException {
        // The main screen must be up and the member logged in before the route can open the order.
        MainActivity main = open(Backend.agreedMain());
        Backend.login("20481", "shopper", "ticket-20481");
        // Routes to orderDes from the main screen, with the main screen as the context, so the
        // started intents land on its shadow.
        new Router.RouterBuilder().bundle(extras).url("orderDes").context(main).go();
        Intent next = null;
        // Drains every intent the main screen started and keeps the last one aimed at
        // OrderActivity, skipping any others started meanwhile. If none matches, next stays null.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(OrderActivity.class.getName())) next = i;
        }
        // setup() takes the activity through create, start and resume. The loop after it empties
        // the activity's own queue, so tests see only what their own clicks start.
        OrderActivity order = open(Robolectric.buildActivity(OrderActivity.class, next).setup());
        while (shadowOf(order).getNextStartedActivity() != null) ;
        return order;
    }

    /**
     * The detail of one order, given only its id.
     */
    private OrderActivity detail(String orderId) throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("orderId", orderId);
        return order(extras);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * isShown is true only when the view and all its ancestors are visible, so a row inside a
     * hidden section counts as not shown.
     */
    private static boolean visible(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    @Test
    public void unpaidStorePickupShowsCountdownStoreAndNoDeliveryRows() throws Exception {
        OrderActivity order = detail("10001");
        assertEquals("待付款", text(order, R.id.tv_order_state));
        // no staff: the hint under the state counts down to the deadline (30 minutes after the server's now)
        assertFalse(visible(order, R.id.mTopRightContent));
        String tip = text(order, R.id.tv_tips2);
        // The regex allows 29 or 30 minutes, since some seconds may pass between the server's now
        // and the rendering.
        assertTrue(tip, tip.matches("请在 00时(29|30)分\\d\\d秒 内完成支付"));
        assertEquals("李四 139****1111", text(order, R.id.name_phone_tv));
        assertEquals("南山旗舰店：深圳市南山区深南大道 100 号\n营业时间 09:00-21:00", text(order, R.id.tv_addr));
        assertTrue(visible(order, R.id.modification_bt));
        // pick-up in a store: no delivery time or warehouse even when the record has one
        assertFalse(visible(order, R.id.ll_time_delivery));
        assertFalse(visible(order, R.id.ll_warehouse));
        assertFalse(visible(order, R.id.ll_attachment));
        assertFalse(visible(order, R.id.ll_receipt_status));
        assertFalse(visible(order, R.id.ll_order_repair_tip));
        assertFalse(visible(order, R.id.ll_order_link_info));
    }

    @Test
    public void deliveredOrderShowsStaffFixedTipWarehouseInvoiceAndLinks() throws Exception {
        OrderActivity order = detail("10002");
        // This delivered order shows two staff headers.
        assertEquals(2, shown(order.getWindow().getDecorView(), R.id.mIconHeader).size());
        assertEquals("包裹正在派送，预计 今天 18:00 送达", text(order, R.id.tv_tips1));
        assertFalse(visible(order, R.id.layout_hint));
        assertFalse(visible(order, R.id.modification_bt));
        assertEquals("Shop深圳仓", text(order, R.id.tv_warehouse));
        assertEquals("发票状态：未开票", text(order, R.id.tv_receipt_status));
        assertFalse(visible(order, R.id.ll_receipt_name));
        assertEquals(2, shown(order.getWindow().getDecorView(), R.id.tv_info_title).size());
        assertTrue(visible(order, R.id.ll_order_repair_tip));
    }

    @Test
    public void sumsShowOnlyTheDiscountsAndFeesAboveZero() throws Exception {
        OrderActivity unpaid = detail("10001");
        assertFalse(visible(unpaid, R.id.rl_discount_money));
        assertFalse(visible(unpaid, R.id.rl_express_money));
        assertFalse(visible(unpaid, R.id.rl_jiujiCoin_discount));
        // Points and trade-in discounts above zero show as negative amounts with two decimals.
        assertEquals("-¥20.00", text(unpaid, R.id.tv_integral_discount));
        assertEquals("-¥500.00", text(unpaid, R.id.tv_old_discount));
        // The amount due shows with its label while the order is unpaid.
        assertEquals("需付款：¥3878.00", text(unpaid, R.id.tv_money));
        assertEquals("超时未付款订单将自动取消", text(unpaid, R.id.tv_prompt_copywriter));
        // The first screen is torn down and opened is cleared before the second order, so @After
        // does not destroy those controllers a second time.
        close();
        opened.clear();
        OrderActivity paid = detail("10002");
        assertEquals("¥10", text(paid, R.id.tv_express_money)); // the fee is shown normalized
        assertFalse(visible(paid, R.id.rl_integral_discount));
        assertFalse(visible(paid, R.id.rl_old_discount));
        // A paid order hides both the amount due and the timeout prompt.
        assertFalse(visible(paid, R.id.tv_money));
        assertFalse(visible(paid, R.id.tv_prompt_copywriter));
    }

    @Test
    public void buttonsFollowTheOrderAndPayOpensThePaymentOfThisOrder() throws Exception {
        OrderActivity order = detail("10001");
        View bar = order.findViewById(R.id.layout_button_item);
        assertNotNull(findText(bar, "取消订单", true));
        // The unpaid order offers no receipt confirmation.
        assertNull(findText(bar, "确认收货", true));
        findText(bar, "去支付", true).performClick();
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals("10001", pay.getStringExtra("orderNo"));
        assertEquals(1, pay.getIntExtra("type", 0));
        // The payment intent names this detail screen as its sender, as the list does with
        // MyOrderActivity.
        assertEquals(OrderActivity.class.getName(), pay.getStringExtra("comeFrom"));
    }

    @Test
    public void invoiceNotAppliedOpensTheInvoiceLink() throws Exception {
        OrderActivity order = detail("10002");
        // With no invoice applied for, the invoice status row starts the invoice screen for this
        // order, passing the id under the extra subId.
        order.findViewById(R.id.tv_receipt_show).performClick();
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(InvoiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10002", next.getStringExtra("subId"));
    }

    /** The remark shows the new text only once the backend has taken it; a refusal says why and keeps the old one. */
    @Test
    public void aRefusedRemarkKeepsTheOldOneAndSaysWhy() throws Exception {
        OrderActivity order = detail("10002");
        order.findViewById(R.id.ll_remark).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) findText(dialog.getWindow().getDecorView(), "工作日送货")).setText("周六送货");
        // The positive button sends the new remark, and the backend refuses it for this order.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        backend.settle();
        // The refusal text is read through the message helper of ProductCommentsTest.
        assertEquals("订单已发货，备注不能修改", com.ch999.product.ProductCommentsTest.latestMessage());
        // The label still holds the old remark, because it only changes once the backend has
        // accepted the new one.
        assertEquals("工作日送货", text(order, R.id.tv_remark));
    }

    @Test
    public void failedLoadsShowTheMessageAndTheErrorNotice() throws Exception {
        // An order id for which the detail load fails.
        OrderActivity missing = detail("10099");
        // Layer 2 of the LoadingLayout is its error notice, and a dialog carries the message.
        assertEquals(2, ((LoadingLayout) missing.findViewById(R.id.loading_layout)).getDisplayViewLayer());
        assertNotNull(ShadowDialog.getLatestDialog());
        close();
        opened.clear();
        // an order with no delivery trace: the state page says why instead of a list
        Bundle extras = new Bundle();
        // The cls extra makes OrderActivity host the delivery state fragment instead of the
        // detail.
        extras.putString("cls", OrderStateFragment.class.getName());
        extras.putString("orderId", "10001");
        OrderActivity state = order(extras);
        assertTrue(visible(state, R.id.tv_delivery_empty));
        // No trace lines are shown at all.
        assertTrue(shown(state.getWindow().getDecorView(), R.id.tv_log_content).isEmpty());
    }
}
