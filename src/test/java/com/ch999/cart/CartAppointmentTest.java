/*
 * Exercises the product appointment screen against the start-data backend, with a member logged
 * in. appointment() builds the screen from the extras it reads and waits for its first answers.
 * Each test then picks pickup or delivery, submits, and compares the last body posted to
 * yuYueProduct. The controller is kept in a field so @After destroys the screen even when an
 * assertion fails.
 */
package com.ch999.cart;

import static ch999.app.UI.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.R;

import com.gardevex.cache.CacheManager;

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

import backend.MallBackend;

/** The product appointment form: pickup at a store or delivery to an address, then submit. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartAppointmentTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Set by appointment(); it stays null if a test fails before the screen is built, which is why
     * close checks it.
     */
    private ActivityController<ProductAppointmentActivity> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The screen with the extras it reads (no screen of the app opens its route product_appointment). */
    private ProductAppointmentActivity appointment() throws InterruptedException {
        // The login comes before the screen is built, so its first requests already carry the
        // member.
        Backend.login("10086", "shopper", "ticket-10086");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProductAppointmentActivity.class)
                .putExtra("ppid", "71234").putExtra("productName", "Redmi K70 12GB+256GB 墨羽")
                .putExtra("productImg", "https://img.shop.example/pic/k70.png").putExtra("appointMessage", "到货后短信通知");
        controller = Robolectric.buildActivity(ProductAppointmentActivity.class, intent).setup();
        // Waits longer than the plain settle so all of the screen's first requests are answered
        // before the test reads it.
        backend.settle(1500);
        return controller.get();
    }

    private static String text(ProductAppointmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String lastBody() {
        String body = null;
        // Keeps the body of the last matching request, so the most recent submit is what is
        // compared; null if none was sent.
        for (MallBackend.Recorded r : backend.requests()) if (r.path().equals("/web/api/products/yuYueProduct/v2")) body = r.body();
        return body;
    }

    /** Switched to delivery, the first address is taken; submit posts it and the result dialog says so. */
    @Test
    public void deliveryAppointmentIsSubmitted() throws Exception {
        ProductAppointmentActivity a = appointment();
        // The screen opens in pickup mode with the first store's name and phone.
        assertEquals("到店自取", text(a, R.id.delivery_way));
        assertEquals("昆明东风广场店 0871-6300000", text(a, R.id.tv_user_info));
        assertTrue(text(a, R.id.reservation_tips_tv).contains("每位会员每款商品限预约1台"));
        a.findViewById(R.id.layout_delivery).performClick();
        Dialog ways = ShadowDialog.getLatestDialog();
        ((RadioGroup) ways.findViewById(R.id.radio_delivery)).check(4);
        backend.settle();
        assertEquals("送货上门", text(a, R.id.delivery_way));
        assertEquals("张伟 138****6688", text(a, R.id.tv_user_info));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_default).getVisibility());
        a.findViewById(R.id.layout_addr).performClick();
        // In delivery mode the address row opens the address picker rather than the store dialog.
        assertEquals(ReceiveAddressSelectAndEditActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.btn_commit).performClick();
        backend.settle();
        assertEquals("ppid=71234&deliveryType=4&deliveryId=301", lastBody());
        Dialog result = ShadowDialog.getLatestDialog();
        assertNotNull(findText(result.getWindow().getDecorView(), "商品预约成功"));
        // The chosen way is stored under AppointmentDeliveryWay. It is put back to 1, the default
        // the lookup falls back to, so the pickup test starts in pickup.
        assertEquals(4, new CacheManager(a).getInt("AppointmentDeliveryWay", 1));
        new CacheManager(a).putInt("AppointmentDeliveryWay", 1);
    }

    /** In pickup mode the address row opens the stores; the chosen one (franchise suffix cut) is what submit posts. */
    @Test
    public void pickupStoreChoiceIsSubmitted() throws Exception {
        ProductAppointmentActivity a = appointment();
        a.findViewById(R.id.layout_addr).performClick();
        Dialog stores = ShadowDialog.getLatestDialog();
        View row = findText(stores.getWindow().getDecorView(), "昆明世纪城店·加盟");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The shown name has the ·加盟 suffix cut off, with the chosen store's phone.
        assertEquals("昆明世纪城店 0871-6300002", text(a, R.id.tv_user_info));
        assertEquals("昆明市官渡区世纪城春城路1号", text(a, R.id.tv_address));
        a.findViewById(R.id.btn_commit).performClick();
        backend.settle();
        // Pickup posts deliveryType=1 with the chosen store's id.
        assertEquals("ppid=71234&deliveryType=1&deliveryId=14", lastBody());
    }
}
