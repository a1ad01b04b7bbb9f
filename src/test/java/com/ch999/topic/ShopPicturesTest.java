/*
 * Checks a store's two picture screens as reached from its store page. One is the album of picture
 * comments, which grows page by page until its last page. The other is the large viewer, which
 * opens at the banner picture that was clicked. Each test opens the store page with
 * ShopPositionTest.storePage, clicks an entry, and builds the next screen from the intent that
 * click started. open waits for the backend after setup, and close tears down every screen in
 * reverse order.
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

import com.ch999.topic.view.page.ShopPicCommensActivity;
import com.ch999.topic.view.page.ShowShopDetailPicActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** A store's pictures: the album of picture comments (route ShopAlbums) page by page, and the main pictures large. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShopPicturesTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Front insertion makes close destroy the picture screen before the store page that
        // started it.
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void albumLoadsPageByPageToTheLast() throws Exception {
        ShopPositionIntroduceActivity store = open(ShopPositionIntroduceActivity.class, ShopPositionTest.storePage("101"));
        store.findViewById(R.id.ll_album_title).performClick();
        ShopPicCommensActivity album = open(ShopPicCommensActivity.class, started(store, ShopPicCommensActivity.class));
        // The title shows the total of 4 from the answer, while the first page puts 3 items in the
        // grid.
        assertEquals("全部实拍(4)", ((TextView) album.findViewById(R.id.tv_pic_count)).getText().toString());
        RecyclerView grid = album.findViewById(R.id.rv_pic_comments);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertNotNull(findText(grid, "王**"));

        SmartRefreshLayout more = album.findViewById(R.id.srl_pic_comments);
        // autoLoadMore returning true means a load began. Its answer only reaches the grid after
        // the settle that follows.
        assertTrue(more.autoLoadMore());
        backend.settle();
        // The album keeps its page number and asks for the next one, here page=2 with size=20 for
        // shop 101.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().endsWith("/shopPicComments/v2") && r.query().equals("id=101&page=2&size=20")));
        // Page 2 adds its 2 items below the first page's 3, giving 5.
        assertEquals(5, ((RecyclerView) album.findViewById(R.id.rv_pic_comments)).getAdapter().getItemCount());
        // Page 2 of 2 was the last: loading more asks for nothing.
        assertTrue(!more.autoLoadMore());
    }

    @Test
    public void mainPictureOpensLargeAtItsIndex() throws Exception {
        ShopPositionIntroduceActivity store = open(ShopPositionIntroduceActivity.class, ShopPositionTest.storePage("101"));
        RecyclerView banner = store.findViewById(R.id.store_banner_recycle);
        View shown = banner.getChildAt(0);
        // The remainder by the three pictures turns any banner adapter position into a picture
        // index. Position 4 gives index 1 and an expected counter of 2/3, and position 0 gives
        // 1/3.
        int index = banner.getChildAdapterPosition(shown) % 3;
        shown.performClick();
        ShowShopDetailPicActivity large = open(ShowShopDetailPicActivity.class, started(store, ShowShopDetailPicActivity.class));
        // The viewer's counter is one-based, so index 0 is shown as 1/3.
        assertEquals((index + 1) + "/3", ((TextView) large.findViewById(R.id.tv_pic_index)).getText().toString());
        assertEquals("五华区南屏街店", ((TextView) large.findViewById(R.id.tv_pic_shop_name)).getText().toString());
        RecyclerView pager = large.findViewById(R.id.rv_shop_pic);
        // A tap on the shown large picture closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(large.isFinishing());
    }
}
