/*
 * Opens HomeActivity the way the app does, from MainActivity through TestActivity's 首页 button, and
 * checks the floors its list holds and draws. styles() reads each adapter bean's item type,
 * texts() flattens a view tree's text, and row() finds a laid-out flash-sale row by product name.
 * The single test scrolls to the flash-sale floor, then sets a reminder on one product and cancels
 * it. After each click it checks the request the backend got and the button's label.
 */
package com.ch999.home;

import static com.ch999.payment.PaymentCounterTest.started;
import static com.ch999.user.AccountViews.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;
import ch999.app.UI.View.TestActivity;

import com.ch999.home.adapter.HomeStyleListAdapter;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.view.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page as an activity (HomeActivity, opened by the test page's 首页 link) with the floors the
 * backend answers: a complex picture floor, the group-buy floor and the flash-sale floor whose session
 * products follow as rows.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeActivityFloorsTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    /**
     * Walks the view tree depth first: a TextView gives its text, any other view that is not a
     * group gives an empty string, and a group joins its children's results with |. A run such as
     * |||¥6799 therefore comes from children whose text is empty.
     */
    public static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (!(view instanceof ViewGroup)) return "";
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(i == 0 ? "" : "|").append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /**
     * Reads the adapter's whole data, laid out or not, so an index in this list is an adapter
     * position.
     */
    static List<Integer> styles(RecyclerView list) {
        List<Integer> styles = new ArrayList<>();
        for (HomeStyleBean bean : ((HomeStyleListAdapter) list.getAdapter()).getData()) styles.add(bean.getItemType());
        return styles;
    }

    /** The flash-sale row (with its status button) of the product named {@code name}, once laid out. */
    static View row(RecyclerView list, String name) {
        // Searches only children attached to the list, so the row must first be scrolled into
        // view; requiring status_button skips other views whose text holds the name.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(R.id.status_button) != null && texts(child).contains(name)) return child;
        }
        throw new AssertionError(name + " not shown");
    }

    @Test
    public void homeActivityShowsGroupingComplexAndGrabFloors() throws Exception {
        ActivityController<MainActivity> main = Backend.agreedMain();
        backend.settle();
        // Starts the test page from main; started() returns that intent, which is then built and
        // set up.
        TestActivity.start(main.get(), "main");
        ActivityController<TestActivity> test = Robolectric.buildActivity(TestActivity.class, started(main.get(), TestActivity.class)).setup();
        test.get().findViewById(ch999.app.UI.R.id.btn_home).performClick();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, started(test.get(), HomeActivity.class)).setup();
        backend.settle(2000);
        RecyclerView list = home.get().findViewById(R.id.sub_recycler_view);
        // The first nine item types: three picture floors, the group-buy floor, the flash-sale
        // floor, then four of type 45.
        assertEquals(List.of(HomeStyleBean.FLOORSTYLE_1, HomeStyleBean.FLOORSTYLE_5, HomeStyleBean.FLOORSTYLE_6,
                HomeStyleBean.SYTLE_HOME_GROUPING, HomeStyleBean.STYLE_QIANGGOU, 45, 45, 45, 45), styles(list).subList(0, 9));
        // The complex floor: one large and two small pictures; the group-buy floor: its title, four of its five products.
        assertEquals(2, ((ViewGroup) list.getChildAt(2)).getChildCount());
        // Child 3 is the group-buy floor: its title, then the texts of four products, with empty
        // texts showing as runs of |.
        assertEquals("拼团低价|||¥6799||||¥4599||||¥1299||||¥159|", texts(list.getChildAt(3)));

        // Scrolled to the flash-sale floor: the selected session's products follow the list as rows.
        list.scrollToPosition(4);
        backend.settle();
        // The product rows are found by the first index of their type and not by a fixed position;
        // the check needs two of them next to each other.
        int grab = styles(list).indexOf(HomeStyleBean.STYLE_QIANGOU_PROCUT);
        assertEquals(List.of(HomeStyleBean.STYLE_QIANGOU_PROCUT, HomeStyleBean.STYLE_QIANGOU_PROCUT),
                styles(list).subList(grab, grab + 2));
        list.scrollToPosition(grab + 1);
        backend.settle();
        // row() is called again after each click rather than reusing powerBank, so every check
        // reads whichever view shows that product at that moment.
        View powerBank = row(list, "快充移动电源 20000mAh");
        powerBank.findViewById(R.id.status_button).performClick();
        backend.settle();
        // Setting the reminder posts id=5002 to remindSnap; the message and the 取消提醒 label then
        // show that it was set.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().endsWith("/querecord/remindSnap/v2") && r.body().equals("id=5002")));
        assertEquals("设置成功，开抢前将提醒您", latestMessage());
        assertTrue(texts(row(list, "快充移动电源 20000mAh")).contains("取消提醒"));
        row(list, "快充移动电源 20000mAh").findViewById(R.id.status_button).performClick();
        backend.settle();
        // A second click on the same button sends the same id to cancelRemind, and the label goes
        // back to 提醒我.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().endsWith("/querecord/cancelRemind/v1") && r.body().equals("id=5002")));
        assertTrue(texts(row(list, "快充移动电源 20000mAh")).contains("提醒我"));
        // Torn down by hand, newest first, because this class keeps no list of opened screens.
        home.pause().stop().destroy();
        test.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
