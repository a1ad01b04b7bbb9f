/*
 * Drives the member coupon screen under Robolectric against a Backend built on a fresh temporary
 * directory, into which each test writes the answers it needs before opening the screen. answer
 * writes or removes one METHOD.json file under the API tree. open logs the member in, follows the
 * route, builds the started activity and settles the backend. close tears the activity down and
 * clears the stored user. The tests then read the list adapter, the loading layouts' notices, the
 * view pager and the recorded requests to check tab filtering, empty notices, the route's tab and
 * code exchange.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.Views;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.product.ProductCommentsTest;
import com.ch999.user.adapter.MyCouponItemAdapter;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.view.MyCouponListActivity;
import com.ch999.user.view.MyCouponListFragment;
import com.ch999.user.view.MyExchangeCouponFragment;
import com.ch999.user.view.MyServiceCouponFragment;
import com.gardevex.mylib.Routers.Router;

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

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Which coupons each filter tab shows, the pages' empty notices and the exchange of a code (answers set per test). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CouponRulesTest {
    /**
     * Created once when the class loads, so every test shares this directory: a file written by
     * one test stays for later tests unless they overwrite or remove it.
     */
    private static final Path DATA = tempData();
    /**
     * Each request path gets its own directory under this root, holding one file per HTTP method.
     */
    private static final Path API = DATA.resolve("m.mall.example/web/api");
    /**
     * One backend serves the whole class, reading from the temporary directory.
     */
    @ClassRule
    public static final Backend backend = new Backend(DATA.toString());
    /**
     * Set by open and torn down in close; it stays null when a test never opens the screen.
     */
    private ActivityController<MyCouponListActivity> opened;

    /**
     * A static field initializer cannot throw a checked exception, so the IOException is rethrown
     * unchecked and fails class loading.
     */
    private static Path tempData() {
        try {
            return Files.createTempDirectory("coupon-data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer to METHOD api/path (null: no data file, a 404). */
    private static void answer(String path, String method, String json) throws IOException {
        Path dir = API.resolve(path);
        Files.createDirectories(dir);
        // Deleting first means a null json leaves no file, so the path answers 404 even if an
        // earlier test wrote an answer there.
        Files.deleteIfExists(dir.resolve(method + ".json"));
        if (json != null) Files.write(dir.resolve(method + ".json"), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * name fills both code and categoryName, and categoryTypes goes in raw as a JSON array. For
     * example, coupon("B", "[2,3,2]") gives a coupon in categories 2 and 3, with 2 listed twice;
     * both colour blocks use the same colours.
     */
    private static String coupon(String name, String categoryTypes) {
        String color = "{\"labelColor\":\"#F21C1C\",\"cardUpColor\":\"#FF6A5A\",\"cardDownColor\":\"#F21C1C\",\"buttonBackColor\":\"#FFFFFF\",\"buttonTextColor\":\"#F21C1C\"}";
        return "{\"code\":\"" + name + "\",\"categoryName\":\"" + name + "\",\"categoryTypes\":" + categoryTypes
                + ",\"price\":\"10\",\"limit\":[],\"youHuiMaColor\":" + color + ",\"receivedYouHuiMaColor\":" + color + "}";
    }

    /** The coupon screen as its route opens it (with the member logged in). */
    private MyCouponListActivity open(String url) throws InterruptedException {
        // The member is logged in before the route runs, so the screen opens for a logged-in user.
        Backend.login("20481", "13800138000", "ticket-20481");
        new Router.RouterBuilder().url(url).context(JiujiApplication.instance).go();
        // The router only starts an intent, which Robolectric records, so the activity is built
        // from that intent by hand.
        Intent started = shadowOf(JiujiApplication.instance).getNextStartedActivity();
        opened = Robolectric.buildActivity(MyCouponListActivity.class, started).setup();
        // Lets the backend deliver the screen's pending answers before the test reads any list.
        backend.settle();
        return opened.get();
    }

    @After
    public void close() {
        // Walks the activity through pause, stop and destroy, in that order.
        if (opened != null) opened.pause().stop().destroy();
        // Clears the stored user so the next test's login starts from nothing.
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /** The text of the loading layout's notice when it shows one, else null. */
    private static String notice(View loadingLayout) {
        ViewGroup layout = (ViewGroup) loadingLayout;
        // Looks only at the direct children of the loading layout. A missing empty_data child
        // fails the test, instead of passing as a null notice.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getId() == R.id.empty_data) return child.getVisibility() == View.VISIBLE ? ((TextView) child).getText().toString() : null;
        }
        throw new AssertionError("no notice");
    }

    private static String names(View page) {
        StringBuilder out = new StringBuilder();
        // Joins the adapter's category names with commas, with no comma before the first, so an
        // empty list gives "".
        for (MyCouponListBean.ListBean c : ((MyCouponItemAdapter) ((RecyclerView) page.findViewById(R.id.rv_coupon_list)).getAdapter()).getData())
            out.append(out.length() == 0 ? "" : ",").append(c.getCategoryName());
        return out.toString();
    }

    @Test
    public void eachFilterTabShowsTheCouponsOfItsCategoryOnceAndTabOneShowsAll() throws Exception {
        // Tabs 1 to 4. A is in 2; B is in 2 and 3, with 2 listed twice; C is in 3. So tab 1
        // expects A,B,C, tab 2 expects A,B with B once, tab 3 expects B,C, and tab 4 expects
        // nothing.
        answer("youhuima/getYouHuiMaList/v3", "GET", "{\"code\":0,\"data\":{\"tabs\":[{\"tabText\":\"全部\",\"tabVal\":1},"
                + "{\"tabText\":\"手机\",\"tabVal\":2},{\"tabText\":\"配件\",\"tabVal\":3},{\"tabText\":\"维修\",\"tabVal\":4}],\"list\":["
                + coupon("A", "[2]") + "," + coupon("B", "[2,3,2]") + "," + coupon("C", "[3]") + "]}}");
        // A recommended coupon keeps the page itself from being empty when a filter tab matches
        // nothing.
        answer("youhuima/getRecommendYouHuiMaList", "GET", "{\"code\":0,\"data\":{\"title\":\"为你推荐\",\"list\":[" + coupon("R", "[2]") + "],\"bottomLinks\":[]}}");
        View page = CouponTest.page(open("https://m.shop.example/member/coupon"), MyCouponListFragment.class);
        assertEquals("A,B,C", names(page));
        CouponTest.tapRow(page.findViewById(R.id.float_tab_list), "手机");
        assertEquals("A,B", names(page));
        // the same tabs in the overlay grid: choosing one there closes it and selects both rows
        page.findViewById(R.id.btn_more_tab).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.filter_dialog).getVisibility());
        CouponTest.tapRow(page.findViewById(R.id.dialog_filter_tabs), "配件");
        assertEquals("B,C", names(page));
        assertEquals(View.GONE, page.findViewById(R.id.filter_dialog).getVisibility());
        ShadowLooper.idleMainLooper(); // the strip's rebind
        assertTrue(Views.findText(page.findViewById(R.id.float_tab_list), "配件").isSelected());
        CouponTest.tapRow(page.findViewById(R.id.float_tab_list), "维修");
        assertEquals("", names(page));
        // The list's own loading layout shows the empty notice.
        assertEquals("暂无相关优惠券", notice(page.findViewById(R.id.loading_layout_list)));
        // The page's outer loading layout shows none.
        assertNull("the page itself is not empty: the recommended coupons stay", notice(page.findViewById(R.id.loading_layout)));
    }

    @Test
    public void failedListsShowEachPagesEmptyNotice() throws Exception {
        // Every list path answers 404, so all three pages see a failed load.
        answer("youhuima/getYouHuiMaList/v3", "GET", null);
        answer("youhuima/getRecommendYouHuiMaList", "GET", null);
        answer("exchangeCode/prizeExchangeCodeList/v2", "GET", null);
        answer("exchangeCode/serviceCodeList/v2", "GET", null);
        MyCouponListActivity screen = open("https://m.shop.example/member/coupon");
        View coupons = CouponTest.page(screen, MyCouponListFragment.class);
        assertEquals("暂无相关优惠券", notice(coupons.findViewById(R.id.loading_layout)));
        // With no coupon list, the filter strip is hidden as well.
        assertEquals(View.GONE, coupons.findViewById(R.id.layout_top_filter).getVisibility());
        // Tapping a tab makes that page load, so the backend is settled before its notice is read.
        CouponTest.tapRow(screen.findViewById(R.id.tab_layout), "礼品兑换码");
        backend.settle();
        assertEquals("暂无相关礼品兑换码", notice(CouponTest.page(screen, MyExchangeCouponFragment.class).findViewById(R.id.loading_layout)));
        CouponTest.tapRow(screen.findViewById(R.id.tab_layout), "服务码");
        backend.settle();
        assertEquals("暂无相关服务码", notice(CouponTest.page(screen, MyServiceCouponFragment.class).findViewById(R.id.loading_layout)));
    }

    @Test
    public void theRouteTabOpensItsPageCountingFromOne() throws Exception {
        // Only the service code path is set, as a 404. The test checks that the request was made,
        // not what came back.
        answer("exchangeCode/serviceCodeList/v2", "GET", null);
        MyCouponListActivity screen = open("https://m.shop.example/member/coupon?tab=3");
        // tab=3 selects pager item 2: the route counts tabs from one, the pager from zero.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().endsWith("/exchangeCode/serviceCodeList/v2")));
    }

    /**
     * Settling after typing lets the sure button follow the typed text before it is tapped. The
     * input dialog is returned so callers can check whether it stayed open.
     */
    private static Dialog exchange(MyCouponListActivity screen, String code) throws InterruptedException {
        screen.findViewById(R.id.btn_add_coupon).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText(code);
        backend.settle();
        input.findViewById(R.id.tv_sure).performClick();
        backend.settle();
        return input;
    }

    @Test
    public void aRefusedCodeShowsTheAnswersMessageAndKeepsTheInputOpen() throws Exception {
        // A non-zero code with a msg stands for a refusal.
        answer("exchangeCode/addPrizeCode/v2", "POST", "{\"code\":5001,\"msg\":\"兑换码不存在或已使用\"}");
        MyCouponListActivity screen = open("https://m.shop.example/member/coupon");
        Dialog input = exchange(screen, "  JX0000  ");
        // The padded code reaches the backend as exactly "code=JX0000", so the spaces were trimmed
        // before sending.
        assertTrue("the code is sent trimmed", backend.requests().stream().anyMatch(r -> "code=JX0000".equals(r.body())));
        assertEquals("兑换码不存在或已使用", ProductCommentsTest.latestMessage());
        assertTrue(input.isShowing());
        // The field itself keeps the untrimmed text.
        assertEquals("  JX0000  ", ((EditText) input.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void anExchangeAnsweredWithoutMessageClosesTheInputWithoutResult() throws Exception {
        // A success code whose msg is empty.
        answer("exchangeCode/addPrizeCode/v2", "POST", "{\"code\":0,\"data\":{\"msg\":\"\",\"buttonText\":\"查看\",\"buttonLink\":\"https://m.shop.example/member/coupon?tab=2\"}}");
        MyCouponListActivity screen = open("https://m.shop.example/member/coupon");
        Dialog input = exchange(screen, "JX0001");
        assertFalse(input.isShowing());
        // The newest dialog is not showing, so no result dialog appeared after the input closed.
        assertFalse("no result dialog", ShadowDialog.getLatestDialog().isShowing());
    }
}
