/*
 * Runs the happy paths of the password screens with a member logged in before each test. The paths
 * are find by SMS code, change through settings by old password or by code, and reset through the
 * "restPassword" route. Helpers read the newest recorded body for a path, type into fields, and
 * reach the select screen through the settings row. Each test submits and then checks the form
 * body sent, the message shown and that the screen finishes. In the change tests, the select
 * screen must also close.
 */
package com.ch999.user;

import static com.ch999.user.AccountViews.latestMessage;
import static com.ch999.user.AccountViews.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.Views;

import com.ch999.user.view.SelectUpdatePwdActivity;
import com.ch999.user.view.UpdatePwdActivity;
import com.gardevex.mylib.Routers.Router;

import backend.MallBackend;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

/** Finding, resetting and changing the login password, and choosing how to change it. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountPasswordTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Before
    public void member() {
        Backend.login("20481", "13800138000", "ticket-20481");
    }

    /**
     * Returns only the requests that the shared backend recorded for the given path.
     */
    static List<MallBackend.Recorded> requests(String path) {
        return AccountViews.requests(backend, path);
    }

    /** The body of the newest request to that path. */
    static String lastBody(String path) {
        List<MallBackend.Recorded> found = requests(path);
        return found.isEmpty() ? null : found.get(found.size() - 1).body();
    }

    /**
     * The view must be an EditText, or the cast fails.
     */
    static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The settings screen as the user centre's settings icon opens it, its "修改登录密码" row clicked. */
    static SelectUpdatePwdActivity selectFromSettings() throws Exception {
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class,
                new Intent(JiujiApplication.instance, UserSettingActivity.class).putExtra("tag", "userSetting")).setup().get();
        backend.settle();
        RecyclerView list = settings.findViewById(R.id.rv_user_setting);
        AccountViews.row(Views.findText(list, "修改登录密码")).performClick();
        // The select screen is built from the intent that the settings row started.
        return Robolectric.buildActivity(SelectUpdatePwdActivity.class, started(settings, SelectUpdatePwdActivity.class)).setup().get();
    }

    @Test
    public void forgotPasswordSendsTheCodeAndResetsWithTheNewPassword() throws Exception {
        ActivityController<?> login = Robolectric.buildActivity(android.app.Activity.class).setup();
        // Starting with the number pre-fills the account field, which is checked right after.
        LoginFindPwdActivity.start(login.get(), "13800138000"); // as the login screen's 忘记密码 does
        LoginFindPwdActivity find = Robolectric.buildActivity(LoginFindPwdActivity.class, started(login.get(), LoginFindPwdActivity.class)).setup().get();
        assertEquals("13800138000", ((EditText) find.findViewById(R.id.et_account)).getText().toString());

        find.findViewById(R.id.tv_getcode).performClick();
        backend.settle();
        assertTrue(lastBody("/web/api/smsUpdatePwd/v1").contains("phone=13800138000"));
        // After the code is sent, the button stops being clickable while it counts down, so it
        // cannot send a second code at once.
        assertFalse("counting down", find.findViewById(R.id.tv_getcode).isClickable());

        type(find, R.id.et_code, "246810");
        type(find, R.id.et_password, "newpass88");
        find.findViewById(R.id.tv_reset_pwd).performClick();
        backend.settle();
        String body = lastBody("/web/api/user/updatePwd/v2");
        // The reset form carries the mobile, the code and the new password under these names.
        assertTrue(body, body.contains("mobile=13800138000") && body.contains("validCode=246810") && body.contains("password=newpass88"));
        assertEquals("密码已重置，请用新密码登录", latestMessage());
        // A successful reset finishes the find screen.
        assertTrue(find.isFinishing());
    }

    @Test
    public void settingsChangePasswordByOldPasswordClosesBothScreens() throws Exception {
        SelectUpdatePwdActivity select = selectFromSettings();
        assertEquals("修改登录密码", ((android.widget.TextView) select.findViewById(R.id.tv_title)).getText().toString());
        select.findViewById(R.id.option_two).performClick();
        Intent open = started(select, UpdatePwdActivity.class);
        // Option two opens the update screen with flag 1, the old-password form.
        assertEquals(1, open.getIntExtra("flag", 0));
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class, open).setup().get();
        backend.settle();
        assertFalse("the member has a password: stays", update.isFinishing());
        // The code row is hidden in this form, which needs only the old password.
        assertEquals(View.GONE, update.findViewById(R.id.ll_code).getVisibility());

        type(update, R.id.et_old_pwd, "oldpass11");
        type(update, R.id.et_new_pwd, "newpass88");
        type(update, R.id.et_confirm_pwd, "newpass88");
        update.findViewById(R.id.btn_submit).performClick();
        backend.settle();
        String body = lastBody("/web/api/user/updatePassword/v2");
        assertTrue(body, body.contains("oldPwd=oldpass11") && body.contains("newPwd=newpass88"));
        assertEquals("密码修改成功", latestMessage());
        assertTrue(update.isFinishing());
        // Finishing the update screen is not enough; the select screen opened before it must close
        // too.
        assertTrue("bus action 10091 closed the select screen", select.isFinishing());
    }

    @Test
    public void changePasswordBySmsCodeSendsTheCodeWithTheNewPassword() throws Exception {
        SelectUpdatePwdActivity select = selectFromSettings();
        select.findViewById(R.id.option_one).performClick();
        Intent open = started(select, UpdatePwdActivity.class);
        // Option one opens the update screen with flag 3; the old-password row is hidden and the
        // masked number is shown for the code.
        assertEquals(3, open.getIntExtra("flag", 0));
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class, open).setup().get();
        backend.settle();
        assertEquals(View.GONE, update.findViewById(R.id.ll_old_pwd).getVisibility());
        assertNotNull(Views.findText(update.getWindow().getDecorView(), "验证码将发送至 138****8000", true));

        // The count is taken before the click, so exactly one new send-code request is expected
        // after it.
        int sent = requests("/web/api/user/registerSendVerify/v3").size();
        update.findViewById(R.id.tv_get_code).performClick();
        backend.settle();
        assertEquals(sent + 1, requests("/web/api/user/registerSendVerify/v3").size());
        type(update, R.id.et_code, "135790");
        type(update, R.id.et_new_pwd, "newpass88");
        type(update, R.id.et_confirm_pwd, "newpass88");
        update.findViewById(R.id.btn_submit).performClick();
        backend.settle();
        String body = lastBody("/web/api/user/updatePassword/v2");
        // "oldPwd=&" requires an old password sent empty and followed by more fields, with the
        // code carried as verifyCode.
        assertTrue(body, body.contains("oldPwd=&") && body.contains("newPwd=newpass88") && body.contains("verifyCode=135790"));
        assertTrue(update.isFinishing());
    }

    @Test
    public void resetPasswordSetsTheNewPasswordWithoutAnOldOne() throws Exception {
        ActivityController<?> from = Robolectric.buildActivity(android.app.Activity.class).setup();
        // The "restPassword" route opens the reset screen from a bare launcher activity.
        new Router.RouterBuilder().url("restPassword").context(from.get()).go();
        LoginResetPwdActivity reset = Robolectric.buildActivity(LoginResetPwdActivity.class, started(from.get(), LoginResetPwdActivity.class)).setup().get();
        type(reset, R.id.et_new_pwd, "firstpass1");
        type(reset, R.id.et_confirm_pwd, "firstpass1");
        reset.findViewById(R.id.btn_submit).performClick();
        backend.settle();
        String body = lastBody("/web/api/user/updatePassword/v2");
        // The reset also sends an empty old password and the new one to the same update path used
        // by the change form.
        assertTrue(body, body.contains("oldPwd=&") && body.contains("newPwd=firstpass1"));
        assertEquals("密码修改成功", latestMessage());
        assertTrue(reset.isFinishing());
    }
}
