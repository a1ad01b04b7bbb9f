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
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.Backend;
import ch999.app.UI.R;
import ch999.app.UI.View.MainActivity;

import com.ch999.order.page.MyOrderActivity;
import com.ch999.order.page.MyOrderAllListActivity;
import com.ch999.order.page.MyOrderSearchActivity;
import com.gardevex.mylib.Routers.Router;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The member's order lists from their routes: state tabs, search, all orders, and the order actions of a row. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp") // tall enough for every row of a list to be laid out
public class OrderListTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    <T extends Activity> T open(ActivityController<T> controller) throws InterruptedException {
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** The main screen with member 20481, its own start-up screens drained. */
    MainActivity main() throws InterruptedException {
        MainActivity main = open(Backend.agreedMain());
        backend.settle(3000);
        Backend.login("20481", "13800138000", "ticket-20481");
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** Opens a route from the activity and builds the screen it started. */
    <T extends Activity> T route(Activity from, String url, Class<T> type) throws InterruptedException {
        new Router.RouterBuilder().url(url).context(from).go();
        return started(from, type);
    }

    <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(Robolectric.buildActivity(type, next).setup());
    }

    MyOrderActivity orders() throws InterruptedException {
        return route(main(), "https://m.shop.example/member/order/list/mine", MyOrderActivity.class);
    }

    /** The shown page of the order screen. */
    static View page(MyOrderActivity orders) {
        ViewPager pager = orders.findViewById(R.id.order_pager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : shown(root, id)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** Whether a dialog (the app's toasts are dialogs too) showed this text. */
    static boolean dialogSaid(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && findText(d.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    /** Taps the button with this text in the row of order {@code orderId} on the shown page. */
    static void tapRowButton(View root, String orderId, String button) {
        for (View id : shown(root, R.id.tv_order_id)) {
            if (((TextView) id).getText().toString().endsWith(orderId)) {
                View row = (View) id.getParent();
                findText(row, button).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + orderId);
    }

    static boolean posted(String path, String body) {
        return backend.requests().stream().anyMatch(r -> r.method().equals("POST") && r.path().equals(path) && r.body().equals(body));
    }

    @Test
    public void stateTabsListTheirOrders() throws Exception {
        MyOrderActivity orders = orders();
        assertEquals(List.of("订单号: 10001", "订单号: 10002", "订单号: 10003"), texts(page(orders), R.id.tv_order_id).subList(0, 3));
        findText(orders.findViewById(R.id.order_tabs), "待收货").performClick();
        backend.settle();
        assertEquals(List.of("订单号: 10002", "订单号: 10008"), texts(page(orders), R.id.tv_order_id));
        assertEquals(List.of("待收货", "待收货"), texts(page(orders), R.id.tv_state));
    }

    @Test
    public void searchFindsOrdersByAHistoryWord() throws Exception {
        MyOrderActivity orders = orders();
        orders.findViewById(R.id.util_toolbar_right).performClick();
        MyOrderSearchActivity search = started(orders, MyOrderSearchActivity.class);
        View root = search.getWindow().getDecorView();
        findText(root, "小米").performClick();
        backend.settle();
        assertEquals("小米", ((EditText) search.findViewById(R.id.et_order_search)).getText().toString());
        assertEquals(List.of("订单号: 10001", "订单号: 10005", "订单号: 10003"), texts(root, R.id.tv_order_id));
    }

    @Test
    public void allOrdersListsEveryBusinessOrder() throws Exception {
        MyOrderAllListActivity all = route(main(), "https://m.shop.example/member/order/more", MyOrderAllListActivity.class);
        View root = all.getWindow().getDecorView();
        assertEquals(List.of("待付款", "待发货", "待收货", "已完成", "已取消"), texts(root, R.id.tv_state));
    }

    @Test
    public void cancelSendsTheChosenReason() throws Exception {
        MyOrderActivity orders = orders();
        tapRowButton(page(orders), "10001", "取消订单");
        Dialog reasons = ShadowDialog.getLatestDialog();
        findText(reasons.getWindow().getDecorView(), "地址填错了").performClick();
        findText(reasons.getWindow().getDecorView(), "确定").performClick();
        backend.settle();
        assertTrue(posted("/web/api/order/cancer/v1", "orderId=10001&reasonId=2&type=1&otherReason="));
        assertTrue(dialogSaid("已取消"));
    }

    @Test
    public void confirmReceiptAfterTheQuestion() throws Exception {
        MyOrderActivity orders = orders();
        findText(orders.findViewById(R.id.order_tabs), "待收货").performClick();
        backend.settle();
        tapRowButton(page(orders), "10008", "确认收货");
        Dialog question = ShadowDialog.getLatestDialog();
        assertNotNull(findText(question.getWindow().getDecorView(), "是否确认收货？"));
        findText(question.getWindow().getDecorView(), "确定").performClick();
        backend.settle();
        assertTrue(posted("/web/api/order/confirmOrder/v1", "type=mine&orderId=10008"));
        assertTrue(dialogSaid("已确认收货"));
    }

    @Test
    public void deleteAfterTheQuestion() throws Exception {
        MyOrderActivity orders = orders();
        tapRowButton(page(orders), "10004", "删除订单");
        Dialog question = ShadowDialog.getLatestDialog();
        assertNotNull(findText(question.getWindow().getDecorView(), "确定需要删除此订单么"));
        findText(question.getWindow().getDecorView(), "确定").performClick();
        backend.settle();
        assertTrue(posted("/web/api/order/delete/v1", "orderId=10004&business=mine"));
        assertTrue(dialogSaid("订单已删除"));
    }
}
