package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.View.MainActivity;
import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.Views;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.user.view.MyCouponListActivity;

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
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /** The user centre's 优惠券 count tapped: the coupon screen its route opens, loaded. */
    static MyCouponListActivity openFromUserCentre(List<ActivityController<?>> opened, Backend backend) throws InterruptedException {
        CouponRoutes.map();
        Backend.login("20481", "13800138000", "ticket-20481");
        ActivityController<MainActivity> main = Backend.agreedMain();
        opened.add(0, main);
        main.get().findViewById(ch999.app.UI.R.id.iv_tab_5).performClick();
        backend.settle();
        AdapterView<?> grid = main.get().findViewById(R.id.mgv_my_account);
        int position = grid.getPositionForView(Views.findText(grid, "优惠券"));
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        while (started != null && !MyCouponListActivity.class.getName().equals(started.getComponent().getClassName()))
            started = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull("the coupon screen was not started", started);
        ActivityController<MyCouponListActivity> coupons = Robolectric.buildActivity(MyCouponListActivity.class, started).setup();
        opened.add(0, coupons);
        backend.settle();
        return coupons.get();
    }

    static RecyclerView list(Activity screen, int page, int id) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        return (RecyclerView) Views.shown(pager.getChildAt(page), id).get(0);
    }

    @Test
    public void myCouponsListTheMembersCouponsAndTheRecommended() throws InterruptedException {
        MyCouponListActivity screen = openFromUserCentre(opened, backend);
        assertEquals(4, list(screen, 0, R.id.rv_coupon_list).getAdapter().getItemCount());
        assertEquals(2, list(screen, 0, R.id.rv_recommend_list).getAdapter().getItemCount());
    }
}
