package com.ch999.finance;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.Views;

import com.ch999.finance.activity.BaitiaoDetailActivity;
import com.gardevex.mylib.Routers.Router;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The bill screens' tests: member 20481 on the white bill's page, rows tapped, screens built from the intents they start. */
final class BillListScreens {
    private final Backend backend;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    BillListScreens(Backend backend) {
        this.backend = backend;
    }

    /** The white bill's page as the app opens its URL, with member 20481 logged in. */
    BaitiaoDetailActivity hub() throws InterruptedException {
        ActivityController<?> main = Backend.agreedMain();
        opened.add(main);
        backend.settle(3000);
        Backend.login("20481", "shopper", "ticket-20481");
        new Router.RouterBuilder().url("https://baitiao.shop.example/m/detail").context(main.get()).go();
        return open(main.get(), BaitiaoDetailActivity.class);
    }

    /** Taps the view showing exactly that text (the row holding it where the row listens), then builds the screen it
     *  started. */
    <T extends Activity> T tap(Activity from, String text, Class<T> screen) throws InterruptedException {
        View view = Views.findText(from.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        return open(from, screen);
    }

    <T extends Activity> T open(Activity from, Class<T> screen) throws InterruptedException {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        assertNotNull(screen.getSimpleName() + " was not started", found);
        ActivityController<T> controller = Robolectric.buildActivity(screen, found).setup();
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    /** Pauses the screen and shows it again (it fetches anew). */
    void resume(Activity screen) throws InterruptedException {
        for (ActivityController<?> c : opened) if (c.get() == screen) c.pause().resume();
        backend.settle();
    }

    /** The texts of the shown views with that id, in layout order. */
    static List<String> texts(Activity screen, int id) {
        List<String> out = new ArrayList<>();
        for (View v : Views.shown(screen.getWindow().getDecorView(), id)) out.add(((TextView) v).getText().toString());
        return out;
    }

    void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }
}
