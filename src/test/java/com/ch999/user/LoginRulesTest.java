/*
 * Checks the input rules of the login, bind and safe-verification screens and their answers to
 * refused requests, all against the start-data backend. openLogin routes from an agreed main
 * screen to the login screen and records the backend's request count, so sent counts only requests
 * made after that point. Most tests type into fields, tap through tap (which settles the backend)
 * and read the newest message through LoginTest.latestMessage. When a check should stop the
 * request, they assert that zero requests went to the matching path. close destroys the
 * controllers newest first and clears the stored user.
 */
package com.ch999.user;

import static com.ch999.user.LoginTest.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.SwipeCaptchaDialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The checks the login screens make before a request, and their answers to refused requests. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginRulesTest {
    /**
     * One backend for the class, answering from the start-data resources.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private MainActivity main;
    private Activity login;
    /**
     * The request count when the login screen had just opened; sent counts from this index.
     */
    private int before;

    @Before
    public void openLogin() throws InterruptedException {
        main = open(Backend.agreedMain());
        new Router.RouterBuilder().url("https://m.shop.example/login").context(main).go();
        // The router only records the intent, so LoginActivity is built from it by hand.
        login = open(Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup());
        before = backend.requests().size();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    private <T extends Activity> T open(ActivityController<T> controller) throws InterruptedException {
        // Added at the front so teardown destroys the newest screen first; settling lets its
        // opening requests finish.
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Requests to that path since the login screen opened. */
    private int sent(String path) {
        int n = 0;
        List<MallBackend.Recorded> all = backend.requests();
        // Example: with before = 5 and eight recorded requests, only indexes 5 to 7 are checked
        // against the path.
        for (int i = before; i < all.size(); i++) if (all.get(i).path().equals(path)) n++;
        return n;
    }

    private void tap(int id) throws InterruptedException {
        login.findViewById(id).performClick();
        // Settling lets any request and its answer land before the caller asserts.
        backend.settle();
    }

    @Test
    public void aCodeIsOnlyAskedForAPhoneNumber() throws Exception {
        type(login, R.id.et_username, "");
        tap(R.id.tv_code);
        assertEquals("手机号不能为空", latestMessage());
        // Seven digits are rejected as a malformed number, and neither attempt sends a request.
        type(login, R.id.et_username, "1380013");
        tap(R.id.tv_code);
        assertEquals("请输入正确的手机号", latestMessage());
        assertEquals(0, sent("/web/api/dynamicPwdSms/v2"));
    }

    @Test
    public void loginNeedsTheAgreementAnAccountAndACodeOrPassword() throws Exception {
        type(login, R.id.et_username, "13800138000");
        // The button is disabled, but performClick still runs its listener, so the checks behind
        // it are reached.
        assertFalse(login.findViewById(R.id.btn_user_login).isEnabled()); // no code yet
        tap(R.id.btn_user_login);
        // The agreement is checked before the missing code.
        assertEquals("服务协议及隐私保护", latestMessage());
        login.findViewById(R.id.privacy_cb).performClick();
        tap(R.id.btn_user_login);
        assertEquals("验证码为空，请重新输入", latestMessage());
        // Switches to password login, where account and password are checked instead of a code.
        tap(R.id.tv_login_type_change);
        type(login, R.id.et_username, "");
        type(login, R.id.et_password, "abc12345");
        tap(R.id.btn_user_login);
        assertEquals("账号为空，请重新输入", latestMessage());
        type(login, R.id.et_username, "13800138000");
        type(login, R.id.et_password, "");
        tap(R.id.btn_user_login);
        assertEquals("密码为空，请重新输入", latestMessage());
        assertEquals(0, sent("/web/api/user/login/v2"));
    }

    /** A refused password first asks for the swipe captcha; refused again after it, the app shows the answer. */
    @Test
    public void aWrongPasswordAsksForTheSwipeCaptchaThenSaysSo() throws Exception {
        tap(R.id.tv_login_type_change);
        type(login, R.id.et_username, "13800138000");
        type(login, R.id.et_password, "wrong000");
        login.findViewById(R.id.privacy_cb).performClick();
        tap(R.id.btn_user_login);
        // The swipe dialog lives in the child fragment manager of the fragment in
        // user_login_container, tagged with its class name.
        DialogFragment swipe = (DialogFragment) ((FragmentActivity) login).getSupportFragmentManager()
                .findFragmentById(R.id.user_login_container).getChildFragmentManager()
                .findFragmentByTag(SwipeCaptchaDialog.class.getName());
        assertNotNull(swipe);
        ((SeekBar) swipe.requireDialog().findViewById(R.id.swipe_captcha_slider)).setProgress(100);
        backend.settle();
        // Two requests: the first refused one and the retry after the swipe.
        assertEquals(2, sent("/web/api/user/login/v2"));
        assertEquals("账号或密码错误", latestMessage());
        // After the second refusal no user id is stored, whether null or empty.
        assertTrue(BaseInfo.getInstance(main).getInfo().getUserId() == null
                || BaseInfo.getInstance(main).getInfo().getUserId().isEmpty());
    }

    /** A wrong image captcha keeps its dialog open with a new image. */
    @Test
    public void aWrongImageCodeLoadsANewImage() throws Exception {
        type(login, R.id.et_username, "13800138000");
        tap(R.id.tv_code);
        Dialog captcha = ShadowDialog.getLatestDialog();
        // Image requests so far, so the wrong code must add exactly one.
        int images = sent("/web/api/user/imgCode/v1");
        ((EditText) captcha.findViewById(R.id.edit_input_code)).setText("0000");
        captcha.findViewById(R.id.btn_ok).performClick();
        backend.settle();
        assertEquals("验证码错误", latestMessage());
        assertTrue(captcha.isShowing());
        assertEquals(images + 1, sent("/web/api/user/imgCode/v1"));
    }

    @Test
    public void bindingChecksThePhoneAndTheCode() throws Exception {
        // The bindType and openid extras open LoginActivity in its binding mode.
        Intent intent = new Intent(main, LoginActivity.class);
        Bundle account = new Bundle();
        account.putString("bindType", "1");
        account.putString("openid", "qq-openid-77");
        intent.putExtras(account);
        Activity bind = open(Robolectric.buildActivity(LoginActivity.class, intent).setup());
        type(bind, R.id.input_phone_number, "1380013");
        bind.findViewById(R.id.btn_send_code).performClick();
        assertEquals("请输入正确的手机号", latestMessage());
        type(bind, R.id.input_phone_number, "13800138000");
        bind.findViewById(R.id.btn_submit).performClick();
        assertEquals("验证码为空，请重新输入", latestMessage());
        // Neither the bind check nor the bind request was sent.
        assertEquals(0, sent("/web/api/user/checkBindByPhone") + sent("/web/api/user/qqOrWeixinBind/v1"));
    }

    @Test
    public void safeVerificationNeedsThePassword() throws Exception {
        // The route name alone opens the safe-verification screen.
        new Router.RouterBuilder().url("safeVerify").context(main).go();
        Activity safe = open(Robolectric.buildActivity(SafeVerificationActivity.class, shadowOf(main).getNextStartedActivity()).setup());
        safe.findViewById(R.id.submit).performClick();
        assertEquals("密码为空，请重新输入", latestMessage());
        // An empty password stops the submit before any login request.
        assertEquals(0, sent("/web/api/user/login/v2"));
    }
}
