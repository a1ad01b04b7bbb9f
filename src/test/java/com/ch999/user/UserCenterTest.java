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
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private ActivityController<MainActivity> main;

    @Before
    public void openUserCentre() throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        main = Backend.agreedMain();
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
        assertNotNull(findText(activity.findViewById(R.id.mgv_my_account), "128.50"));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.mly_function)).getAdapter().getItemCount());
    }

    @Test
    public void settingsIconOpensTheSettingsAndLogsOut() throws InterruptedException {
        main.get().findViewById(R.id.iv_setting1).performClick();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(UserSettingActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<UserSettingActivity> settings = Robolectric.buildActivity(UserSettingActivity.class, opened).setup();
        backend.settle();
        assertEquals("林小满", ((TextView) settings.get().findViewById(R.id.tv_user_setting_name)).getText().toString());
        assertEquals(2, ((RecyclerView) settings.get().findViewById(R.id.rv_user_setting)).getAdapter().getItemCount());
        settings.get().findViewById(R.id.tv_user_setting_logout).performClick();
        assertFalse(CommonUtils.isUserLoggedIn(settings.get()));
        assertTrue(settings.get().isFinishing());
        settings.pause().stop().destroy();
    }
}
