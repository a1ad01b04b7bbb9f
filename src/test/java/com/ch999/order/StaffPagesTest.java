/*
 * Opens OrderActivity hosting the staff home fragment, with a staff bean in the intent as the
 * order evaluation would, then follows the charts link into a second OrderActivity hosting the
 * job's rankings. Tests check the score rows, the WeChat contact dialog, the three ranking tabs
 * and their list pages, paging and the failure layer, against the views and the shared backend's
 * recorded requests. Every controller opened is kept newest first and torn down after each test.
 */
package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ch999.app.UI.Views.findText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;

import com.ch999.order.model.bean.OrderData;
import com.ch999.order.view.ScoreView;
import com.ch999.order.view.StaffChartListFragment;
import com.ch999.order.view.StaffChartsFragment;
import com.ch999.order.view.StaffHomeFragment;
import com.ch999.product.ProductCommentsTest;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** A staff member's home page (opened as the order evaluation opens it) with the scores, and the ranking of the member's job. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaffPagesTest {
    /**
     * One backend serves every test of the class; the request checks below search everything it
     * recorded.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Controllers are added at the front, so close() pauses, stops and destroys the newest screen
     * first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(ActivityController<T> controller) throws InterruptedException {
        opened.add(0, controller);
        // Settling before returning lets the screen's first requests be answered before any view
        // is read.
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** The staff home as OrderEvaluateFragment.openStaffHome opens it for staff member 5101 of order 30017. */
    private OrderActivity staffHome(int staffId) throws InterruptedException {
        // The main screen is opened and the member logged in before the staff screen is built;
        // main also serves as the intent's context.
        MainActivity main = open(Backend.agreedMain());
        Backend.login("20481", "member", "ticket-20481");
        Intent intent = new Intent(main, OrderActivity.class);
        // cls names the fragment OrderActivity hosts; subid is the order whose id shows up as
        // subId=30017 in the home request.
        intent.putExtra("cls", StaffHomeFragment.class.getName());
        intent.putExtra("subid", "30017");
        OrderData.SubCh999UserListBean staff = new OrderData.SubCh999UserListBean();
        // The staff id becomes ch999Id in the home and ranking queries and userId in the contact
        // query; job 3 becomes job=3, and the job name is what the home shows.
        staff.setCh999_id(staffId);
        staff.setCh999_name("王磊");
        staff.setJob(3);
        staff.setJobName("管家");
        staff.setHeadImg("https://img.shop.example/staff/head-1.png");
        intent.putExtra("data", staff);
        return open(Robolectric.buildActivity(OrderActivity.class, intent).setup());
    }

    private OrderActivity charts(OrderActivity home) throws InterruptedException {
        // The charts entry must start another OrderActivity whose cls is the charts fragment; that
        // intent is then built as the new screen.
        home.findViewById(R.id.tv_staff_home_charts).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StaffChartsFragment.class.getName(), next.getStringExtra("cls"));
        return open(Robolectric.buildActivity(OrderActivity.class, next).setup());
    }

    @Test
    public void staffHomeShowsTheScores() throws Exception {
        OrderActivity home = staffHome(5101);
        assertEquals("管家", ((TextView) home.findViewById(R.id.tv_staff_home_job)).getText().toString());
        ViewGroup scores = home.findViewById(R.id.ll_staff_home_scores);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < scores.getChildCount(); i++) {
            // Each score row wraps a ScoreView as the first child of its fl_staff_score frame.
            assertTrue(((ViewGroup) scores.getChildAt(i).findViewById(R.id.fl_staff_score)).getChildAt(0) instanceof ScoreView);
            names.add(((TextView) scores.getChildAt(i).findViewById(R.id.tv_staff_score_name)).getText().toString());
        }
        assertEquals(List.of("服务态度", "专业能力", "响应速度"), names);
        // The home request must carry both ids from the intent and must have been answered with
        // status 200.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/web/api/staff/home/v1")
                && r.query().equals("ch999Id=5101&subId=30017") && r.status() == 200));
    }

    @Test
    public void weChatRowShowsTheStaffMembersContact() throws Exception {
        OrderActivity home = staffHome(5101);
        home.findViewById(R.id.tv_staff_home_wechat).performClick();
        backend.settle();
        // The contact lookup is keyed by the staff id; the dialog then shows name, job name and
        // WeChat id on two lines.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().endsWith("/wechat/corp/external/contact/staff") && r.query().equals("userId=5101")));
        assertNotNull(findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "王磊（管家）\n微信号：wanglei_5101"));
    }

    @Test
    public void rankingListsEachTabsStaff() throws Exception {
        OrderActivity charts = charts(staffHome(5101));
        // The title reads 管家排行榜, carrying the job name set on the bean.
        assertNotNull(findText(charts.getWindow().getDecorView(), "管家排行榜", true));
        TabLayout tabs = charts.findViewById(R.id.tab);
        // Per tab, the expected row count and the rank text of the first listed staff member; each
        // rank text ends in a space.
        int[] rows = {3, 4, 5};
        String[] ranks = {"1 ", "3 ", "12 "};
        for (int tab = 0; tab < 3; tab++) {
            tabs.getTabAt(tab).select();
            backend.settle();
            // page() finds the fragment by its index argument, not by pager position, so the page
            // checked is the one belonging to this tab.
            View page = page(charts, tab).getView();
            assertEquals(rows[tab], ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
            assertEquals(ranks[tab], ((TextView) page.findViewById(R.id.tv_level_staff_1)).getText().toString());
        }
    }

    /** Tab position p asks for list index p + 1 (1 own store, 2 region, 3 nationwide) with the member's id and job. */
    @Test
    public void tabPositionIsTheListIndexPlusOne() throws Exception {
        OrderActivity charts = charts(staffHome(5101));
        for (int tab = 0; tab < 3; tab++) {
            assertEquals("本店排名 全区排名 全国排名".split(" ")[tab], ((TabLayout) charts.findViewById(R.id.tab)).getTabAt(tab).getText().toString());
            // Tab p holds index p + 1; for p = 2 that is index 3, the nationwide list.
            assertEquals(tab + 1, page(charts, tab).getArguments().getInt("index"));
            assertEquals(5101, page(charts, tab).getArguments().getInt("ch999id"));
            assertEquals(3, page(charts, tab).getArguments().getInt("job"));
        }
        // containsAll tolerates other ranking requests, but each tab must have asked for its first
        // page with the member's id and job.
        List<String> asked = backend.requests().stream().filter(r -> r.path().equals("/web/api/staff/ranking/v1"))
                .map(r -> r.query()).collect(Collectors.toList());
        assertTrue(asked.containsAll(List.of("ch999Id=5101&job=3&index=1&page=1", "ch999Id=5101&job=3&index=2&page=1",
                "ch999Id=5101&job=3&index=3&page=1")));
    }

    /** More rows are appended page by page; an empty page says so and keeps the rows; a list that fails shows the error layer. */
    @Test
    public void loadMoreStopsAtAnEmptyPageAndAFailureShowsTheErrorLayer() throws Exception {
        OrderActivity charts = charts(staffHome(5101));
        View page = page(charts, 0).getView();
        ((SwipeToLoadLayout) page.findViewById(R.id.swipe_load_layout)).setLoadingMore(true);
        backend.settle();
        assertEquals("没有更多数据了", ProductCommentsTest.latestMessage());
        // The three rows of page 1 stay after the empty page.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        assertTrue(backend.requests().stream().anyMatch(r -> r.query().equals("ch999Id=5101&job=3&index=1&page=2")));

        // The first charts screen stays open until close(); this second chain is for a staff id
        // with no ranking data.
        OrderActivity unknown = charts(staffHome(5199)); // no ranking data for this member: the backend answers 404
        // The loading layout's shown layer must be the one a failed list shows.
        assertEquals(2, ((LoadingLayout) page(unknown, 0).getView().findViewById(R.id.loading_layout)).getDisplayViewLayer());
    }

    /**
     * The first fragment in the activity's manager is taken as the charts host, and its child
     * fragments are searched; if several match, the last one wins.
     */
    private static Fragment page(OrderActivity charts, int tab) {
        ViewPager pager = charts.findViewById(R.id.view_page);
        Fragment found = null;
        Fragment host = charts.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof StaffChartListFragment && f.getArguments().getInt("index") == tab + 1) found = f;
        }
        // The pager is read only for this failure message, which gives the tab and the pager's
        // page count.
        assertNotNull("page " + tab + " of " + pager.getAdapter().getCount(), found);
        return found;
    }
}
