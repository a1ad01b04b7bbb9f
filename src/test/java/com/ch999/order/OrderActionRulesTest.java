/*
 * Robolectric checks, on a 360dp-wide screen, of the order list's row actions: which buttons each
 * order state shows inline or in the 更多 popup, which screens the pay and link buttons start, the
 * cancel dialog's reason checks before anything is posted, the two-year history filter, and a
 * refused receipt confirmation. Every test starts from orders() and page() of OrderScreens, which
 * reach the recorded backend through backend(). Each step that depends on a reply calls
 * backend.settle() before asserting.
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

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.R;

import com.ch999.order.page.MyOrderActivity;
import com.example.ricky.loadinglayout.LoadingLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a row offers for its order's state, where its buttons lead, the cancel dialog's checks, the list filter and failures. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
public class OrderActionRulesTest extends OrderScreens {
    /**
     * A class rule, so one Backend built from the start-data directory is set up once and shared
     * by every test here. Its requests() show what the screens sent.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    /**
     * Hands this class's rule to the OrderScreens helpers, which take their backend from this
     * method.
     */
    @Override
    Backend backend() {
        return backend;
    }

    /**
     * Finds an order's row by scanning the visible order-id labels and returning the matching
     * label's parent. Matching is by suffix, so the label may carry text before the id, and the
     * first visible match wins. No match throws AssertionError, which fails the test with the id
     * in its message.
     */
    static View row(View page, String orderId) {
        for (View id : shown(page, R.id.tv_order_id)) {
            if (((TextView) id).getText().toString().endsWith(orderId)) return (View) id.getParent();
        }
        throw new AssertionError("no row " + orderId);
    }

    @Test
    public void upToTwoButtonsShowInlineAndMoreGoBehindMore() throws Exception {
        View page = page(orders());
        View unpaid = row(page, "10001");
        assertNotNull(findText(unpaid, "取消订单", true));
        assertNotNull(findText(unpaid, "去支付", true));
        // Two buttons fit inline, so the row hides its 更多 toggle.
        assertFalse(unpaid.findViewById(R.id.layout_look_more_all).isShown());
        // a finished order has three: the last inline, the others in the 更多 bubble
        View done = row(page, "10003");
        assertNotNull(findText(done, "评价晒单", true));
        // Deleting is not inline here; the next lines find it in the popup the toggle opens.
        assertNull(findText(done, "删除订单", true));
        done.findViewById(R.id.layout_look_more_all).performClick();
        // The application's latest popup is the one the click just opened.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(findText(more.getContentView(), "删除订单"));
        assertNotNull(findText(more.getContentView(), "再次购买"));
        // a cancelled order only offers deleting
        assertNotNull(findText(row(page, "10004"), "删除订单", true));
    }

    @Test
    public void payOpensThePaymentAndAPlainButtonItsLink() throws Exception {
        MyOrderActivity orders = orders();
        tapRowButton(page(orders), "10001", "去支付");
        // getNextStartedActivity takes intents off the queue in start order, so this is the
        // payment screen's intent.
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals("10001", pay.getStringExtra("orderNo"));
        assertEquals(1, pay.getIntExtra("type", 0));
        // The payment screen learns which screen sent it by class name.
        assertEquals(MyOrderActivity.class.getName(), pay.getStringExtra("comeFrom"));
        // 查看物流 has no action: its link opens with the order id
        tapRowButton(page(orders), "10002", "查看物流");
        Intent logs = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), logs.getComponent().getClassName());
        assertEquals("10002", logs.getStringExtra("orderId"));
    }

    @Test
    public void cancelNeedsAReasonAndOtherReasonsARemark() throws Exception {
        MyOrderActivity orders = orders();
        tapRowButton(page(orders), "10001", "取消订单");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming with no reason chosen must only show the hint.
        findText(dialog, "确定").performClick();
        assertTrue(dialogSaid("请选择取消原因"));
        findText(dialog, "其他原因").performClick();
        findText(dialog, "确定").performClick();
        assertTrue(dialogSaid("请填写原因"));
        // Neither failed check may reach the cancel endpoint.
        assertFalse(backend.requests().stream().anyMatch(r -> r.path().equals("/web/api/order/cancer/v1")));
        ((EditText) ((android.view.ViewGroup) findText(dialog, "其他原因").getParent().getParent()).getChildAt(1)).setText("买重了"); // the remark under the reasons
        findText(dialog, "确定").performClick();
        backend.settle();
        // Only now is the cancel posted, with the order id, reason id 9, type 1 and the remark as
        // the last field.
        assertTrue(posted("/web/api/order/cancer/v1", "orderId=10001&reasonId=9&type=1&otherReason=%E4%B9%B0%E9%87%8D%E4%BA%86"));
    }

    @Test
    public void twoYearsFilterAsksForHistoryOrdersOnlyWhereOffered() throws Exception {
        MyOrderActivity orders = orders();
        View all = page(orders);
        // The all-orders page offers the two-year filter, and tapping it reloads the list.
        all.findViewById(R.id.two_years_tv).performClick();
        backend.settle();
        // The reload asks for tab 0 with queryHistoryOrder=1.
        assertTrue(backend.requests().stream().anyMatch(r -> r.query().contains("tabs=0") && r.query().contains("queryHistoryOrder=1")));
        // no such orders here: the list shows its error notice
        assertEquals(2, ((LoadingLayout) all.findViewById(R.id.loading_layout)).getDisplayViewLayer());
        findText(orders.findViewById(R.id.order_tabs), "待付款").performClick();
        backend.settle();
        // The pending-payment tab does not show the filter at all.
        assertFalse(page(orders).findViewById(R.id.order_two_years_layout).isShown());
    }

    @Test
    public void aRefusedConfirmationSaysWhyAndKeepsTheList() throws Exception {
        MyOrderActivity orders = orders();
        findText(orders.findViewById(R.id.order_tabs), "待收货").performClick();
        backend.settle();
        // The confirmation is tapped on a row of the pending-receipt tab and then accepted in its
        // question dialog.
        tapRowButton(page(orders), "10008", "确认收货");
        Dialog question = ShadowDialog.getLatestDialog();
        findText(question.getWindow().getDecorView(), "确定").performClick();
        backend.settle();
        assertTrue(dialogSaid("订单尚未签收，暂不能确认收货"));
        // After the refusal the tab still lists its two orders.
        assertEquals(2, shown(page(orders), R.id.tv_order_id).size());
    }
}
