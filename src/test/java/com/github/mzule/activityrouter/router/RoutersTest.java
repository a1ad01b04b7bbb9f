/*
 * Exercises Routers' URL matching: each test registers patterns with Routers.map, opens URLs, then
 * checks the started Intent, its typed extras and the hooks recorded into calls. types builds an
 * ExtraTypes from comma-separated name lists. The names in the first list are later read back as
 * int extras, and those in the second as boolean extras. recorder turns each overridden callback
 * hook into an entry in calls, so a test can assert exactly which outcomes fired and in what
 * order.
 */
package com.github.mzule.activityrouter.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.gardevex.mylib.Routers.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RoutersTest {
    public static class TargetActivity extends Activity {
    }

    public static class OtherActivity extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /**
     * A null list leaves that kind of name undeclared, so such values stay plain string extras.
     */
    private ExtraTypes types(String ints, String booleans) {
        ExtraTypes options = new ExtraTypes();
        options.t(null);
        if (ints != null) options.q(ints.split(","));
        if (booleans != null) options.l(booleans.split(","));
        return options;
    }

    private RouterCallback recorder() {
        return new SimpleRouterCallback() {
            @Override public void b(Context context, Uri uri) { calls.add("opened"); }
            @Override public void c(Context context, Uri uri) { calls.add("notFound"); }
            @Override public void error(Context context, Uri uri, Throwable err) { calls.add("error " + err.getClass().getSimpleName()); }
        };
    }

    @Test
    public void placeholdersAndQueryBecomeTypedExtras() {
        // The placeholders take the path values, so 3 becomes int extra type 3 and A100 becomes
        // string orderNo. The query value from=cart also becomes a string extra, and the full URL
        // is kept under KEY_RAW_URL.
        Routers.map("https://m.zlf.co/trade/counter/:type/:orderNo", TargetActivity.class, null, types("type", null));
        String url = "https://m.zlf.co/trade/counter/3/A100?from=cart";

        assertTrue(Routers.open(app, Uri.parse(url), recorder()));

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("type", 0));
        assertEquals("A100", intent.getStringExtra("orderNo"));
        assertEquals("cart", intent.getStringExtra("from"));
        assertEquals(url, intent.getStringExtra(Routers.KEY_RAW_URL));
        // The activity is started from the application context, and the flag check shows that
        // FLAG_ACTIVITY_NEW_TASK is added for it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(List.of("opened"), calls);
    }

    @Test
    public void builderAddsSchemeAndExtrasAndStartsForResult() {
        // The pattern has no scheme. setScheme makes the builder prefix its URL, as the raw URL
        // extra below shows.
        Routers.map("MsgNoDisturbSetting", TargetActivity.class, null, types("itemType", "noDisturb"));
        Router.setScheme("zlf://");
        Activity activity = Robolectric.buildActivity(OtherActivity.class).get();
        Bundle bundle = new Bundle();
        bundle.putInt("itemType", 7);

        // Giving an activity and a request code makes the start a for-result start on that
        // activity with code 5. The bundle's itemType 7 wins over the query's itemType=2, and
        // noDisturb=1 is read as boolean true.
        new Router.RouterBuilder().setUrl("MsgNoDisturbSetting?itemType=2&noDisturb=1").setBundle(bundle)
                .setRequestCode(5).setActivity(activity).go();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        assertEquals(7, started.intent.getIntExtra("itemType", 0));
        assertTrue(started.intent.getBooleanExtra("noDisturb", false));
        assertEquals("zlf://MsgNoDisturbSetting?itemType=2&noDisturb=1", started.intent.getStringExtra(Routers.KEY_RAW_URL));
    }

    @Test
    public void schemeAndHostMustMatchUrlPatterns() {
        Routers.map("https://m.zlf.co/member/coupon", TargetActivity.class, null, types("tab", null));
        Routers.map("app/native/changeAddress", OtherActivity.class, null, null);
        RouterCallback callback = recorder();

        // A different scheme, a different host, or a host-less pattern opened under a web host all
        // fail to match. Each failure fires the not-found hook once, giving three entries.
        assertFalse(Routers.open(app, Uri.parse("http://m.zlf.co/member/coupon"), callback));
        assertFalse(Routers.open(app, Uri.parse("https://www.zlf.co/member/coupon"), callback));
        assertFalse(Routers.open(app, Uri.parse("https://m.zlf.co/app/native/changeAddress"), callback));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("notFound", "notFound", "notFound"), calls);

        // Scheme and host match regardless of case, and tab=1 arrives as int 1. The host-less
        // pattern matches when "app" is the URL's host, under any scheme.
        assertTrue(Routers.open(app, Uri.parse("HTTPS://M.ZLF.CO/member/coupon?tab=1"), callback));
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("tab", 0));
        assertTrue(Routers.open(app, Uri.parse("shop://app/native/changeAddress"), callback));
        assertEquals(OtherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void literalRouteWinsOverPlaceholderAndFragmentMustMatch() {
        // The placeholder route is registered first, yet the literal "all" route is still the one
        // chosen.
        Routers.map("https://m.zlf.co/member/order/list/:business", OtherActivity.class, null, null);
        Routers.map("https://m.zlf.co/member/order/list/all", TargetActivity.class, null, null);
        Routers.map("https://m.zlf.co/user/index.aspx#orderall", TargetActivity.class, null, null);

        Routers.h(app, "https://m.zlf.co/member/order/list/all");
        assertEquals(TargetActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The fragment is part of the match, so #orderlist finds no route while #orderall does.
        assertFalse(Routers.h(app, "https://m.zlf.co/user/index.aspx#orderlist"));
        assertTrue(Routers.h(app, "https://m.zlf.co/user/index.aspx#orderall"));
    }

    @Test
    public void malformedTypedValueReportsErrorAndStartsNothing() {
        // id is declared as an int, so "abc" raises NumberFormatException. That exception reaches
        // the error hook, open returns false, and no activity starts.
        Routers.map("NewsPic", TargetActivity.class, null, types("id", null));

        assertFalse(Routers.open(app, Uri.parse("zlf://NewsPic?id=abc"), recorder()));

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("error NumberFormatException"), calls);
    }

    @Test
    public void callbackThatTakesTheUrlStopsRouting() {
        Routers.map("user", TargetActivity.class, null, null);
        // Because this hook returns true, open reports success while routing stops and no activity
        // starts.
        f_2 interceptor = new SimpleRouterCallback() {
            @Override public boolean a(Context context, Uri uri) { calls.add("took " + uri); return true; }
        };

        assertTrue(Routers.open(app, Uri.parse("zlf://user"), interceptor));

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("took zlf://user"), calls);
    }
}
