/*
 * Checks that RouteNavigator.openRouteWithObject turns an object's fields into intent extras on
 * the routed activity. The test maps "productDetail" to a local activity and sets the scheme
 * before routing, then reads the intent the application started. Only the int field arrives as an
 * int extra; the double, boolean and string fields arrive as their text.
 */
package com.ch999.jiujibase.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.gardevex.mylib.Routers.Router;
import com.github.mzule.activityrouter.router.Routers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteNavigatorTest {
    public static class DetailActivity extends Activity {
    }

    /**
     * One field of each kind, whose names become the extra keys.
     */
    static class Params {
        int id = 5;
        double price = 1.5;
        boolean ok = true;
        String name = "a";
    }

    @Test
    public void objectFieldsBecomeExtrasWithOnlyIntsKeptAsInts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Router.setScheme("zlf://");
        Routers.map("productDetail", DetailActivity.class, null, null);

        RouteNavigator.INSTANCE.openRouteWithObject(app, "productDetail", new Params());

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("id", 0));
        // Read with getStringExtra: the double 1.5 was put as the text "1.5", not as a double
        // extra.
        assertEquals("1.5", intent.getStringExtra("price"));
        assertEquals("true", intent.getStringExtra("ok"));
        assertEquals("a", intent.getStringExtra("name"));
    }
}
