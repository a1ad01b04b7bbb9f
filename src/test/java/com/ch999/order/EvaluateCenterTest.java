/*
 * Drives the evaluate center from the main screen by routing its link, then checks its two tabs
 * and the buttons on its rows against the start-data backend. Each test reads the listed order
 * numbers first. It switches to the 已评价 tab by clicking the parent of that tab's text. It calls
 * backend.settle() after every click before it reads rows or requests. The button test reads the
 * intent that 去评价 queues, fully starts the screen that 查看评价 opens, and then counts the info
 * request that screen makes.
 */
package com.ch999.order;

import static ch999.app.UI.Views.findText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import ch999.app.UI.Backend;
import ch999.app.UI.R;

import com.ch999.order.page.EvaluateCenterActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The evaluate center from its route (the link the user centre's data gives): orders to evaluate, evaluated ones. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
public class EvaluateCenterTest extends OrderScreens {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    @Override
    Backend backend() {
        return backend;
    }

    /**
     * Gives route the main screen from main(), the evaluate-center link and the screen class that
     * is expected to open.
     */
    private EvaluateCenterActivity center() throws InterruptedException {
        return route(main(), "https://m.shop.example/member/order/evaluate-center", EvaluateCenterActivity.class);
    }

    @Test
    public void centerListsOrdersToEvaluateThenEvaluated() throws Exception {
        EvaluateCenterActivity center = center();
        View root = center.getWindow().getDecorView();
        // The 待评价 tab is the one shown first: two rows in the order the data gives, both in state
        // 待评价.
        assertEquals(List.of("订单号: 30017", "订单号: 30020"), texts(root, R.id.tv_order_id));
        assertEquals(List.of("待评价", "待评价"), texts(root, R.id.tv_state));
        ((View) findText(root, "已评价").getParent()).performClick(); // the tab row item
        backend.settle();
        assertEquals(List.of("订单号: 30009", "订单号: 30004"), texts(root, R.id.tv_order_id));
    }

    /** 去评价 and 查看评价 open the evaluation link; its type chooses the screen, which gets the type, code and order. */
    @Test
    public void evaluateButtonsOpenTheEvaluationOfTheirType() throws Exception {
        EvaluateCenterActivity center = center();
        View root = center.getWindow().getDecorView();
        tapRowButton(root, "30017", "去评价");
        // Only the queued intent is read here, not a started screen; its cls extra names the
        // fragment the order container is to show.
        android.content.Intent older = org.robolectric.Shadows.shadowOf(center).getNextStartedActivity();
        assertEquals(com.ch999.order.view.OrderEvaluateFragment.class.getName(), older.getStringExtra("cls"));
        assertEquals(List.of("V", "E30017", "30017"), List.of(older.getStringExtra("type"), older.getStringExtra("code"), older.getStringExtra("orderId")));
        ((View) findText(root, "已评价").getParent()).performClick();
        backend.settle();
        tapRowButton(root, "30009", "查看评价");
        OrderActivity newer = started(center, OrderActivity.class);
        assertEquals(com.ch999.order.view.MyOrderEvaluateFragment.class.getName(), newer.getIntent().getStringExtra("cls"));
        backend.settle();
        // Exactly one info request with code E30009 and type P must follow; a second fetch or a
        // different type fails the count.
        assertEquals(1, backend.requests().stream().filter(r -> r.path().equals("/web/api/orderComment/info/v1") && r.query().equals("code=E30009&type=P")).count());
    }
}
