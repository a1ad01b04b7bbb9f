package com.ch999.finance;

import static ch999.app.UI.Views.findText;
import static ch999.app.UI.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;

import com.ch999.finance.activity.BaitiaoDetailActivity;
import com.gardevex.mylib.Routers.Router;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Opening the record screens as the app does: the white bill's page from the main screen, then its rows (the classes hold the backend). */
abstract class RecordsScreens {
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

    /** The white bill's page as the code opens it, from the main screen with member 20481. */
    BaitiaoDetailActivity hub() throws InterruptedException {
        MainActivity main = open(Backend.agreedMain());
        backend().settle(3000);
        Backend.login("20481", "13800138000", "ticket-20481");
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        new Router.RouterBuilder().url("https://baitiao.shop.example/m/detail").context(main).go();
        return started(main, BaitiaoDetailActivity.class);
    }

    /** Taps the row (or tab) showing that text and builds the screen it started. */
    <T extends Activity> T tap(Activity from, String text, Class<T> type) throws InterruptedException {
        tap(from, text);
        return started(from, type);
    }

    /** Taps the view showing that text, or the row holding it. */
    static void tap(Activity from, String text) {
        View view = findText(from.getWindow().getDecorView(), text, true);
        assertNotNull(text + " not shown", view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(Robolectric.buildActivity(type, next).setup());
    }

    /** The title lines of the rows a record screen shows. */
    static List<String> rows(Activity screen) {
        List<String> out = new ArrayList<>();
        for (View v : shown(screen.getWindow().getDecorView(), R.id.records_row_title)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** The info lines of the rows, in order. */
    static List<String> infos(Activity screen) {
        List<String> out = new ArrayList<>();
        for (View v : shown(screen.getWindow().getDecorView(), R.id.records_row_info)) out.add(((TextView) v).getText().toString());
        return out;
    }
}
