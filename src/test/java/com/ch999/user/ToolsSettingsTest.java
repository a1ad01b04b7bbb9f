/*
 * Drives the settings screen's clipboard page and system permissions page against the start-data
 * backend. Each test logs in with the clipboard flag stored as true, opens the main activity and
 * then the settings screen through ToolsViews. Teardown destroys both and clears the stored
 * member. A page is reached by tapping its row title and building the activity from the intent
 * that tap started. Permission rows are found by scrolling the list to the matching entity, then
 * climbing from the row's text to the view that holds the state label.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ch999.app.UI.Views.findText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;
import com.blankj.utilcode.util.a1_2;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.user.adapter.PermissionInfoAdapter;
import com.ch999.user.model.PermissionInfoEntity;
import com.ch999.user.view.ClipBoardActivity;
import com.ch999.user.view.PermissionsManagementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

/** The settings' clipboard and permission pages, reached from the user centre's settings icon. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ToolsSettingsTest {
    /**
     * One Backend serves every test in the class; tests call settle after taps so that pending
     * answers have arrived before anything is asserted.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private ActivityController<MainActivity> main;
    private ActivityController<UserSettingActivity> settings;

    @Before
    public void openSettings() throws InterruptedException {
        // Stored before any screen opens, so the clipboard switch starts checked and the
        // permissions list counts the clipboard row as switched on.
        a1_2.i().put("clipBoardSet", true);
        Backend.login("20481", "13800138000", "ticket-20481");
        main = Backend.agreedMain();
        // ToolsViews.settings reads started intents until none are left, so later lookups only see
        // intents started after this point.
        settings = ToolsViews.settings(main.get(), backend);
    }

    @After
    public void close() {
        // Closed in the reverse order of opening; clearing the member last means the next test's
        // login starts with no stored member.
        settings.pause().stop().destroy();
        main.pause().stop().destroy();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /**
     * Taps the row titled row in from's window and builds screen from the newest intent aimed at
     * it. ToolsViews.started throws an AssertionError if the tap started no such screen, and it
     * consumes the queue, so a later call only sees newer taps.
     */
    private <T extends android.app.Activity> ActivityController<T> open(Class<T> screen, android.app.Activity from, String row) {
        ToolsViews.tap(from.getWindow().getDecorView(), row);
        return Robolectric.buildActivity(screen, ToolsViews.started(from, screen)).setup();
    }

    @Test
    public void clipboardSwitchTurnsOffWhatTheStartReads() {
        ActivityController<ClipBoardActivity> clip = open(ClipBoardActivity.class, settings.get(), "剪切板设置");
        SwitchCompat sw = clip.get().findViewById(R.id.switch_clipboard);
        assertTrue(sw.isChecked());
        // Turning the switch off must be written at once: the stored value is read back right
        // after the click with true as its default, so false can only come from a write.
        sw.performClick();
        assertFalse(a1_2.i().f("clipBoardSet", true));
        // Closing this page before reopening means the second tap's intent is the only one queued;
        // the reopened page showing the switch off proves the page reads the stored value when it
        // is created.
        clip.pause().stop().destroy();
        ActivityController<ClipBoardActivity> again = open(ClipBoardActivity.class, settings.get(), "剪切板设置");
        assertFalse(((SwitchCompat) again.get().findViewById(R.id.switch_clipboard)).isChecked());
        again.pause().stop().destroy();
    }

    @Test
    public void permissionsShowTheirStateAndOpenTheirSettings() throws InterruptedException {
        // Camera is granted and fine location denied, so their rows must show the granted label
        // and the go-to-settings label respectively.
        shadowOf(JiujiApplication.instance).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(JiujiApplication.instance).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<PermissionsManagementActivity> page = open(PermissionsManagementActivity.class, settings.get(), "系统权限管理");
        // Rows that arrive after setup only get views once the decor is measured and laid out
        // again, so state reads come after laidOut.
        backend.settle();
        ToolsViews.laidOut(page.get());
        View list = page.get().findViewById(R.id.rv_permission);
        assertEquals(6, ((RecyclerView) list).getAdapter().getItemCount()); // five system rows and the clipboard (switch on)
        assertEquals("已开启", state(list, "相机"));
        assertEquals("去设置", state(list, "位置信息"));
        assertEquals("已开启", state(list, "剪切板"));

        // A denied permission row opens the app details settings; the notification row opens
        // notification settings with this package as EXTRA_APP_PACKAGE. started(page) keeps only
        // the last intent and empties the queue, so each check sees just the tap before it.
        row(list, "位置信息").performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, ToolsViews.started(page.get()).getAction());
        row(list, "通知").performClick();
        Intent notify = ToolsViews.started(page.get());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.getAction());
        assertEquals(JiujiApplication.instance.getPackageName(), notify.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // The clipboard row opens the app's own page; switched off there, the row says so on return.
        row(list, "剪切板").performClick();
        ActivityController<ClipBoardActivity> clip = Robolectric.buildActivity(ClipBoardActivity.class,
                ToolsViews.started(page.get(), ClipBoardActivity.class)).setup();
        clip.get().findViewById(R.id.switch_clipboard).performClick();
        clip.pause().stop().destroy();
        // Pausing and resuming makes the page reload its rows on return; the second layout rebinds
        // the changed clipboard row before its label is read.
        page.pause().resume();
        ToolsViews.laidOut(page.get());
        assertEquals("去设置", state(list, "剪切板"));
        page.pause().stop().destroy();
    }

    private static String state(View list, String name) {
        return ((TextView) row(list, name).findViewById(R.id.tv_state)).getText().toString();
    }

    /** The row named {@code name}, scrolled into view. */
    private static View row(View list, String name) {
        // Scrolls to the entity whose name matches (the last one if names repeat), lays out so
        // that row is bound, then climbs from the text view to the first ancestor that contains
        // tv_state.
        RecyclerView rows = (RecyclerView) list;
        List<PermissionInfoEntity> data = ((PermissionInfoAdapter) rows.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) if (data.get(i).getPermissionName().equals(name)) rows.scrollToPosition(i);
        ToolsViews.laidOut((android.app.Activity) list.getContext());
        View row = findText(list, name);
        while (row.findViewById(R.id.tv_state) == null) row = (View) row.getParent();
        return row;
    }
}
