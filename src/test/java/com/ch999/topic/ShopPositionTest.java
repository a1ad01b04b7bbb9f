/*
 * Opens a store's page the way the store route does and checks three things. The first is the
 * detail request and every block the answer fills. The second is the screens each entry starts,
 * with the extras they carry. The third is that a logged-in member's coupon tap sends the coupon's
 * rule code. storePage is static so the comments and pictures tests can open the same page with
 * the same device fix. open runs each screen to resumed and waits for the backend. close destroys
 * the screens newest first and clears any stored member login.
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
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.view.fragment.ShopEvaluateActivity;
import com.ch999.topic.view.page.MapStoresActivity;
import com.ch999.topic.view.page.ShopPicCommensActivity;
import com.ch999.topic.view.page.ShowShopDetailPicActivity;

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
import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;

/** A store's page (ShopPositionIntroduceActivity with NewShopPositionFragment) as route store/shopdetail?id=101 opens it. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShopPositionTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Front insertion lets close destroy screens in the reverse of the order they were opened.
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // aCouponIsTakenByAMember logs a member in. Clearing the stored user info keeps that login
        // from reaching whichever test runs next.
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /** The store page with a device fix, as the route opens it (the id as a string extra). */
    static Intent storePage(String id) {
        // The fix has to be stored before the page opens, because the detail request carries a
        // position and the page shows the distance from it.
        NearbyStoresTest.locate(JiujiApplication.instance);
        return new Intent(JiujiApplication.instance, ShopPositionIntroduceActivity.class).putExtra("id", id);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void storePageShowsTheStore() throws Exception {
        ShopPositionIntroduceActivity page = open(ShopPositionIntroduceActivity.class, storePage("101"));
        // orElseThrow fails the test if the detail was never asked for. The query is then passed
        // as the assertion message, so a mismatch prints it.
        MallBackend.Recorded detail = backend.requests().stream().filter(r -> r.path().endsWith("/area/getShopDetail/v3")).findFirst().orElseThrow();
        // Only the two ends of the query are fixed: the id and a position starting with 102.71 at
        // the front, and type=3 at the end. Whatever lies between them is left free.
        assertTrue(detail.query(), detail.query().startsWith("id=101&position=102.71") && detail.query().endsWith("&type=3"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_content).getVisibility());
        assertEquals("门店详情", text(page, R.id.title));
        // The store name and its area code are joined by a bullet. The same area code later goes
        // to the comments screen.
        assertEquals("五华区南屏街店•KM-NPJ", text(page, R.id.tv_store_name));
        // A rating is a float, so it is compared within 0.01 rather than exactly.
        assertEquals(4.8f, ((RatingBar) page.findViewById(R.id.tv_store_rating)).getRating(), 0.01f);
        assertEquals("距离您当前位置1.2km", text(page, R.id.store_location_distance));
        assertEquals("image昆明市五华区南屏街88号", text(page, R.id.store_addr));
        // The banner counter starts at the first of its three pictures.
        assertEquals("1/3", text(page, R.id.store_banner_img_num));
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.store_service_recycle)).getAdapter().getItemCount());
        // Two advertising views are added as children of this layout, and they are counted as
        // children rather than as adapter items.
        assertEquals(2, ((android.view.ViewGroup) page.findViewById(R.id.layout_advertising)).getChildCount());
        // The consumption line is shown, so the coupon block's spacer is hidden.
        assertEquals(View.GONE, ((android.view.ViewGroup) page.findViewById(R.id.layout_coupon)).getChildAt(0).getVisibility());
        // The coupon list holds the two coupons, and the first of them is the one the member test
        // clicks.
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_shop_coupons)).getAdapter().getItemCount());
        // The title shows the same total of 36 as the comments screen, while only 2 comments are
        // listed on this page.
        assertEquals("全部评价(36)", text(page, R.id.second_text_area));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_shop_evaluate)).getAdapter().getItemCount());
        // The album title on this page says 3, while the album screen's own title says 4.
        assertEquals("全部实拍(3)", text(page, R.id.tv_album_count));
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        // The history service's list takes the place of the detail's own history.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().endsWith("/areaInfo/historyList/v1") && r.query().equals("areaId=101")));
        // The 3 rows come from the history service's answer for areaId=101.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv_shop_history)).getAdapter().getItemCount());
        // The opening entry is searched across the whole window, not only inside the history list.
        assertNotNull(findText(page.getWindow().getDecorView(), "南屏街店开业"));
    }

    @Test
    public void storePageOpensItsScreens() throws Exception {
        ShopPositionIntroduceActivity page = open(ShopPositionIntroduceActivity.class, storePage("101"));
        page.findViewById(R.id.ll_evaluate_title).performClick();
        Intent evaluate = started(page, ShopEvaluateActivity.class);
        // The comments screen receives the whole detail object as a serializable extra, and reads
        // the area code from it.
        assertEquals("KM-NPJ", ((ShopdetailData) evaluate.getSerializableExtra("shopdetailData")).getAreaCode());

        page.findViewById(R.id.ll_album_title).performClick();
        // The album screen gets the shop id as a string extra, 101.
        assertEquals("101", started(page, ShopPicCommensActivity.class).getStringExtra("shopId"));
        // Sliding past the album strip's end opens the album too.
        ((HorizontalSmoothRefreshLayout) page.findViewById(R.id.horizontal_refresh)).autoLoadMore();
        assertEquals("101", started(page, ShopPicCommensActivity.class).getStringExtra("shopId"));

        // The parking entry passes the shop id, the store address as the title, and the store
        // name. These are the three extras ParkingGuidanceTest builds by hand.
        page.findViewById(R.id.layout_park_guide).performClick();
        Intent parking = started(page, ParkingGuidanceActivity.class);
        assertEquals("101", parking.getStringExtra("shopId"));
        assertEquals("昆明市五华区南屏街88号", parking.getStringExtra("parkingTitle"));
        assertEquals("五华区南屏街店", parking.getStringExtra("shopName"));

        page.findViewById(R.id.store_addr).performClick();
        // Tapping the address opens the map screen.
        started(page, MapStoresActivity.class);

        RecyclerView banner = page.findViewById(R.id.store_banner_recycle);
        // The banner item is looked up by its first visible adapter position, because the layout
        // manager only returns views it has laid out.
        banner.getLayoutManager().findViewByPosition(((androidx.recyclerview.widget.LinearLayoutManager) banner.getLayoutManager()).findFirstVisibleItemPosition()).performClick();
        Bundle pic = started(page, ShowShopDetailPicActivity.class).getBundleExtra("bundle");
        // The picture viewer gets its extras inside a bundle, and there the shop id is an int,
        // 101, not a string.
        assertEquals(101, pic.getInt("SHOP_ID"));

        page.findViewById(R.id.util_toolbar_right).performClick();
        Intent share = started(page, MyShareActivity.class);
        // The share data's link is made from the store id.
        assertEquals("https://m.shop.example/stores/101", ((com.ch999.jiujibase.data.ShareData) share.getSerializableExtra("data")).getUrl());
    }

    @Test
    public void aCouponIsTakenByAMember() throws Exception {
        // The login is stored before the page opens, so the page loads for a member. close clears
        // it afterwards.
        Backend.login("20481", "13800138000", "ticket-20481");
        ShopPositionIntroduceActivity page = open(ShopPositionIntroduceActivity.class, storePage("101"));
        RecyclerView coupons = page.findViewById(R.id.rv_shop_coupons);
        coupons.getLayoutManager().findViewByPosition(0).performClick();
        backend.settle();
        MallBackend.Recorded take = backend.requests().stream().filter(r -> r.path().endsWith("/products/getCouponCode/v1")).findFirst().orElseThrow();
        // The coupon's rule code is sent in the request body, not in the query.
        assertEquals("ruleCode=SHOP101-50", take.body());
    }
}
