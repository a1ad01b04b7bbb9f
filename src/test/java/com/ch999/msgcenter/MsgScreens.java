package com.ch999.msgcenter;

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
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;

import com.ch999.jiujibase.data.BaseInfo;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Opening the message centre as the app does: member 20481 taps the main screen's message tab (the classes hold the backend). */
abstract class MsgScreens {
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
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /** The main screen on its message tab, member 20481 logged in. */
    MainActivity messageTab() throws InterruptedException {
        MainActivity main = open(Backend.agreedMain());
        backend().settle(3000);
        Backend.login("20481", "13800138000", "ticket-20481");
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        main.findViewById(ch999.app.UI.R.id.iv_tab_3).performClick();
        backend().settle();
        return main;
    }

    /** Taps the view showing that text (or the row holding it) and builds the screen it started. */
    <T extends Activity> T tap(Activity from, String text, Class<T> type) throws InterruptedException {
        tap(from, text);
        return started(from, type);
    }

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

    /** The texts of the shown views with that id, in layout order. */
    static List<String> texts(Activity screen, int id) {
        List<String> out = new ArrayList<>();
        for (View v : shown(screen.getWindow().getDecorView(), id)) out.add(((TextView) v).getText().toString());
        return out;
    }
}
