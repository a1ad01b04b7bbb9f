/*
 * Exercises the coupon screen with the shared start-data answers, reaching it as a member would:
 * through the main screen's user tab and its 优惠券 grid entry. Each opened controller goes to the
 * front of the list, so close destroys the newest screen first and then clears the stored user.
 * page and tapRow are package-level and CouponRulesTest reuses them. The tests cover tab filtering
 * and taking a recommended coupon, exchanging a gift code and following its result, and listing
 * service codes.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.View.MainActivity;
import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.Views;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.product.ProductCommentsTest;
import com.ch999.user.view.MyCouponListActivity;
import com.ch999.user.view.MyCouponListFragment;
import com.ch999.user.view.MyExchangeCouponFragment;
import com.ch999.user.view.MyServiceCouponFragment;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The member's coupons, exchange codes and service codes, reached from the user centre's 优惠券 count. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CouponTest {
    /**
     * One backend for the class, answering from the start-data resources.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Newest first, so teardown runs in reverse opening order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /** The user centre's 优惠券 count tapped: the coupon screen its route opens, loaded. */
    static MyCouponListActivity openFromUserCentre(List<ActivityController<?>> opened, Backend backend) throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        // Logging in comes before the main screen is built, so the user centre opens for the
        // member.
        ActivityController<MainActivity> main = Backend.agreedMain();
        opened.add(0, main);
        // Opens the user tab, whose account grid is read next.
        main.get().findViewById(ch999.app.UI.R.id.iv_tab_5).performClick();
        backend.settle();
        AdapterView<?> grid = main.get().findViewById(R.id.mgv_my_account);
        // The grid position comes from the view showing the text. performItemClick needs that
        // child view, its position and its item id.
        int position = grid.getPositionForView(Views.findText(grid, "优惠券"));
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        // The main screen may start other activities first, so intents are drained until the
        // coupon screen's turns up; started is null if it never does.
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        while (started != null && !MyCouponListActivity.class.getName().equals(started.getComponent().getClassName()))
            started = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull("the coupon screen was not started", started);
        ActivityController<MyCouponListActivity> coupons = Robolectric.buildActivity(MyCouponListActivity.class, started).setup();
        opened.add(0, coupons);
        backend.settle();
        return coupons.get();
    }

    /** The view of the coupon screen's page of that type. */
    static View page(MyCouponListActivity screen, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that type. A missing page fails the test.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static int rows(View page, int listId) {
        // Counts the adapter's items, not the rows that happen to be laid out.
        return ((RecyclerView) page.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Taps the row (item view) of a list or tab strip that shows this text. */
    static void tapRow(View list, String text) {
        ShadowLooper.idleMainLooper(); // the list's pending layout
        View row = Views.findText(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
    }

    @Test
    public void myCouponsAreFilteredByTabAndARecommendedCouponIsTaken() throws InterruptedException {
        MyCouponListActivity screen = openFromUserCentre(opened, backend);
        View page = page(screen, MyCouponListFragment.class);
        // The start data gives four coupons on the all tab; the 配件 tab keeps two of them, 配件券 and
        // 全场券.
        assertEquals(4, rows(page, R.id.rv_coupon_list));
        tapRow(page.findViewById(R.id.float_tab_list), "配件");
        assertEquals(2, rows(page, R.id.rv_coupon_list));
        assertNotNull(Views.findText(page.findViewById(R.id.rv_coupon_list), "配件券"));
        assertNotNull(Views.findText(page.findViewById(R.id.rv_coupon_list), "全场券"));
        RecyclerView recommended = page.findViewById(R.id.rv_recommend_list);
        assertEquals(2, recommended.getAdapter().getItemCount());
        Views.findText(recommended, "立即领取").performClick();
        backend.settle();
        assertEquals("领取成功", ProductCommentsTest.latestMessage());
        // After taking a coupon, exactly one shown button still reads 立即领取, so the taken coupon's
        // button changed.
        assertEquals(1, Views.shown(recommended, R.id.btn_action).stream()
                .filter(b -> "立即领取".contentEquals(((TextView) b).getText())).count());
    }

    @Test
    public void aGiftCodeIsExchangedAndItsResultLeadsToTheExchangePage() throws InterruptedException {
        MyCouponListActivity screen = openFromUserCentre(opened, backend);
        screen.findViewById(R.id.btn_add_coupon).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        EditText code = input.findViewById(R.id.et_content);
        // Clearing the field and settling lets the sure button react to the empty text.
        code.setText("");
        backend.settle();
        assertFalse("an empty code cannot be sent", input.findViewById(R.id.tv_sure).isEnabled());
        code.setText("JX2026C5");
        backend.settle();
        input.findViewById(R.id.tv_sure).performClick();
        backend.settle();
        // The request body must be exactly "code=JX2026C5".
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().endsWith("/exchangeCode/addPrizeCode/v2") && r.body().equals("code=JX2026C5")));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("兑换成功，礼品兑换码已放入您的账户", ((TextView) result.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(input.isShowing());
        // The result dialog's action button moves the pager to item 1, the exchange page, which
        // then lists three codes.
        result.findViewById(R.id.btn_action).performClick();
        backend.settle();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(3, rows(page(screen, MyExchangeCouponFragment.class), R.id.rv_coupon_list));
    }

    @Test
    public void serviceCodesAreListed() throws InterruptedException {
        MyCouponListActivity screen = openFromUserCentre(opened, backend);
        // The service page loads when its tab is tapped, so the backend is settled before
        // counting.
        tapRow(screen.findViewById(R.id.tab_layout), "服务码");
        backend.settle();
        View page = page(screen, MyServiceCouponFragment.class);
        assertEquals(2, rows(page, R.id.rv_coupon_list));
        assertNotNull(Views.findText(page, "FW88027"));
    }
}
