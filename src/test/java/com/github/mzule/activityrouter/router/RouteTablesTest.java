/*
 * Checks that routes declared by the app's modules are already registered without any Routers.map
 * call in the test. open asserts that Routers.open accepts the URL and returns the next activity
 * start recorded by Robolectric.
 */
package com.github.mzule.activityrouter.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import ch999.app.UI.View.CityActivity;

import com.ch999.cart.CartConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent open(String url) {
        assertTrue(url, Routers.open(app, Uri.parse(url), new SimpleRouterCallback()));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void moduleTablesReachTheirScreensWithTypedExtras() {
        // Path segment 42 becomes the string extra "id", and the query value selectRecover=true
        // arrives as a boolean extra.
        Intent order = open("https://m.shop.example/trade/confirm/cart/42?selectRecover=true");
        assertEquals(CartConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("42", order.getStringExtra("id"));
        assertTrue(order.getBooleanExtra("selectRecover", false));

        assertEquals(CityActivity.class.getName(), open("zlf://City").getComponent().getClassName());
    }
}
