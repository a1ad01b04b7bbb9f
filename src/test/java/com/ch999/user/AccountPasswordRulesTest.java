/*
 * Runs the input checks of the find, change and reset password screens. Each check is made by
 * clicking through click(), which waits briefly and returns the latest message. The tests fill the
 * fields one at a time, so each click fails on the next rule in the screen's order. Afterwards
 * they assert that the request logs for the send-code and password paths are empty and that no
 * screen finished.
 */
package com.ch999.user;

import static com.ch999.user.AccountPasswordTest.type;
import static com.ch999.user.AccountViews.latestMessage;
import static com.ch999.user.AccountViews.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;

import com.ch999.user.view.UpdatePwdActivity;
import com.gardevex.mylib.Routers.Router;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** The phone, code and password checks of the password screens: each shows its message and sends nothing. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountPasswordRulesTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Before
    public void member() {
        Backend.login("20481", "13800138000", "ticket-20481");
    }

    /**
     * Clicks the view, settles for a short while and returns the newest message. The wait lets any
     * request the click made be recorded, so the empty-log checks later would catch it.
     */
    private static String click(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        backend.settle(200);
        return latestMessage();
    }

    @Test
    public void findPasswordChecksPhoneCodeAndNewPassword() throws Exception {
        LoginFindPwdActivity find = Robolectric.buildActivity(LoginFindPwdActivity.class,
                new Intent(JiujiApplication.instance, LoginFindPwdActivity.class)).setup().get();
        // The checks run in a fixed order: empty phone, malformed phone, code, empty password,
        // length and space. Each step fills only what the previous message asked for.
        assertEquals("手机号不能为空", click(find, R.id.tv_getcode));
        type(find, R.id.et_account, "1380013");
        // A seven-digit number fails the format check on both the code button and the reset
        // button.
        assertEquals("请输入正确的手机号", click(find, R.id.tv_getcode));
        assertEquals("请输入正确的手机号", click(find, R.id.tv_reset_pwd));
        type(find, R.id.et_account, "13800138000");
        assertEquals("请输入验证码", click(find, R.id.tv_reset_pwd));
        type(find, R.id.et_code, "246810");
        assertEquals("请输入新密码", click(find, R.id.tv_reset_pwd));
        type(find, R.id.et_password, "12345");
        // Five characters fall below the minimum length of six named in the message.
        assertEquals("密码长度为6-20位", click(find, R.id.tv_reset_pwd));
        type(find, R.id.et_password, "abc 12345");
        // This password is long enough, so only the space rule can refuse it.
        assertEquals("密码不能包含空格", click(find, R.id.tv_reset_pwd));
        assertTrue(AccountViews.requests(backend, "/web/api/smsUpdatePwd/v1").isEmpty());
        assertTrue(AccountViews.requests(backend, "/web/api/user/updatePwd/v2").isEmpty());
        assertFalse(find.isFinishing());

        // The cancel icon clears the account field.
        find.findViewById(R.id.iv_cancle).performClick();
        assertEquals("", ((TextView) find.findViewById(R.id.et_account)).getText().toString());
    }

    @Test
    public void weakPasswordLoginOpensFindPasswordAsAChangeWithTheReason() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The action in the link's query is passed through as an int extra on the started find
        // screen.
        new Router.RouterBuilder().url("https://m.shop.example/account/findpwd?action=10025").context(from).go();
        // The reason is put on the captured intent before the screen is built, and the title then
        // shows the change title and the reason on two lines.
        Intent open = started(from, LoginFindPwdActivity.class).putExtra("str", "密码过于简单");
        assertEquals(10025, open.getIntExtra("action", 0));
        LoginFindPwdActivity find = Robolectric.buildActivity(LoginFindPwdActivity.class, open).setup().get();
        assertEquals("修改登录密码\n密码过于简单", ((TextView) find.findViewById(R.id.tv_find_pwd_title)).getText().toString());
    }

    @Test
    public void changeAndSetPasswordCheckTheOldPasswordCodeAndTheConfirmation() throws Exception {
        // Flag 1 is the old-password form.
        UpdatePwdActivity byOld = Robolectric.buildActivity(UpdatePwdActivity.class,
                new Intent(JiujiApplication.instance, UpdatePwdActivity.class).putExtra("flag", 1)).setup().get();
        backend.settle();
        type(byOld, R.id.et_new_pwd, "newpass88");
        type(byOld, R.id.et_confirm_pwd, "newpass88");
        // The new password and confirmation match here, so the missing old password is the only
        // rule left to fail.
        assertEquals("请输入原密码", click(byOld, R.id.btn_submit));
        type(byOld, R.id.et_old_pwd, "oldpass11");
        // With the old password filled, the confirmation is changed so that only the mismatch rule
        // fails.
        type(byOld, R.id.et_confirm_pwd, "newpass89");
        assertEquals("两次输入的密码不一致", click(byOld, R.id.btn_submit));

        // Flag 3 is the code form, which asks for a code instead of the old password.
        UpdatePwdActivity bySms = Robolectric.buildActivity(UpdatePwdActivity.class,
                new Intent(JiujiApplication.instance, UpdatePwdActivity.class).putExtra("flag", 3)).setup().get();
        backend.settle();
        type(bySms, R.id.et_new_pwd, "newpass88");
        type(bySms, R.id.et_confirm_pwd, "newpass88");
        assertEquals("请输入验证码", click(bySms, R.id.btn_submit));

        LoginResetPwdActivity reset = Robolectric.buildActivity(LoginResetPwdActivity.class,
                new Intent(JiujiApplication.instance, LoginResetPwdActivity.class)).setup().get();
        // The reset screen has no old-password or code field, so only the confirmation can fail.
        type(reset, R.id.et_new_pwd, "firstpass1");
        type(reset, R.id.et_confirm_pwd, "firstpass2");
        assertEquals("两次输入的密码不一致", click(reset, R.id.btn_submit));
        assertTrue(AccountViews.requests(backend, "/web/api/user/updatePassword/v2").isEmpty());
        // No refused screen may finish; each must stay open for the user to correct the input.
        assertFalse(byOld.isFinishing() || bySms.isFinishing() || reset.isFinishing());
    }
}
