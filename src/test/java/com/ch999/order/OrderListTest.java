/*
 * Drives the member's order screens in Robolectric against a recorded backend, using the
 * OrderScreens helpers to open the main screen, log in and follow routes. Each test opens a list,
 * acts as a user would (switching a state tab, tapping a search history word, or tapping a row's
 * action and answering its dialog), then settles the backend before reading rows, sent POST bodies
 * and dialog texts. The backend is a class rule, so one instance serves every test, and backend()
 * hands it to the helpers.
 */
package com.ch999.order;

import static ch999.app.UI.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import ch999.app.UI.Backend;
import ch999.app.UI.R;

import com.ch999.order.page.MyOrderActivity;
import com.ch999.order.page.MyOrderAllListActivity;
import com.ch999.order.page.MyOrderSearchActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The member's order lists from their routes: state tabs, search, all orders, and the order actions of a row. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp") // tall enough for every row of a list to be laid out
public class OrderListTest extends OrderScreens {
    /**
     * As a ClassRule it is built once for the whole class, from the start-data directory, and
     * outlives each test's activities.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * OrderScreens reaches the backend only through this method, for settling after each opened
     * screen and for the posted checks.
     */
    @Override
    Backend backend() {
        return backend;
    }

    @Test
    public void stateTabsListTheirOrders() throws Exception {
        MyOrderActivity orders = orders();
        // Only the first three rows of the opening tab are compared, so rows after 10003 don't
        // matter; subList throws if fewer than three are shown.
        assertEquals(List.of("订单号: 10001", "订单号: 10002", "订单号: 10003"), texts(page(orders), R.id.tv_order_id).subList(0, 3));
        findText(orders.findViewById(R.id.order_tabs), "待收货").performClick();
        // The tab click starts a reload; settling first makes the rows read next come from the
        // backend's answer for 待收货.
        backend.settle();
        assertEquals(List.of("订单号: 10002", "订单号: 10008"), texts(page(orders), R.id.tv_order_id));
        // Checking every row's state text shows that the tab filters by state rather than only
        // changing its title.
        assertEquals(List.of("待收货", "待收货"), texts(page(orders), R.id.tv_state));
    }

    @Test
    public void searchFindsOrdersByAHistoryWord() throws Exception {
        MyOrderActivity orders = orders();
        orders.findViewById(R.id.util_toolbar_right).performClick();
        // started asserts that the next started activity is the search screen and then builds it
        // from that intent.
        MyOrderSearchActivity search = started(orders, MyOrderSearchActivity.class);
        View root = search.getWindow().getDecorView();
        // Tapping a history word must both fill the search field and run the search; the expected
        // result order 10001, 10005, 10003 also pins the order of the listing.
        findText(root, "小米").performClick();
        backend.settle();
        assertEquals("小米", ((EditText) search.findViewById(R.id.et_order_search)).getText().toString());
        assertEquals(List.of("订单号: 10001", "订单号: 10005", "订单号: 10003"), texts(root, R.id.tv_order_id));
    }

    @Test
    public void allOrdersListsEveryBusinessOrder() throws Exception {
        MyOrderAllListActivity all = route(main(), "https://m.shop.example/member/order/more", MyOrderAllListActivity.class);
        View root = all.getWindow().getDecorView();
        // One row per state, in this order, so the list spans every state.
        assertEquals(List.of("待付款", "待发货", "待收货", "已完成", "已取消"), texts(root, R.id.tv_state));
    }

    @Test
    public void cancelSendsTheChosenReason() throws Exception {
        MyOrderActivity orders = orders();
        // tapRowButton matches the row whose order id text ends with 10001 and clicks the button
        // among that row's views.
        tapRowButton(page(orders), "10001", "取消订单");
        Dialog reasons = ShadowDialog.getLatestDialog();
        findText(reasons.getWindow().getDecorView(), "地址填错了").performClick();
        findText(reasons.getWindow().getDecorView(), "确定").performClick();
        backend.settle();
        // The body must match exactly, field order included: picking the reason 地址填错了 sends
        // reasonId=2, with otherReason left empty.
        assertTrue(posted("/web/api/order/cancer/v1", "orderId=10001&reasonId=2&type=1&otherReason="));
        // dialogSaid looks through every shown dialog, since the app's toasts are dialogs too.
        assertTrue(dialogSaid("已取消"));
    }

    @Test
    public void confirmReceiptAfterTheQuestion() throws Exception {
        MyOrderActivity orders = orders();
        findText(orders.findViewById(R.id.order_tabs), "待收货").performClick();
        backend.settle();
        // page() reads the pager's current item, so this row is the one on the 待收货 tab.
        tapRowButton(page(orders), "10002", "确认收货");
        Dialog question = ShadowDialog.getLatestDialog();
        assertNotNull(findText(question.getWindow().getDecorView(), "是否确认收货？"));
        findText(question.getWindow().getDecorView(), "确定").performClick();
        backend.settle();
        // The POST is checked only after 确定 in the question dialog was clicked.
        assertTrue(posted("/web/api/order/confirmOrder/v1", "type=mine&orderId=10002"));
        assertTrue(dialogSaid("确认收货成功"));
    }

    @Test
    public void deleteAfterTheQuestion() throws Exception {
        MyOrderActivity orders = orders();
        tapRowButton(page(orders), "10004", "删除订单");
        Dialog question = ShadowDialog.getLatestDialog();
        assertNotNull(findText(question.getWindow().getDecorView(), "确定需要删除此订单么"));
        findText(question.getWindow().getDecorView(), "确定").performClick();
        backend.settle();
        // The delete body names the order first and then business=mine.
        assertTrue(posted("/web/api/order/delete/v1", "orderId=10004&business=mine"));
        assertTrue(dialogSaid("订单已删除"));
    }
}
