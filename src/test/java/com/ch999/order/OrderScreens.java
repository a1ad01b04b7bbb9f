package com.ch999.order;

import static ch999.app.UI.Views.findText;
import static ch999.app.UI.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.Backend;
import ch999.app.UI.R;
import ch999.app.UI.View.MainActivity;

import com.ch999.order.page.MyOrderActivity;
import com.gardevex.mylib.Routers.Router;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Opening the order screens as the app does, and finding rows, dialogs and requests (the classes hold the backend). */
public abstract class OrderScreens {
    abstract Backend backend();

    private final List<ActivityController<?>> opened = new ArrayList<>();

    <T extends Activity> T open(ActivityController<T> controller) throws InterruptedException {
        opened.add(0, controller);
        backend().settle();
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** The main screen with member 20481, its own start-up screens drained. */
    MainActivity main() throws InterruptedException {
        MainActivity main = open(Backend.agreedMain());
        backend().settle(3000);
        Backend.login("20481", "13800138000", "ticket-20481");
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** Opens a route from the activity and builds the screen it started. */
    <T extends Activity> T route(Activity from, String url, Class<T> type) throws InterruptedException {
        new Router.RouterBuilder().url(url).context(from).go();
        return started(from, type);
    }

    <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(Robolectric.buildActivity(type, next).setup());
    }

    MyOrderActivity orders() throws InterruptedException {
        return route(main(), "https://m.shop.example/member/order/list/mine", MyOrderActivity.class);
    }

    /** The shown page of the order screen. */
    static View page(MyOrderActivity orders) {
        ViewPager pager = orders.findViewById(R.id.order_pager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : shown(root, id)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** Whether a dialog (the app's toasts are dialogs too) showed this text. */
    static boolean dialogSaid(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && findText(d.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    /** Taps the button with this text in the row of order {@code orderId} on the shown page. */
    public static void tapRowButton(View root, String orderId, String button) {
        for (View id : shown(root, R.id.tv_order_id)) {
            if (((TextView) id).getText().toString().endsWith(orderId)) {
                View row = (View) id.getParent();
                findText(row, button).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + orderId);
    }

    boolean posted(String path, String body) {
        return backend().requests().stream().anyMatch(r -> r.method().equals("POST") && r.path().equals(path) && r.body().equals(body));
    }
}
