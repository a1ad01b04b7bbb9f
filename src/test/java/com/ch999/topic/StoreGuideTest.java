/*
 * Opens a store's guide screen with an int shop id and walks its ten list rows. These are the
 * parking entry, two staff rows, coupons, pictures and history, followed by four native text rows.
 * The test checks what each row shows, that a coupon tap sends its rule code, and which screen
 * each entry starts. The helper row scrolls a position into view and lays the list out so its row
 * exists before it is read. close destroys the screens and clears the member login this test
 * stores.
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

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.topic.view.page.ShowShopDetailPicActivity;

/** A store's guide (routes ClientShopGuidance and dianpudetail.aspx, int id): its entries, staff, coupons, pictures and history. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StoreGuideTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Front insertion lets close destroy screens newest first.
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // The test logs a member in and stores a city, so the stored user info is cleared to keep
        // them from reaching other tests.
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    private static View rowOf(View view) {
        // AccountViews.row is given a text view and returns the view that takes the click, which
        // here is a coupon's row.
        return com.ch999.user.AccountViews.row(view);
    }

    /** The list's row at the position, scrolled into view. */
    private static View row(RecyclerView rows, int position) {
        // Scrolling alone does not bind the row. The looper is idled so the scroll runs, then the
        // list is measured and laid out at its current size. Without this, findViewByPosition can
        // return null for a row that was off screen.
        rows.scrollToPosition(position);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
        return rows.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void guideShowsTheStoresRowsAndTakesACoupon() throws Exception {
        // Login and city are both stored before the guide opens, so both are in place while it
        // loads.
        Backend.login("20481", "13800138000", "ticket-20481");
        BaseInfo.getInstance(JiujiApplication.instance).update("cityid", "530102");
        // Here the id is an int extra, 101, where the store page takes the id as a string.
        StoreGuideActivity guide = open(StoreGuideActivity.class,
                new Intent(JiujiApplication.instance, StoreGuideActivity.class).putExtra("id", 101));
        assertEquals("五华区南屏街店", ((TextView) guide.findViewById(R.id.tv_guide_shop_name)).getText().toString());
        RecyclerView rows = guide.findViewById(R.id.rv_store_guide);
        // parking, two staff, coupons, pictures, history; shop info, repair point, parking places, pick-up stores
        assertEquals(10, rows.getAdapter().getItemCount());
        // Each native row holds a heading line and its content in one text view, separated by a
        // newline.
        assertEquals("营业信息\n营业时间 09:00-21:30 · 电话 0871-63123456", ((TextView) row(rows, 6).findViewById(R.id.tv_native_info)).getText().toString());
        assertEquals("维修点\n南屏街店售后维修点\n昆明市五华区南屏街88号2楼", ((TextView) row(rows, 7).findViewById(R.id.tv_native_info)).getText().toString());
        assertEquals("附近停车场\n南屏街地下停车场、顺城购物中心停车场", ((TextView) row(rows, 8).findViewById(R.id.tv_native_info)).getText().toString());
        assertEquals("本市自提点\n五华区南屏街店、官渡区世纪城店", ((TextView) row(rows, 9).findViewById(R.id.tv_native_info)).getText().toString());
        // Staff are asked for by area id. contains leaves room for other parameters in the same
        // query.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().endsWith("/listSpecialUserInfoByAreaId/v1") && r.query().contains("areaId=101")));
        // Row 1 is the first of the two staff rows, showing the person's rating and service count.
        assertEquals("导购 刘敏\n评分 4.9 · 服务 1280 次", ((TextView) row(rows, 1).findViewById(R.id.tv_native_info)).getText().toString());
        assertNotNull(findText(row(rows, 5), "成为市区旗舰店", false));
        // Row 3 is the coupons row. Its heading and its coupons are found inside it.
        View coupons = row(rows, 3);
        assertNotNull(findText(coupons, "门店专享券", false));

        rowOf(findText(coupons, "门店手机满减券", false)).performClick();
        backend.settle();
        // orElseThrow fails the test if no coupon request was sent.
        MallBackend.Recorded take = backend.requests().stream().filter(r -> r.path().endsWith("/products/getCouponCode/v1")).findFirst().orElseThrow();
        // The guide sends the same rule code in the body as the store page's coupon tap.
        assertEquals("ruleCode=SHOP101-50", take.body());

        RecyclerView pictures = row(rows, 4).findViewById(R.id.recycler_view);
        // The second picture is clicked. Its index, 1, reaches the viewer as SHOP_POSITION next to
        // the shop id.
        pictures.getChildAt(1).performClick();
        Bundle pic = started(guide, ShowShopDetailPicActivity.class).getBundleExtra("bundle");
        assertEquals(101, pic.getInt("SHOP_ID"));
        assertEquals(1, pic.getInt("SHOP_POSITION"));

        // The entries and the picture strip open their routes: parkGuidance, the repair shops and, slid past the end, ShopAlbums.
        row(rows, 0).performClick();
        // The parking entry passes the shop id as a string and the store name.
        Intent parking = started(guide, ParkingGuidanceActivity.class);
        assertEquals("101", parking.getStringExtra("shopId"));
        assertEquals("五华区南屏街店", parking.getStringExtra("shopName"));
        // Row 7 is the repair point row, and tapping it opens the repair shops screen.
        row(rows, 7).performClick();
        assertNotNull(started(guide, com.ch999.topic.view.page.NineJiMaintenanceActivity.class));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) row(rows, 4).findViewById(R.id.horizontal_refresh)).autoLoadMore();
        // Pulling the picture strip past its end opens the album with the shop id as a string.
        assertEquals("101", started(guide, com.ch999.topic.view.page.ShopPicCommensActivity.class).getStringExtra("shopId"));
    }
}
