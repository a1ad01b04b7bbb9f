/*
 * Tests of the VIP club reached from the member badge in the user centre, with start-data answers.
 * Each test logs member 20481 in, builds the main screen and opens the club through
 * openFromUserCentre. floorTypes reads the club list's adapter view types in order, and scrollTo
 * brings one floor into view and lays it out so its inner lists can be searched. Tests take the
 * size of the request list before acting, then compare the /web/api/ requests recorded since,
 * which pins down both which calls follow an action and their order.
 */
package com.ch999.user;

import static ch999.app.UI.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.product.ProductCommentsTest;
import com.ch999.user.adapter.VipClubAdapter;
import com.ch999.user.view.VipClubActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The VIP club as a member reaches it from the user centre's member badge (start-data answers). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VipClubTest {
    /**
     * Built once for the class from the shared start data.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private ActivityController<MainActivity> main;
    private ActivityController<VipClubActivity> club;

    /**
     * club is checked for null because it is only set once opening succeeds; each test builds main
     * before anything can fail.
     */
    @After
    public void close() {
        if (club != null) club.pause().stop().destroy();
        main.pause().stop().destroy();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /** The member badge of the user centre opens the club, as the user centre opens it after its short delay. */
    static ActivityController<VipClubActivity> openFromUserCentre(ActivityController<MainActivity> main, Backend backend) throws InterruptedException {
        // The fifth tab is the user centre; the settle lets its data arrive before the member
        // badge is clicked.
        main.get().findViewById(ch999.app.UI.R.id.iv_tab_5).performClick();
        backend.settle();
        main.get().findViewById(R.id.image_member_icon).performClick();
        // The badge opens the club after a short delay, so 300 ms of main-looper time pass before
        // the started intent is read; the intent must name VipClubActivity.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(VipClubActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<VipClubActivity> club = Robolectric.buildActivity(VipClubActivity.class, opened).setup();
        backend.settle();
        return club;
    }

    /**
     * Reads every position's view type from the adapter, so the order matches the floors from top
     * to bottom.
     */
    static List<Integer> floorTypes(VipClubActivity club) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) club.findViewById(R.id.rv_vip_club)).getAdapter();
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) types.add(adapter.getItemViewType(i));
        return types;
    }

    /**
     * Scrolls so the floor at position sits at the top, then measures and lays the list out by
     * hand at its current size. The first pass binds the floor and the second binds the lists
     * inside it. The whole club list is returned, so callers search it, not one floor.
     */
    public static RecyclerView scrollTo(VipClubActivity club, int position) {
        RecyclerView floors = club.findViewById(R.id.rv_vip_club);
        ((LinearLayoutManager) floors.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        for (int pass = 0; pass < 2; pass++) { // the floor, then the lists inside it
            ShadowLooper.idleMainLooper();
            floors.measure(View.MeasureSpec.makeMeasureSpec(floors.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(floors.getHeight(), View.MeasureSpec.EXACTLY));
            floors.layout(floors.getLeft(), floors.getTop(), floors.getRight(), floors.getBottom());
        }
        return floors;
    }

    @Test
    public void memberBadgeOpensTheClubWithItsFloors() throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        main = Backend.agreedMain();
        club = openFromUserCentre(main, backend);
        // card, points, menu, exchange, adverts, tasks, welfare title, sales, coupons, wishes
        assertEquals(List.of(1, 18, 5, 17, 6, 20, 19, 8, 9, 7), floorTypes(club.get()));
        View page = club.get().findViewById(R.id.rv_vip_club);
        assertNotNull(findText(page, "林小满"));
        assertNotNull(findText(page, "金卡会员"));
        assertNotNull(findText(scrollTo(club.get(), 2), "领券中心"));
        assertNotNull(findText(scrollTo(club.get(), 3), "20W快充充电头"));
        RecyclerView tasks = scrollTo(club.get(), 5);
        assertNotNull(findText(tasks, "每日签到")); // daily, advanced and basic tasks in one list
        assertNotNull(findText(tasks, "完善个人资料"));
        RecyclerView sales = scrollTo(club.get(), 7);
        assertNotNull(findText(sales, "积分加价购"));
        assertNotNull(findText(sales, "移动电源"));
    }

    @Test
    public void signInFromTheTitleBarShowsTheAnswerAndReloadsThePage() throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        main = Backend.agreedMain();
        club = openFromUserCentre(main, backend);
        // Only /web/api/ requests made after this index are kept, so the list shows the sign-in,
        // then the club reload, then the tasks loaded after it.
        int before = backend.requests().size();
        club.get().findViewById(R.id.tv_vip_club_sign).performClick();
        backend.settle();
        assertEquals("签到成功！", ProductCommentsTest.latestMessage());
        List<String> paths = new ArrayList<>();
        for (int i = before; i < backend.requests().size(); i++)
            if (backend.requests().get(i).path().startsWith("/web/api/")) paths.add(backend.requests().get(i).method() + " " + backend.requests().get(i).path());
        assertEquals(List.of("POST /web/api/vipClub/sign/v1", "GET /web/api/vipClub/index/v4", "GET /web/api/centerTask/getCenterTasks/v2"), paths);
    }

    /**
     * Body of the newest request for the path; get() throws NoSuchElementException when there is
     * none.
     */
    private String body(String path) {
        return backend.requests().stream().filter(r -> r.path().equals(path)).reduce((a, b) -> b).get().body();
    }

    /**
     * Lists "METHOD path" for /web/api/ requests from the given index on, leaving out other hosts.
     */
    private List<String> apiRequestsSince(int before) {
        List<String> paths = new ArrayList<>();
        for (int i = before; i < backend.requests().size(); i++)
            if (backend.requests().get(i).path().startsWith("/web/api/")) paths.add(backend.requests().get(i).method() + " " + backend.requests().get(i).path());
        return paths;
    }

    @Test
    public void aCouponOfTheCouponFloorIsExchangedForPoints() throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        main = Backend.agreedMain();
        club = openFromUserCentre(main, backend);
        int before = backend.requests().size();
        // Position 8 is the coupon floor; the exchange posts type=1, and a good answer reloads the
        // club and then the tasks.
        scrollTo(club.get(), 8).findViewById(R.id.fl_coupon_right).performClick();
        backend.settle();
        assertEquals("type=1", body("/web/api/vipClub/exchangeCode/v1"));
        assertEquals("兑换成功，优惠券已放入您的账户", ProductCommentsTest.latestMessage());
        assertEquals(List.of("POST /web/api/vipClub/exchangeCode/v1", "GET /web/api/vipClub/index/v4", "GET /web/api/centerTask/getCenterTasks/v2"),
                apiRequestsSince(before));
    }

    @Test
    public void aWishWrittenOnTheWishFloorIsSent() throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        main = Backend.agreedMain();
        club = openFromUserCentre(main, backend);
        // The existing wish from start data is shown first; the make-wish row opens the input
        // before any text is typed.
        RecyclerView wishes = scrollTo(club.get(), 9);
        assertNotNull(findText(wishes, "想要生日当月双倍积分"));
        wishes.findViewById(R.id.ll_make_wish).performClick();
        ((android.widget.EditText) wishes.findViewById(R.id.ed_wish_input)).setText("多一些配件兑换");
        int before = backend.requests().size();
        wishes.findViewById(R.id.tv_submit_wish).performClick();
        backend.settle();
        assertEquals("POST /web/api/vipClub/addWish/v1", apiRequestsSince(before).get(0));
        // The wish is sent form-encoded as UTF-8, so the expected body is built with the same
        // encoder.
        assertEquals("content=" + java.net.URLEncoder.encode("多一些配件兑换", java.nio.charset.StandardCharsets.UTF_8), body("/web/api/vipClub/addWish/v1"));
        assertEquals("心愿已提交，我们会认真考虑", ProductCommentsTest.latestMessage());
    }

    @Test
    public void theIphoneVipIdentityShowsAndPullingDownLoadsThePageAgain() throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        main = Backend.agreedMain();
        club = openFromUserCentre(main, backend);
        // The identity line under the title shows the status text for an account without that
        // membership.
        TextView identity = club.get().findViewById(R.id.tv_vip_club_status);
        assertEquals(View.VISIBLE, identity.getVisibility());
        assertEquals("iPhone会员身份：未开通，以旧换新可享专属补贴", identity.getText().toString());
        int before = backend.requests().size();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) club.get().findViewById(R.id.srl_vip_club)).I();
        backend.settle();
        assertTrue(apiRequestsSince(before).containsAll(List.of("GET /web/api/vipClub/index/v4", "GET /web/api/iphoneVip/index/v1",
                "GET /web/api/iphoneVip/buyVipStatus/v2")));
    }
}
