/*
 * Covers screens reached from the user centre's settings and the user centre opened by its route.
 * Each test logs in, opens main and the settings screen through ToolsViews, and teardown destroys
 * both and clears the member. tapRow taps a settings row and hands back the intent it started.
 * Tests build the screen from that intent, let the backend settle, and check views, the next
 * started intent, or recorded requests counted by asked.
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
import android.widget.EditText;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.CommonUtils;
import com.gardevex.mylib.Routers.Router;

import backend.MallBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

/** From the user centre's settings: about us with its update check, the suggestion, logging out; the user centre
 *  screen by its route (start-data answers). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UserInfoSettingsTest {
    /**
     * One backend serves the class; asked counts its recorded requests by path.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private ActivityController<MainActivity> main;
    private ActivityController<UserSettingActivity> settings;

    @Before
    public void openSettings() throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        main = Backend.agreedMain();
        // Leaves main on the user centre tab, which the logout test relies on when it resumes
        // main.
        settings = ToolsViews.settings(main.get(), backend);
    }

    @After
    public void close() {
        // Settings is closed before main; clearing the member last resets the login for the next
        // test.
        settings.pause().stop().destroy();
        main.pause().stop().destroy();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /** Taps the settings row titled {@code title}; returns the screen it started. */
    public static Intent tapRow(Activity settings, String title) {
        ToolsViews.tap(settings.getWindow().getDecorView(), title);
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void aboutUsShowsTheVersionAndTheNewerBuild() throws InterruptedException {
        Intent opened = tapRow(settings.get(), "关于我们");
        ActivityController<UserAboutUsActivity> about = Robolectric.buildActivity(UserAboutUsActivity.class, opened).setup();
        backend.settle();
        // The version label must begin with "Android ". The upgrade tips are visible because the
        // start-data answers offer a newer build.
        assertTrue(((TextView) about.get().findViewById(R.id.tv_version)).getText().toString().startsWith("Android "));
        assertEquals(View.VISIBLE, about.get().findViewById(R.id.tv_upgrade_tips).getVisibility());
        about.get().findViewById(R.id.ll_check_upgrade).performClick();
        // Checking for an upgrade starts a screen whose updateBean extra holds the update answer
        // as text containing versionCode.
        Intent upgrade = shadowOf(about.get()).getNextStartedActivity();
        assertTrue(upgrade.getStringExtra("updateBean").contains("versionCode"));
        about.pause().stop().destroy();
    }

    @Test
    public void suggestionIsSent() throws InterruptedException {
        Intent opened = tapRow(settings.get(), "意见反馈");
        ActivityController<UserSuggestActivity> suggest = Robolectric.buildActivity(UserSuggestActivity.class, opened).setup();
        ((EditText) suggest.get().findViewById(R.id.et_suggest_content)).setText("希望增加夜间模式");
        ((EditText) suggest.get().findViewById(R.id.et_suggest_contact)).setText("13800138000");
        suggest.get().findViewById(R.id.tv_suggest_submit).performClick();
        backend.settle();
        String body = UserInfoTest.last(backend, "POST", "/web/api/clientComments/giveOpinion").body();
        // Both the opinion and the contact field must reach the body of the giveOpinion request,
        // and the screen finishes after sending.
        assertTrue(body, body.contains("希望增加夜间模式") && body.contains("13800138000"));
        assertTrue(suggest.get().isFinishing());
        suggest.pause().stop().destroy();
    }

    @Test
    public void userCentreRouteShowsTheMember() throws InterruptedException {
        // The "user" route starts UserCenterActivity from main; after settling, it shows the same
        // member's name as the tab does.
        new Router.RouterBuilder().url("user").context(main.get()).go();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<UserCenterActivity> centre = Robolectric.buildActivity(UserCenterActivity.class, opened).setup();
        backend.settle();
        assertEquals("林小满", ((TextView) centre.get().findViewById(R.id.tv_user_name)).getText().toString());
        centre.pause().stop().destroy();
    }

    @Test
    public void loggingOutLeavesTheUserCentreLoggedOut() throws InterruptedException {
        // The service staff section is visible only while a member is logged in.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.ll_service_staffs).getVisibility());
        settings.get().findViewById(R.id.tv_user_setting_logout).performClick();
        assertFalse(CommonUtils.isUserLoggedIn(main.get()));
        // Counted after logout but before the reload, so an equal count afterwards means the
        // reload asked callUs nothing.
        int staffAsked = asked("/web/api/order/callUs/v1");
        main.pause().resume(); // back on the user centre, which reloads
        backend.settle();
        assertEquals(View.GONE, main.get().findViewById(R.id.ll_service_staffs).getVisibility());
        assertEquals(staffAsked, asked("/web/api/order/callUs/v1")); // a member's lists are no longer asked for
    }

    /**
     * Counts recorded requests whose path matches exactly.
     */
    private static int asked(String path) {
        int n = 0;
        for (MallBackend.Recorded r : backend.requests()) if (r.path().equals(path)) n++;
        return n;
    }
}
