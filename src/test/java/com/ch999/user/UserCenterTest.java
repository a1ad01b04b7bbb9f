/*
 * Checks the user centre tab and its settings screen for a logged-in member against start-data
 * answers. Each test logs in, opens the main activity, taps the fifth tab icon and waits for the
 * backend. Teardown destroys main and clears the stored member. Assertions read views, started
 * intents and the backend's recorded requests: sent and last search those requests by exact path,
 * centre finds the user centre fragment, and upgradeNotice scans the shown dialogs.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ch999.app.UI.Views.findText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

/** The user centre tab and its settings screen for a logged-in member (start-data answers). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UserCenterTest {
    /**
     * The recorded requests of this one backend are what sent, last and the refresh test search.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private ActivityController<MainActivity> main;

    @Before
    public void openUserCentre() throws InterruptedException {
        // Logging in before main is built is what makes the user centre show a member, with the
        // login tips hidden.
        Backend.login("20481", "13800138000", "ticket-20481");
        main = Backend.agreedMain();
        // The fifth tab icon switches main to the user centre; settle lets its member requests be
        // answered before any test reads the views.
        main.get().findViewById(ch999.app.UI.R.id.iv_tab_5).performClick();
        backend.settle();
    }

    @After
    public void close() {
        main.pause().stop().destroy();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    @Test
    public void showsTheMembersNameCountsAndFunctions() {
        Activity activity = main.get();
        assertEquals("林小满", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_login_tips).getVisibility());
        // The balance text is searched only inside the account grid, so the same digits elsewhere
        // on screen would not satisfy the check.
        assertNotNull(findText(activity.findViewById(R.id.mgv_my_account), "128.50"));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.mly_function)).getAdapter().getItemCount());
    }

    @Test
    public void settingsIconOpensTheSettingsAndLogsOut() throws InterruptedException {
        // Robolectric records the started activity without launching it, so the settings screen is
        // built by hand from the intent the icon started.
        main.get().findViewById(R.id.iv_setting1).performClick();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(UserSettingActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<UserSettingActivity> settings = Robolectric.buildActivity(UserSettingActivity.class, opened).setup();
        backend.settle();
        assertEquals("林小满", ((TextView) settings.get().findViewById(R.id.tv_user_setting_name)).getText().toString());
        assertEquals(2, ((RecyclerView) settings.get().findViewById(R.id.rv_user_setting)).getAdapter().getItemCount());
        // Logging out clears the login state and finishes the settings screen before the click
        // returns. The unbind and device-delete requests are only checked after the screen is
        // destroyed and the backend has settled.
        settings.get().findViewById(R.id.tv_user_setting_logout).performClick();
        assertFalse(CommonUtils.isUserLoggedIn(settings.get()));
        assertTrue(settings.get().isFinishing());
        settings.pause().stop().destroy();
        backend.settle();
        assertTrue(sent("/imservice/api/common/jiuji/unBindDeviceToken")); // the device stops getting the member's pushes
        // The device-delete query carries the member id that was given to login as its alias.
        assertEquals("alias=20481", last("/imservice/api/device/delJiGuangDevice").query());
    }

    private boolean sent(String path) {
        return last(path) != null;
    }

    /**
     * Keeps the later element at each reduce step, so it returns the newest request with exactly
     * this path; with no match it returns null, which sent turns into false.
     */
    private backend.MallBackend.Recorded last(String path) {
        return backend.requests().stream().filter(r -> r.path().equals(path)).reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void settingsOpenedWithoutTheMemberShowHimFromTheSettingsIndex() throws InterruptedException {
        // This bare intent carries no member, so the screen must ask for settingIndex itself
        // before it can show the name.
        ActivityController<UserSettingActivity> settings = Robolectric.buildActivity(UserSettingActivity.class,
                new Intent(main.get(), UserSettingActivity.class)).setup();
        backend.settle();
        assertTrue(sent("/web/api/member/settingIndex/v1"));
        assertEquals("林小满", ((TextView) settings.get().findViewById(R.id.tv_user_setting_name)).getText().toString());
        settings.pause().stop().destroy();
    }

    /**
     * Returns the user centre fragment among main's fragments, or null if the tab never added one.
     */
    private com.ch999.user.view.NewUserCenterFragment centre() {
        for (androidx.fragment.app.Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof com.ch999.user.view.NewUserCenterFragment) return (com.ch999.user.view.NewUserCenterFragment) f;
        return null;
    }

    @Test
    public void pullingDownRefreshesTheMembersDataAndLoadsItAgain() throws InterruptedException {
        // The count taken before the refresh marks where new requests begin. containsAll accepts
        // the two member paths in any order alongside other requests, and the failure message
        // lists every path sent.
        int before = backend.requests().size();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) centre().getView().findViewById(R.id.refreshLayout)).I();
        backend.settle();
        java.util.List<String> paths = new java.util.ArrayList<>();
        for (int i = before; i < backend.requests().size(); i++) paths.add(backend.requests().get(i).path());
        assertTrue(paths.toString(), paths.containsAll(java.util.List.of("/web/api/member/refresh/v1", "/web/api/member/index/v4")));
    }

    /** The member's index answer carries the upgrade notice: shown, and confirming it tells the server it was seen. */
    @Test
    public void confirmingTheUpgradeNoticeTellsTheServerItWasSeen() throws Exception {
        // The notice comes from the index answer loaded during setup, so no extra request is
        // needed before looking for it.
        android.app.Dialog notice = upgradeNotice();
        assertNotNull(findText(notice.getWindow().getDecorView(), "恭喜您升级为铂金会员"));
        notice.findViewById(R.id.tv_upgrade_confirm).performClick();
        backend.settle();
        assertFalse(notice.isShowing());
        assertEquals("POST", last("/web/api/memberUpgradeNotify/send/v1").method());
    }

    /** The member upgrade notice on screen, null if none. */
    public static android.app.Dialog upgradeNotice() {
        // Only a dialog that is still showing and holds tv_upgrade_confirm counts; the first one
        // in shown order is returned.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.tv_upgrade_confirm) != null) return d;
        return null;
    }
}
