/*
 * Tests the followed-products and browsing-history screens reached from the user centre, against
 * the start-data backend. openUserCentre logs a member in, opens the user-centre tab and records
 * the request count, so sent only sees requests made after that point. open taps a function row,
 * builds the screen from the intent main started, and lays it out so list rows can be found and
 * clicked. Each action ends with settle, which settles the backend and lays the screen out again.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ch999.app.UI.Views.findText;
import static ch999.app.UI.Views.shown;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.MallBackend;
import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.user.view.CollectionActivity;
import com.ch999.user.view.HistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** The followed products and the browsing history from the user centre: rows, add to cart, choose and delete, clear. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ToolsCollectionsTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private ActivityController<MainActivity> main;
    private ActivityController<? extends Activity> page;
    /**
     * Static, but reset before each test, so every test counts from its own user centre.
     */
    private static int before; // the requests of earlier tests and of the user centre

    @Before
    public void openUserCentre() throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        main = Backend.agreedMain();
        main.get().findViewById(ch999.app.UI.R.id.iv_tab_5).performClick();
        backend.settle();
        // Marked after the user centre has settled, so its requests are left out of sent.
        before = backend.requests().size();
    }

    @After
    public void close() {
        // Both screens are destroyed and the member cleared; page is set by open, which each test
        // calls.
        page.pause().stop().destroy();
        main.pause().stop().destroy();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    private <T extends Activity> T open(Class<T> screen, String row) throws InterruptedException {
        ToolsViews.tap(main.get().findViewById(R.id.mly_function), row);
        // Built from the intent main started for this row, so the screen gets that intent's
        // extras.
        ActivityController<T> opened = Robolectric.buildActivity(screen, ToolsViews.started(main.get(), screen)).setup();
        page = opened;
        backend.settle();
        // Lays the screen out so the RecyclerView binds rows that shown and tap can find.
        ToolsViews.laidOut(opened.get());
        return opened.get();
    }

    @Test
    public void followedProductsGoToTheCartAndChosenOnesAreDeleted() throws InterruptedException {
        Activity screen = open(CollectionActivity.class, "我的关注");
        View list = screen.findViewById(R.id.rv_records);
        // Four followed products in the list, and the cart count shows 2.
        assertEquals(4, ((RecyclerView) list).getAdapter().getItemCount());
        assertEquals("购物车 2", text(screen, R.id.tv_cart_count));

        shown(list, R.id.iv_add_cart).get(0).performClick(); // the phone (type 0): the cart
        settle(screen);
        // Only request bodies sent since the user centre opened are compared, in the order they
        // were sent.
        assertEquals(List.of("ppid=1001&count=1"), sent("/web/api/tmpBasket/add/v1"));
        assertMessage("已加入购物车");
        assertEquals(2, sent("/web/api/user/userInfo/v1").size()); // the cart count asked again

        // Edit mode makes the rows choosable; each tapped row is chosen, and the delete label
        // counts them.
        ToolsViews.tap(screen.findViewById(R.id.toolbar), "编辑");
        ToolsViews.laidOut(screen);
        ToolsViews.tap(list, "星耀 X10 5G 手机 曜石黑 8GB+256GB");
        ToolsViews.tap(list, "降噪耳机 Pro 白色");
        assertEquals("删除(2)", text(screen, R.id.tv_delete));
        screen.findViewById(R.id.tv_delete).performClick();
        settle(screen);
        // The two chosen ids are joined by a URL-encoded comma in a single request.
        assertEquals(List.of("collectionId=301%2C303"), sent("/web/api/user/deleteMyCollection/v1"));
        assertMessage("删除成功");
        assertEquals(2, sent("/web/api/user/getMyCollectionByUserId/v1").size()); // the list again
    }

    @Test
    public void historyIsGroupedByDayAndAllOfItDeletedOrCleared() throws InterruptedException {
        Activity screen = open(HistoryActivity.class, "浏览记录");
        View list = screen.findViewById(R.id.rv_records);
        assertEquals(4, ((RecyclerView) list).getAdapter().getItemCount());
        assertEquals(2, shown(list, R.id.tv_date).size()); // 今天, 昨天: one header each
        assertNotNull(findText(list, "昨天", true));

        ToolsViews.tap(screen.findViewById(R.id.toolbar), "编辑");
        // cb_all chooses every row, so the label counts all four.
        screen.findViewById(R.id.cb_all).performClick();
        assertEquals("删除(4)", text(screen, R.id.tv_delete));
        screen.findViewById(R.id.tv_delete).performClick();
        settle(screen);
        // Each history id goes with a -0 suffix, all of them in one request.
        assertEquals(List.of("id=1001-0%2C1004-0%2C1002-0%2C1003-0"), sent("/web/api/userBrowse/deleteBatch/v2"));
        screen.findViewById(R.id.tv_clear).performClick();
        settle(screen);
        // Clearing the history calls the browsing clean and never the collection clean.
        assertEquals(1, sent("/web/api/userBrowse/clean/v2").size());
        assertEquals(0, sent("/web/api/user/cleanMyCollection/v1").size());
    }

    @Test
    public void rowActionsFollowTheProductAndNothingChosenDeletesNothing() throws InterruptedException {
        Activity screen = open(CollectionActivity.class, "我的关注");
        View list = screen.findViewById(R.id.rv_records);
        // The rental (type 3, priced per day) goes to the rent cart; the off-sale one has no cart, only delete;
        // the one with a status badge has no cart either.
        assertNotNull(findText(list, "9.9/天起"));
        assertNotNull(findText(list, "降价", true));
        // Of the four rows, only two show a cart button; the second one is the rental.
        List<View> carts = shown(list, R.id.iv_add_cart);
        assertEquals(2, carts.size());
        carts.get(1).performClick();
        settle(screen);
        // The rental goes to the rent cart as JSON with an empty id, and nothing reaches the
        // ordinary cart.
        assertEquals(List.of("{\"id\":\"\",\"ppId\":1002}"), sent("/rent/api/rentcart/addToRentCart"));
        assertEquals(0, sent("/web/api/tmpBasket/add/v1").size());
        // A row's own delete button deletes just that product, with no edit mode.
        shown(list, R.id.iv_delete).get(0).performClick();
        settle(screen);
        assertEquals(List.of("collectionId=303"), sent("/web/api/user/deleteMyCollection/v1"));

        ToolsViews.tap(screen.findViewById(R.id.toolbar), "编辑");
        // Pressing delete with nothing chosen shows a message and sends no request, so the count
        // stays at one.
        screen.findViewById(R.id.tv_delete).performClick();
        assertMessage("请选择要删除的商品");
        assertEquals(1, sent("/web/api/user/deleteMyCollection/v1").size());
    }

    private static void settle(Activity screen) throws InterruptedException {
        backend.settle();
        ToolsViews.laidOut(screen);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> sent(String path) {
        List<MallBackend.Recorded> all = backend.requests();
        // subList skips every request made before the test's user centre was marked; matches keep
        // the order they were sent in.
        return all.subList(before, all.size()).stream().filter(r -> r.path().equals(path)).map(MallBackend.Recorded::body).collect(Collectors.toList());
    }

    private static void assertMessage(String message) {
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(findText(shown.getWindow().getDecorView(), message));
    }
}
