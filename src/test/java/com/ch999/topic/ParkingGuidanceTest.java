/*
 * Drives the parking-guidance screen under Robolectric against a backend seeded from the
 * start-data fixtures, and checks what it asks for, what it shows and where a row leads. Each test
 * builds an intent with parking and passes it to open, which runs the screen to resumed and waits
 * for the backend before the views are read. Every controller open creates is kept in opened, so
 * close can tear all of them down after the test, including when one test opens two screens.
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

import com.ch999.topic.view.page.MapStoresActivity;

/** The parking places near a store, from its page's 停车指引 (route parkGuidance: shopId, parkingTitle, shopName). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ParkingGuidanceTest {
    /**
     * Shared by both tests. Assertions search its recorded requests with anyMatch, so they check
     * that a call was made and do not count calls.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Adding at the front makes close destroy screens newest first, the reverse of the order
        // they were opened.
        opened.add(0, controller);
        // The wait comes after setup so the screen's requests have been answered and bound to
        // views before the caller reads them.
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * Only the shop id changes between calls. The title and name are fixed, so the header
     * assertions can compare the screen's text with the extras it was given.
     */
    private static Intent parking(String shopId) {
        return new Intent(JiujiApplication.instance, ParkingGuidanceActivity.class).putExtra("shopId", shopId)
                .putExtra("parkingTitle", "昆明市五华区南屏街88号").putExtra("shopName", "五华区南屏街店");
    }

    @Test
    public void parkingPlacesNearTheStoreOpenTheMap() throws Exception {
        ParkingGuidanceActivity page = open(ParkingGuidanceActivity.class, parking("101"));
        // The shop id extra is sent as the id parameter: shop 101 gives the query id=101.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().endsWith("/area/getShopParkingInfo/v1") && r.query().equals("id=101")));
        assertEquals("五华区南屏街店", ((TextView) page.findViewById(R.id.tv_parking_shop_name)).getText().toString());
        assertEquals("昆明市五华区南屏街88号", ((TextView) page.findViewById(R.id.tv_parking_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.rv_parking);
        assertEquals(2, list.getAdapter().getItemCount());
        // The row that holds this parking name is clicked, and that click is expected to start the
        // map screen.
        com.ch999.user.AccountViews.row(findText(list, "顺城购物中心停车场")).performClick();
        started(page, MapStoresActivity.class);
    }

    @Test
    public void noParkingOrAFailedAnswerIsTold() throws Exception {
        // Shop 102's answer has no parking places, so the empty notice shows and the list has no
        // rows.
        ParkingGuidanceActivity page = open(ParkingGuidanceActivity.class, parking("102"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_parking_empty).getVisibility());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv_parking)).getAdapter().getItemCount());

        // Shop 103's answer fails. Its message is shown and the empty notice stays gone, so a
        // failure is not reported as an empty list. Both screens stay in opened until close.
        ParkingGuidanceActivity failed = open(ParkingGuidanceActivity.class, parking("103"));
        assertEquals("门店停车信息维护中", com.ch999.user.AccountViews.latestMessage());
        assertEquals(View.GONE, failed.findViewById(R.id.tv_parking_empty).getVisibility());
    }
}
