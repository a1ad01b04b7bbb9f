/*
 * Drives product 1001's detail screen against the start data and checks the bottom sheets it
 * opens, both by their text and by the requests recorded for them. detail() opens the main screen,
 * logs in member 20481, and then builds the detail activity from the intent that UrlRouter starts.
 * Every controller it creates goes into opened, so close() tears them all down after each test.
 * shownSheet() picks the newest showing sheet and request() picks the last call on a path, so each
 * assertion reads the latest sheet and the latest request.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;
import ch999.app.UI.Views;

import com.ch999.jiujibase.util.UrlRouter;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.ch999.topic.NearbyStoresTest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.MallBackend;

/** The product detail's promotions and coupons, instalments, and delivery with nearby stores, against the start data. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// Its own sandbox: the member it stores would stay stored for the other backend tests.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductDialogsTest {
    /**
     * Shared by every test in the class, so requests recorded by earlier tests stay in
     * backend.requests(); request() therefore takes the last match.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Holds the controllers the current test opened. The detail controller is put at the front so
     * close() destroys it before the main activity that started it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The detail of product 1001 as the app's code opens a product (UrlRouter.openProductDetail, route "productDetail"). */
    public static Intent openDetail(Activity from) {
        // The router starts an activity from the given one; under Robolectric nothing launches, so
        // the next line takes the started intent back for the caller to build.
        UrlRouter.openProductDetail(from, "1001", "", "手机", "5999.00", "");
        // Taking the intent also removes it from the shadow's queue, so a second call would return
        // the next started intent or null.
        return shadowOf(from).getNextStartedActivity();
    }

    private View detail() throws InterruptedException {
        ActivityController<MainActivity> main = Backend.agreedMain();
        opened.add(main);
        // The main screen's start requests are settled before the member logs in, so the detail
        // opens as a logged-in member.
        backend.settle(3000);
        // The instalment test expects these member id and ticket values in its status query.
        Backend.login("20481", "13800138000", "ticket-20481");
        ActivityController<ProductDetailActivity> detail = Robolectric.buildActivity(ProductDetailActivity.class, openDetail(main.get())).setup();
        opened.add(0, detail);
        backend.settle();
        // Dialogs draw in their own windows, so tests reach a sheet's views through
        // latestDialog(), not through this decor view.
        return detail.get().getWindow().getDecorView();
    }

    /** The dialog sheet on top (the loading dialog a request shows is not one). */
    public static Dialog shownSheet() {
        // Runs posted main-thread work first, so a sheet whose show() was posted is already in the
        // shown list.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back. The instanceof test skips the loading dialog a
        // request shows, and isShowing skips sheets that were dismissed.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof BottomSheetDialog && shown.get(i).isShowing()) return shown.get(i);
        }
        throw new AssertionError("no dialog shown");
    }

    private static View latestDialog() {
        return shownSheet().getWindow().getDecorView();
    }

    /**
     * Returns the last recorded request on this exact path, or null when none was sent. Callers
     * dereference the result at once, so a missing call fails the test.
     */
    private MallBackend.Recorded request(String path) {
        MallBackend.Recorded found = null;
        for (MallBackend.Recorded r : backend.requests()) if (r.path().equals(path)) found = r;
        return found;
    }

    @After
    public void close() {
        // Runs each lifecycle step in order for every controller, newest first, because of how
        // opened is filled.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void promotionsShowTheCouponsAndACouponIsTaken() throws Exception {
        detail().findViewById(R.id.ll_promotion).performClick();
        backend.settle();
        View dialog = latestDialog();
        // The accessory coupon is one of the two coupon promotions counted below.
        assertTrue(Views.findText(dialog, "配件专用券") != null);
        assertEquals("two coupon promotions, gifts, a package and a text", 5,
                ((RecyclerView) dialog.findViewById(R.id.product_dialogs_list)).getAdapter().getItemCount());
        List<View> take = Views.shown(dialog, R.id.btn_get_coupon);
        // Four coupon rules exist, but P30 is already taken, so three take buttons are shown; the
        // first of them belongs to C200.
        assertEquals("C200, C50 and P10 (P30 is taken)", 3, take.size());
        take.get(0).performClick();
        backend.settle();
        assertEquals("ruleCode=C200", request("/web/api/products/getCouponCode/v1").body());
        // Once C200 is taken its button hides, and the shown count drops from 3 to 2.
        assertEquals("C200 taken too", 2, Views.shown(dialog, R.id.btn_get_coupon).size());
    }

    @Test
    public void anInstalmentWayIsChosen() throws Exception {
        View page = detail();
        page.findViewById(R.id.ll_white_bill).performClick();
        View dialog = latestDialog();
        ((ViewPager) dialog.findViewById(R.id.product_dialogs_pager)).setCurrentItem(1);
        dialog.findViewById(R.id.product_dialogs_done).performClick();
        assertEquals("已选信用卡分期", ((TextView) page.findViewById(R.id.white_bill)).getText().toString());
    }

    /** The instalment dialog shows the member's instalment status as the pay host answers it. */
    @Test
    public void theInstalmentDialogShowsTheMembersInstalmentStatus() throws Exception {
        detail().findViewById(R.id.ll_white_bill).performClick();
        backend.settle();
        assertEquals("已开通分期，可用额度 ¥8000.00", ((TextView) latestDialog().findViewById(R.id.product_dialogs_instalment_status)).getText().toString());
        // The status request carries the logged-in member's id and ticket.
        assertEquals("ch999MemberID=20481&signTicket=ticket-20481", request("/api/installment/installmentUser/installmentStatus").query());
    }

    /** The delivery dialog's stores entry asks for the stores of the page's city afresh and shows them. */
    @Test
    public void theStoresEntryShowsTheCitysStoresAfresh() throws Exception {
        detail().findViewById(R.id.address_info_layout).performClick();
        // The stores entry is pressed without settling first; the settle that follows answers the
        // stores request.
        latestDialog().findViewById(R.id.product_dialogs_stores).performClick();
        backend.settle();
        // City, address, position and qid are all empty, because no area has been picked yet in
        // this test.
        assertEquals("ppid=1001&cityId=&addressId=&position=&qid=", request("/web/api/nc/products/getShopStock/v1").query());
        // Index 2 is the third shown store row.
        assertEquals("正义坊店·WH03", ((TextView) Views.shown(latestDialog(), R.id.tv_store_name).get(2)).getText().toString());
    }

    /** Another area picked in the delivery dialog loads the product's uncached part there afresh: the row shows the area's delivery. */
    @Test
    public void anotherAreaLoadsItsDeliveryAfresh() throws Exception {
        View page = detail();
        page.findViewById(R.id.address_info_layout).performClick();
        latestDialog().findViewById(R.id.product_dialogs_done).performClick();
        backend.settle();
        // The picker sheet's content is the sheet's first child, and its last child is the
        // ListView that NearbyStoresTest.choose walks through province, city and district.
        ViewGroup picker = (ViewGroup) ((ViewGroup) latestDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0);
        NearbyStoresTest.choose((ListView) picker.getChildAt(picker.getChildCount() - 1), "云南省", "昆明市", "西山区");
        backend.settle();
        // The picked district's id goes out as cityId on the uncached-detail request.
        assertEquals("ppid=1001&cityId=530112&addressId=&position=&qid=", request("/web/api/nc/products/getDetailNotCache/v1").query());
        View row = page.findViewById(R.id.address_info_layout);
        assertEquals("西山区", ((TextView) row.findViewById(R.id.tv_multiple_content)).getText().toString());
        assertEquals("现在下单，预计后天送达", ((TextView) row.findViewById(R.id.tv_3hour_arrive_description)).getText().toString());
    }

    @Test
    public void anAddressShowsItsNearbyStoresAndOneIsChosen() throws Exception {
        View page = detail();
        page.findViewById(R.id.address_info_layout).performClick();
        ((RecyclerView) latestDialog().findViewById(R.id.product_dialogs_list)).getChildAt(0).performClick();
        backend.settle();
        View stores = latestDialog();
        assertEquals(3, Views.shown(stores, R.id.tv_store_name).size());
        assertEquals("官渡旗舰店·GD01", ((TextView) Views.shown(stores, R.id.tv_store_name).get(0)).getText().toString());
        ((RecyclerView) stores.findViewById(R.id.product_dialogs_list)).getChildAt(1).performClick();
        assertEquals("螺蛳湾店 到店自提", ((TextView) page.findViewById(R.id.tv_product_chosen_shop)).getText().toString());
    }
}
