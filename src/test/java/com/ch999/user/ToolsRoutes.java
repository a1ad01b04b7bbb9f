package com.ch999.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ch999.app.UI.Views;
import com.ch999.user.view.BatteryHealthActivity;
import com.ch999.user.view.ClipBoardActivity;
import com.ch999.user.view.CollectionActivity;
import com.ch999.user.view.HistoryActivity;
import com.ch999.user.view.PermissionsManagementActivity;
import com.ch999.user.view.RechargeablePhoneActivity;
import com.github.mzule.activityrouter.router.ExtraTypes;
import com.github.mzule.activityrouter.router.Routers;

/**
 * Test helper (the lead deletes it once RouterInit runs the user table w_2): the routes of the tools
 * screens exactly as w_2 maps them, and the user's tap on a row found by its text.
 */
public final class ToolsRoutes {
    private ToolsRoutes() {
    }

    public static void map() {
        ExtraTypes options;
        options = new ExtraTypes();
        options.t(null);
        Routers.map("Battery", BatteryHealthActivity.class, null, options);
        Routers.map("https://m.shop.example/event/1952.html", BatteryHealthActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("https://m.shop.example/member/favorite", CollectionActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("https://m.shop.example/member/history", HistoryActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("app/native/clipBoardPage", ClipBoardActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("app/native/permissionPage", PermissionsManagementActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("https://m.shop.example/operator/recharge", RechargeablePhoneActivity.class, null, options);
    }

    /** Taps the row showing {@code text}: the nearest view from that text up that listens to clicks. */
    public static void tap(View root, String text) {
        View view = Views.findText(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The last intent started (from {@code from} or the app) that opens {@code screen}; fails if none did. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        if (found == null) throw new AssertionError(screen.getSimpleName() + " was not started");
        return found;
    }

    /** The last intent started from {@code from} or the app. */
    public static Intent started(Activity from) {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) found = i;
        return found;
    }
}
