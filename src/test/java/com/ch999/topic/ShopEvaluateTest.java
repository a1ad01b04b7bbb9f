/*
 * Follows the store page's comments entry to the comments screen, and checks that the screen asks
 * for comments by the store's area code and shows their total and rows. The store page is opened
 * first and its comments title clicked. The intent that click started is then used to build the
 * comments screen, so the new screen gets exactly the extras the store page set. Both screens stay
 * in opened until close.
 */
package com.ch999.topic;

import static ch999.app.UI.Views.findText;
import static com.ch999.payment.PaymentCounterTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

import backend.MallBackend;

import com.ch999.topic.view.fragment.ShopEvaluateActivity;

/** A store's comments, from its page's 全部评价, requested by the store's area code. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShopEvaluateTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Front insertion makes close destroy the comments screen before the store page that
        // launched it.
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void allCommentsOfTheStore() throws Exception {
        // storePage sets a device fix before it builds the intent, so the store page loads as it
        // does when the route opens it.
        ShopPositionIntroduceActivity store = open(ShopPositionIntroduceActivity.class, ShopPositionTest.storePage("101"));
        store.findViewById(R.id.ll_evaluate_title).performClick();
        // started hands back the intent the store page launched, and open builds the comments
        // screen from that intent rather than from a new one.
        ShopEvaluateActivity comments = open(ShopEvaluateActivity.class, started(store, ShopEvaluateActivity.class));
        // The query carries the area code and not the shop id 101. The code comes from the store
        // detail that the store page passed along.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().endsWith("/area/getShopComment/v1") && r.query().equals("areaCode=KM-NPJ")));
        // 36 is the total the answer reports, while the list below holds 3 rows, so the title
        // count and the row count are not expected to match.
        assertEquals("全部评价(36)", ((TextView) comments.findViewById(R.id.tv_evaluate_total)).getText().toString());
        RecyclerView list = comments.findViewById(R.id.rv_shop_evaluate_all);
        assertEquals(3, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "排队有点久"));
        comments.findViewById(R.id.back).performClick();
        // The back control only needs to finish the screen. No other screen is checked.
        assertTrue(comments.isFinishing());
    }
}
