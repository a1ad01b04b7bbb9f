/*
 * Exercises the cart tab under Robolectric against the recorded backend: check boxes and select
 * all, quantity buttons, manage-mode delete and the price-on-arrival notice. cartTab() starts the
 * main screen, logs in, opens the cart tab and waits for its check boxes. After each tap(), the
 * tests assert button and total texts, or request bodies joined by bodies(). One controller per
 * test is destroyed in close().
 */
package com.ch999.cart;

import static ch999.app.UI.Views.findText;
import static ch999.app.UI.Views.shown;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.R;
import ch999.app.UI.View.MainActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import backend.MallBackend;

/** The cart tab's own jobs: checking products (and all), changing a quantity, deleting. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartListTest {
    /**
     * Shared for the whole class and loaded from start-data, so the request log can hold requests
     * from earlier tests.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Set by cartTab() and left null if a test fails before it runs, which close() checks for.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity cartTab() throws InterruptedException {
        controller = Backend.agreedMain();
        MainActivity main = controller.get();
        backend.settle(3000);
        Backend.login("10086", "shopper", "ticket-10086");
        main.findViewById(R.id.iv_tab_4).performClick();
        // The cart has loaded once at least one check box is shown. until() asserts this after at
        // most 20 settles.
        until(() -> !checks(main).isEmpty());
        return main;
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Only check boxes currently shown, in screen order. Index 0 is the first product.
     */
    private static List<View> checks(Activity a) {
        return shown(a.getWindow().getDecorView(), R.id.ivCheck);
    }

    /** Checking the second product adds its two pieces to the count and price; unchecking the first takes it out. */
    @Test
    public void checkingProductsSumsCountAndPrice() throws Exception {
        MainActivity main = cartTab();
        // Only the first product starts checked: one piece, ¥2499.
        assertEquals("去结算(1)", text(main, R.id.cart_buy_btn));
        assertEquals("合计：¥2499.00", text(main, R.id.cart_total_price));
        tap(checks(main).get(1));
        assertEquals("去结算(3)", text(main, R.id.cart_buy_btn));
        // The second product adds two pieces: 1 + 2 = 3, and 2499 + 598 = 3097.
        assertEquals("合计：¥3097.00", text(main, R.id.cart_total_price));
        tap(checks(main).get(0));
        assertEquals("去结算(2)", text(main, R.id.cart_buy_btn));
        // Unchecking the first leaves the second's two pieces: 3097 - 2499 = 598.
        assertEquals("合计：¥598.00", text(main, R.id.cart_total_price));
    }

    /** + and - post the row's count one up or down; at 1 the app refuses to go lower and sends nothing. */
    @Test
    public void quantityChangesPostTheNewCountButNotBelowOne() throws Exception {
        MainActivity main = cartTab();
        tap(shown(main.getWindow().getDecorView(), R.id.ivAdd).get(1));
        tap(shown(main.getWindow().getDecorView(), R.id.ivMinus).get(1));
        // Both update bodies joined in request order, + on the second row followed by - on the
        // same row.
        assertEquals("basketId=90002&count=3&sourceType=0 | basketId=90002&count=1&sourceType=0", bodies("/web/api/tmpBasket/update/v1"));
        tap(shown(main.getWindow().getDecorView(), R.id.ivMinus).get(0));
        // Minus on the first row, already at 1, is refused with a message dialog.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "最少购买1件哦"));
        // The refused minus adds no third update request.
        assertEquals(2, backend.requests().stream().filter(r -> r.path().equals("/web/api/tmpBasket/update/v1")).count());
    }

    /** In manage mode: deleting with nothing chosen is refused; select all, then one product unchecked, deletes only the other. */
    @Test
    public void manageDeletesWhatSelectAllAndTheItemsLeftChecked() throws Exception {
        MainActivity main = cartTab();
        // The top right text switches the tab into manage mode and relabels itself 完成.
        tap(main.findViewById(R.id.tv_top_right_text));
        assertEquals("完成", text(main, R.id.tv_top_right_text));
        tap(main.findViewById(R.id.btn_delete_cart));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有选择要删除的商品哦~"));
        // The refusal dialog is dismissed so it does not sit over the next taps.
        ShadowDialog.getLatestDialog().dismiss();
        tap(main.findViewById(R.id.check_all_area));
        // Select all followed by unchecking the first product leaves only basket 90002 for
        // deletion.
        tap(checks(main).get(0));
        tap(main.findViewById(R.id.btn_delete_cart));
        assertEquals("{\"basketList\":[{\"sourceType\":0,\"basketId\":90002}]}", bodies("/web/api/tmpBasket/delete/v2"));
    }

    /** A product on offer (needQueryActivePrice) has its price on arrival asked for with its group and shown in its row. */
    @Test
    public void aProductOnOfferShowsItsPriceOnArrival() throws Exception {
        MainActivity main = cartTab();
        System.out.println("DEBUG top " + com.blankj.utilcode.util.a_2.P() + " reqs " + backend.requests().stream().map(r -> r.path()).collect(Collectors.toList()));
        // The arrival price loads after the list, so the test waits for the notice row to appear.
        until(() -> !shown(main.getWindow().getDecorView(), R.id.tvDepreciateInfo).isEmpty());
        assertEquals("到货价 ¥2399.00，比现在省 ¥100", ((TextView) shown(main.getWindow().getDecorView(), R.id.tvDepreciateInfo).get(0)).getText().toString());
        // The active price query must name basket 90001, the product on offer.
        assertTrue(bodies("/web/api/order/queryCartActivePriceInfo/v1").contains("\"basketIds\":\"90001\""));
    }

    /** A tap, then the time the app's click guard (1 s) and its requests need. */
    private static void tap(View view) throws InterruptedException {
        // The 1200 ms settle covers the app's 1 s click guard and the requests the click sends.
        view.performClick();
        backend.settle(1200);
    }

    /**
     * Every recorded body for the path, joined by " | " in request order. The result is empty when
     * there are none.
     */
    private static String bodies(String path) {
        return backend.requests().stream().filter(r -> r.path().equals(path)).map(MallBackend.Recorded::body).collect(Collectors.joining(" | "));
    }

    /**
     * Settles up to 20 times until the condition holds, then asserts it. A condition that never
     * holds fails the test.
     */
    private static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) backend.settle();
        assertTrue(condition.getAsBoolean());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
