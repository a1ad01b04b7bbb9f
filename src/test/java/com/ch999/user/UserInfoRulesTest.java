/*
 * Checks what the profile screen, the nickname editor and the suggestion screen refuse or send.
 * Each test logs in, opens main, then settings through ToolsViews, then the profile through
 * UserInfoTest.openInfo; teardown closes them in reverse and clears the member. Refusals are
 * proven by a prompt in the latest dialog and an unchanged count of profile updates. Accepted
 * choices are read from the body of the last matching POST. find gathers the birthday picker's
 * wheels from the view tree.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ch999.app.UI.Views.findText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.EditText;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.user.view.UserInfoActivity;
import com.ch999.user.view.UserInfoUpdateActivity;

import backend.MallBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** The checks and choices the profile, its edit screen and the suggestion make before anything is sent. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UserInfoRulesTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Every profile change goes to this path; the updateCode in the body tells which field
     * changed, 6 for sex and 7 for birthday as asserted below.
     */
    private static final String UPDATE = "/web/api/user/updateMyInfo/v1";
    private ActivityController<MainActivity> main;
    private ActivityController<UserSettingActivity> settings;
    private ActivityController<UserInfoActivity> info;

    @Before
    public void openProfile() throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        main = Backend.agreedMain();
        settings = ToolsViews.settings(main.get(), backend);
        info = UserInfoTest.openInfo(settings.get());
    }

    @After
    public void close() {
        // Closed in the reverse order of opening, innermost screen first.
        info.pause().stop().destroy();
        settings.pause().stop().destroy();
        main.pause().stop().destroy();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /**
     * Counts every recorded profile update; tests compare the count before and after an action, so
     * requests from setup don't matter.
     */
    private int updatesSent() {
        int n = 0;
        for (MallBackend.Recorded r : backend.requests()) if (r.path().equals(UPDATE)) n++;
        return n;
    }

    /**
     * getLatestDialog gives the most recently created dialog, so each check reads the prompt the
     * last tap raised.
     */
    private static View shownDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void nicknameMustBeGivenAndAtMostTwentyCharactersWide() throws InterruptedException {
        info.get().findViewById(R.id.rl_nickname_layout).performClick();
        Intent opened = shadowOf(info.get()).getNextStartedActivity();
        ActivityController<UserInfoUpdateActivity> edit = Robolectric.buildActivity(UserInfoUpdateActivity.class, opened).setup();
        // Counted once the editor is open, so only updates caused by the two save taps would
        // change it.
        int before = updatesSent();
        EditText value = edit.get().findViewById(R.id.et_info_value);
        // Whitespace alone counts as no nickname and brings up the enter-a-nickname prompt.
        value.setText("  ");
        edit.get().findViewById(R.id.util_toolbar_right).performClick();
        assertNotNull(findText(shownDialog(), "请输入昵称"));
        value.setText("小满小满小满小满小满小"); // 11 wide characters count 22
        edit.get().findViewById(R.id.util_toolbar_right).performClick();
        // The 22 counted characters exceed the limit of 20, so this is refused as well.
        assertNotNull(findText(shownDialog(), "昵称不得大于20个字符，请重新输入"));
        // Settling before counting means any update the refusals had sent would already be
        // recorded; the editor also stays open.
        backend.settle();
        assertEquals(before, updatesSent());
        assertFalse(edit.get().isFinishing());
        edit.pause().stop().destroy();
    }

    @Test
    public void sexSheetSendsTheChosenSex() throws InterruptedException {
        info.get().findViewById(R.id.rl_sex_layout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Choosing the male option sends sex 1 with updateCode 6, and the sheet closes after the
        // choice.
        findText(sheet.getWindow().getDecorView(), "男").performClick();
        backend.settle();
        String body = UserInfoTest.last(backend, "POST", UPDATE).body();
        assertTrue(body, body.contains("\"sex\":1") && body.contains("\"updateCode\":6"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void unsetBirthdayIsPickedAndSentAsYearMonthDay() throws InterruptedException {
        info.get().findViewById(R.id.rl_birthday_layout).performClick();
        // A birthday that was never set opens the picker directly as a dialog.
        View picker = shownDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Depth-first collection returns the wheels in layout order, which the test treats as
        // year, month and day.
        find(picker, wheels);
        wheels.get(0).setValue(1995);
        wheels.get(1).setValue(3);
        // Month 3 and day 7 must be sent padded to two digits and joined to the year with slashes,
        // together with updateCode 7.
        wheels.get(2).setValue(7);
        findText(picker, "确定").performClick();
        backend.settle();
        String body = UserInfoTest.last(backend, "POST", UPDATE).body();
        assertTrue(body, body.contains("\"birthday\":\"1995/03/07\"") && body.contains("\"updateCode\":7"));
    }

    @Test
    public void albumPickCancelledByTheSelectorUploadsNothing() throws InterruptedException {
        // With camera and storage granted, the album choice is not held up by a permission
        // request, so an absent upload comes from the cancelled pick itself.
        shadowOf(info.get().getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        info.get().findViewById(R.id.rl_face_layout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        findText(sheet.getWindow().getDecorView(), "从相册选择").performClick();
        backend.settle();
        assertNull(UserInfoTest.last(backend, "POST", "/api/upload/v1"));
        assertTrue(sheet.isShowing()); // the head image sheet stays for another choice
    }

    @Test
    public void emptySuggestionIsNotSent() throws InterruptedException {
        // Reuses the settings row tap from UserInfoSettingsTest to open the suggestion screen.
        ActivityController<UserSuggestActivity> suggest = Robolectric.buildActivity(UserSuggestActivity.class,
                UserInfoSettingsTest.tapRow(settings.get(), "意见反馈")).setup();
        // Submitting with no content brings up the enter-your-opinion prompt, and no giveOpinion
        // POST is recorded even after settling.
        suggest.get().findViewById(R.id.tv_suggest_submit).performClick();
        assertNotNull(findText(shownDialog(), "请输入您的意见或建议"));
        backend.settle();
        assertNull(UserInfoTest.last(backend, "POST", "/web/api/clientComments/giveOpinion"));
        suggest.pause().stop().destroy();
    }

    /** The picker's wheels (year, month, day), in order. */
    private static void find(View root, List<NumberPicker> wheels) {
        // A NumberPicker is collected without descending into it, so its inner views are never
        // counted as extra wheels.
        if (root instanceof NumberPicker) {
            wheels.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), wheels);
        }
    }
}
