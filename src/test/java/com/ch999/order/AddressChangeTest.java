/*
 * Robolectric tests of an order's address change screen, run with native graphics. addressChange()
 * opens a bare activity, routes it to the screen for a result with orderId 80012, builds the
 * screen from the recorded intent and lays it out. The explicit measure and layout to 1080 by 1920
 * make the RecyclerView bind its rows, so that getChildAt and check() can read them. The tests
 * then tap rows, submit or call the screen's ViewModel directly, and check the checkboxes, the
 * recorded requests, the latest dialog and the toast.
 */
package com.ch999.order;

import static com.ch999.user.AccountViews.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;

import com.ch999.jiujibase.util.RouteNavigator;
import com.ch999.order.view.AddressChangeActivity;
import com.ch999.payment.PaymentCounterTest;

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

/** An order's address change, opened as the order detail opens it (route app/native/changeAddress for a result). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressChangeTest {
    /**
     * One backend for the class, so the request checks below use anyMatch or a count taken
     * beforehand.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * The address screen is added at the front and the starting activity at the back, so the
     * screen is destroyed first.
     */
    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private AddressChangeActivity addressChange() throws InterruptedException {
        ActivityController<Activity> order = Robolectric.buildActivity(Activity.class).setup();
        opened.add(order);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", "80012");
        // Starts the screen for a result with request code 1799, carrying orderId 80012 in the
        // bundle.
        RouteNavigator.INSTANCE.startActivityWithBundleForResult(order.get(), "app/native/changeAddress", bundle, 1799);
        Intent started = PaymentCounterTest.started(order.get(), AddressChangeActivity.class);
        ActivityController<AddressChangeActivity> screen = Robolectric.buildActivity(AddressChangeActivity.class, started).setup();
        opened.add(0, screen);
        backend.settle();
        // Without this layout pass the RecyclerView would have no child rows to read.
        layout(screen.get());
        return screen.get();
    }

    /**
     * Measures the decor view exactly at 1080 by 1920 and lays it out at that size, which makes
     * the RecyclerView create and bind visible rows.
     */
    private static void layout(Activity a) {
        android.view.View root = a.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * The row index is the index among laid-out children, which matches the adapter position here
     * because all 3 rows fit on screen.
     */
    private static CheckBox check(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.cb_select);
    }

    @Test
    public void anotherAddressPickedIsSubmittedAndShown() throws Exception {
        AddressChangeActivity screen = addressChange();
        RecyclerView list = screen.findViewById(R.id.address_change_list);
        assertEquals(3, list.getChildCount());
        // The first of the 3 addresses starts out checked.
        assertTrue(check(list, 0).isChecked());
        list.getChildAt(1).performClick();
        // The layout is run again after the tap, so the rebound rows show the new checks.
        layout(screen);
        assertEquals("only the picked row checked", List.of(false, true, false),
                List.of(check(list, 0).isChecked(), check(list, 1).isChecked(), check(list, 2).isChecked()));
        screen.findViewById(R.id.address_change_submit).performClick();
        backend.settle();
        // The submit body is JSON, with the picked address id 302 as a number and the order id
        // "80012" as a string.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/web/api/order/changeOrderAddress/v1")
                && r.body().contains("\"addressId\":302") && r.body().contains("\"orderId\":\"80012\"")));
        // The latest dialog shows the new address. Its close button sets RESULT_OK and finishes
        // the screen.
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_address)).getText().toString().contains("北京路 1024 号"));
        dialog.findViewById(R.id.btn_close).performClick();
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** Tapping the checked row keeps it, nothing chosen is refused before any request, and a refused change keeps the screen. */
    @Test
    public void theChoiceRules() throws Exception {
        AddressChangeActivity screen = addressChange();
        RecyclerView list = screen.findViewById(R.id.address_change_list);
        // Tapping the already checked row keeps it checked rather than clearing it.
        list.getChildAt(0).performClick();
        layout(screen);
        assertTrue(check(list, 0).isChecked());

        // Using the screen as owner returns the same ViewModel instance the screen uses.
        com.ch999.order.viewmodel.AddressChangeViewModel model = new androidx.lifecycle.ViewModelProvider(screen)
                .get(com.ch999.order.viewmodel.AddressChangeViewModel.class);
        int before = backend.requests().size();
        // A null address id is refused with a toast. The request count stays unchanged and the
        // screen stays open.
        model.modifyAddress("80012", null);
        assertEquals("地址信息ID 为空，请退出页面重试", latestMessage());
        assertEquals(before, backend.requests().size());
        assertFalse(screen.isFinishing());
    }
}
