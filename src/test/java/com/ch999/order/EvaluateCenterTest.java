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

    private EvaluateCenterActivity center() throws InterruptedException {
        return route(main(), "https://m.shop.example/member/order/evaluate-center", EvaluateCenterActivity.class);
    }

    @Test
    public void centerListsOrdersToEvaluateThenEvaluated() throws Exception {
        EvaluateCenterActivity center = center();
        View root = center.getWindow().getDecorView();
        assertEquals(List.of("订单号: 30017", "订单号: 30021"), texts(root, R.id.tv_order_id));
        assertEquals(List.of("待评价", "待评价"), texts(root, R.id.tv_state));
        ((View) findText(root, "已评价").getParent()).performClick(); // the tab row item
        backend.settle();
        assertEquals(List.of("订单号: 30009", "订单号: 30004"), texts(root, R.id.tv_order_id));
    }
}
