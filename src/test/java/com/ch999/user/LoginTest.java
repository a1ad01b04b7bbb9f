/*
 * Drives the login screens end to end under Robolectric against a backend loaded from start-data,
 * checking what the screens show and the exact requests they send. Each test starts from the
 * agreed main screen opened in openMain. A screen reached through the router or a click is found
 * among the intents the previous screen started, then built by next. Every built controller goes
 * into opened, so close can tear them all down and clear the stored member before the next test.
 * Requests are read back through last, which returns the newest request to a path, and the stored
 * member through userId.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.SwipeCaptchaDialog;
import com.ch999.user.authorization.AuthorizationLoginActivity;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.view.CheckCodeActivity;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.SharedPrefsUtils;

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

/** The login screens with start-data: password, SMS code (image captcha), safe verification, quick and
 *  third-party login, phone binding, the check-code and PC-login screens. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginTest {
    /**
     * One backend serves every test in the class through this class rule; last keeps the newest
     * match, so an older request to the same path is not read by mistake.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Holds the controllers opened during one test, newest first, so close can destroy them in
     * reverse order of opening.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private MainActivity main;

    @Before
    public void openMain() throws InterruptedException {
        // Every test starts here, and open settles the backend before handing the main screen
        // back.
        main = open(Backend.agreedMain());
    }

    @After
    public void close() {
        // Newest first: a screen opened from another is paused, stopped and destroyed before the
        // screen that opened it.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // Clearing the stored member keeps a login in one test from showing up in the next test's
        // userId.
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    private <T extends Activity> T open(ActivityController<T> controller) throws InterruptedException {
        // Inserting at the front keeps opened newest first for close.
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    /** The screen the activity started last of that class, built as the system would. */
    private <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        // The loop drains every intent the activity has started and keeps the last one aimed at
        // screen. Because they are consumed, a later call on the same activity sees only intents
        // started after this one. If from started MainActivity and then SafeVerificationActivity,
        // asking for SafeVerificationActivity returns the second, and both are gone afterwards.
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        assertNotNull(screen.getSimpleName() + " started", found);
        // setup runs create, start and resume with the found intent, so the screen sees the same
        // extras it was started with.
        return open(Robolectric.buildActivity(screen, found).setup());
    }

    private Activity route(String url, Class<? extends Activity> screen) throws InterruptedException {
        // The router is given the main screen as its context, which is why next searches main's
        // started intents.
        new Router.RouterBuilder().url(url).context(main).go();
        return next(main, screen);
    }

    static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown; otherwise the dialog's first non-empty text,
        // searched from its decor view.
        return dialog == null ? null : firstText(dialog.getWindow().getDecorView());
    }

    /**
     * The search is depth first and pre-order. A view's own text wins over its children, the first
     * child subtree holding text ends the search, an empty TextView is passed over, and a tree
     * with no text anywhere gives null.
     */
    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = firstText(((ViewGroup) view).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private String userId() {
        // Empty when no member is stored, which the QQ test relies on.
        return BaseInfo.getInstance(main).getInfo().getUserId();
    }

    private MallBackend.Recorded last(String path) {
        MallBackend.Recorded found = null;
        // The loop keeps overwriting found, so the newest request to path wins; when none was
        // made, the assertion names the path.
        for (MallBackend.Recorded r : backend.requests()) if (r.path().equals(path)) found = r;
        assertNotNull(path + " requested", found);
        return found;
    }

    /** The user centre's 登录 (no member yet) opens the login screen; the password login stores member 20481. */
    @Test
    public void passwordLoginFromTheUserCentreStoresTheMember() throws Exception {
        // iv_tab_5 opens the user centre, and with no member its name field opens the login
        // screen. The type switch turns it to password login, as the title check confirms.
        main.findViewById(ch999.app.UI.R.id.iv_tab_5).performClick();
        backend.settle();
        main.findViewById(R.id.tv_user_name).performClick();
        Activity login = next(main, LoginActivity.class);
        login.findViewById(R.id.tv_login_type_change).performClick();
        assertEquals("密码登录", ((TextView) login.findViewById(R.id.tv_login_type_title)).getText().toString());
        type(login, R.id.et_username, "13800138000");
        type(login, R.id.et_password, "abc12345");
        // The privacy box is ticked before the login press, as in the other login tests here.
        login.findViewById(R.id.privacy_cb).performClick();
        login.findViewById(R.id.btn_user_login).performClick();
        backend.settle();
        // type=2 marks the password login; the SMS login in the next test sends type=1 with the
        // code in the password field.
        assertEquals("password=abc12345&type=2&username=13800138000", last("/web/api/user/login/v2").body());
        assertEquals("20481", userId());
        assertEquals("ticket-20481", BaseInfo.getInstance(main).getInfo().getSignTicket());
        // The stored member and its ticket come from the login reply, and the login screen
        // finishes.
        assertTrue(login.isFinishing());
    }

    /** The code is refused until the image captcha (the backend's PNG) is typed; then the SMS code logs in. */
    @Test
    public void smsLoginAsksForTheImageCaptchaFirst() throws Exception {
        Activity login = route("https://m.shop.example/login", LoginActivity.class);
        type(login, R.id.et_username, "13800138000");
        // Asking for a code opens the image captcha dialog; its picture is fetched from the
        // backend, hence the drawable and status 200 checks.
        login.findViewById(R.id.tv_code).performClick();
        backend.settle();
        Dialog captcha = ShadowDialog.getLatestDialog();
        assertEquals("请输入图形验证码", ((TextView) captcha.findViewById(R.id.code_title)).getText().toString());
        assertNotNull(((android.widget.ImageView) captcha.findViewById(R.id.img_code_img)).getDrawable());
        assertTrue(last("/web/api/user/imgCode/v1").status() == 200);
        ((EditText) captcha.findViewById(R.id.edit_input_code)).setText("7364");
        captcha.findViewById(R.id.btn_ok).performClick();
        backend.settle();
        // Compared sorted because only the pairs matter, not their order: sorting puts needCheck
        // before phone before verify.
        assertEquals("needCheck=1&phone=13800138000&verify=7364", sorted(last("/web/api/dynamicPwdSms/v2").body()));
        // Once the code is sent, the code button turns into a countdown ending in 重新获取.
        assertTrue(((TextView) login.findViewById(R.id.tv_code)).getText().toString().endsWith("s重新获取"));
        type(login, R.id.et_code, "135790");
        login.findViewById(R.id.privacy_cb).performClick();
        login.findViewById(R.id.btn_user_login).performClick();
        backend.settle();
        assertEquals("password=135790&type=1&username=13800138000", last("/web/api/user/login/v2").body());
        assertEquals("20481", userId());
        assertTrue(login.isFinishing());
    }

    private static String sorted(String body) {
        // The body is split on & and the pairs are sorted as plain strings, so
        // "verify=7364&phone=1" becomes "phone=1&verify=7364".
        String[] parts = body.split("&");
        java.util.Arrays.sort(parts);
        return String.join("&", parts);
    }

    /** The code login answered "needs verification" opens safe verification; the member's password logs in. */
    @Test
    public void aLoginThatNeedsVerificationOpensSafeVerification() throws Exception {
        Activity login = route("https://m.shop.example/login", LoginActivity.class);
        type(login, R.id.et_username, "13800138000");
        // No captcha step here: the backend answers this code login as needing verification, so
        // the login screen starts SafeVerificationActivity.
        type(login, R.id.et_code, "246810");
        login.findViewById(R.id.privacy_cb).performClick();
        login.findViewById(R.id.btn_user_login).performClick();
        backend.settle();
        Activity safe = next(login, SafeVerificationActivity.class);
        // The phone is shown masked, with its first three and last four digits kept.
        assertEquals("138****8000", ((TextView) safe.findViewById(R.id.userid)).getText().toString());
        type(safe, R.id.et_password, "abc12345");
        safe.findViewById(R.id.submit).performClick();
        backend.settle();
        // The verification screen logs in with the password, sending the same request as the
        // password login test.
        assertEquals("password=abc12345&type=2&username=13800138000", last("/web/api/user/login/v2").body());
        assertEquals("20481", userId());
        assertTrue(safe.isFinishing());
    }

    /** After a WeChat login the quick login page shows the masked phone; one-key login is not there, the login form stays. */
    @Test
    public void quickLoginFallsBackToTheLoginForm() throws Exception {
        // Both values are stored before the screen opens, so it comes up as quick login for the
        // last WeChat account and not as the form.
        SharedPrefsUtils.putString("last_login_type", LoginPresenter.WECHAT_LOGIN_TYPE);
        config.PreferenceUtils.putString("tempusername", "13800138000"); // the account of that login
        Activity quick = route("https://m.shop.example/login", LoginActivity.class);
        assertEquals("138****8000", ((TextView) quick.findViewById(R.id.tv_phone_number)).getText().toString());
        assertEquals("微信登录", ((TextView) quick.findViewById(R.id.btn_login)).getText().toString());
        TextView other = quick.findViewById(R.id.btn_other_login_way);
        assertEquals("本机号码一键登录", other.getText().toString());
        // Pressing the other-way button brings up the ordinary form, with its login button visible
        // and the code login title.
        other.performClick();
        backend.settle();
        assertEquals(View.VISIBLE, quick.findViewById(R.id.btn_user_login).getVisibility());
        assertEquals("验证码登录", ((TextView) quick.findViewById(R.id.tv_login_type_title)).getText().toString());
    }

    /** QQ login: no QQ app here, the app says so and nobody is logged in. */
    @Test
    public void qqLoginWithoutQqSaysSo() throws Exception {
        Activity login = route("https://m.shop.example/login", LoginActivity.class);
        login.findViewById(R.id.privacy_cb).performClick();
        // The privacy box is ticked first; the QQ failure text is then read from the latest
        // dialog.
        login.findViewById(R.id.iv_qq_login).performClick();
        backend.settle();
        assertEquals("QQ登录失败：QQ is not installed", latestMessage());
        assertTrue(android.text.TextUtils.isEmpty(userId()));
    }

    /** A WeChat account is bound to a phone with its code (after the swipe captcha) and logs the member in. */
    @Test
    public void bindingAPhoneLogsIn() throws Exception {
        // The extras describe a third-party account and open LoginActivity in its bind form;
        // openid and bindToken come back in the bind request as openId and weixinInfo.
        Intent intent = new Intent(main, LoginActivity.class);
        Bundle account = new Bundle();
        account.putString("openid", "wx-openid-5521");
        account.putString("unionId", "wx-union-5521");
        account.putString("bindType", "2");
        account.putString("nickname", "小林");
        account.putString("bindToken", "bind-5521");
        intent.putExtras(account);
        Activity bind = open(Robolectric.buildActivity(LoginActivity.class, intent).setup());
        type(bind, R.id.input_phone_number, "13800138000");
        // Settled after the phone is typed, so work started by the text change is done before the
        // code is asked for.
        backend.settle();
        bind.findViewById(R.id.btn_send_code).performClick();
        backend.settle();
        // The swipe captcha is a fragment dialog found by its class-name tag; setting the slider's
        // progress to 100 performs the drag.
        DialogFragment swipe = (DialogFragment) ((FragmentActivity) bind).getSupportFragmentManager()
                .findFragmentByTag(SwipeCaptchaDialog.class.getName());
        ((SeekBar) swipe.requireDialog().findViewById(R.id.swipe_captcha_slider)).setProgress(100);
        backend.settle();
        // the captcha picture comes from the backend, which checks the drag before the code is sent
        assertNotNull(last("/validation/api/image/getCode"));
        // The check request carries point=300, and only then does the hint show the masked phone
        // the code went to.
        assertTrue(last("/validation/api/image/check").body().contains("point=300"));
        assertTrue(((TextView) bind.findViewById(R.id.tv_bind_hint)).getText().toString().startsWith("已发送至138****8000"));
        type(bind, R.id.et_code, "246810");
        bind.findViewById(R.id.btn_submit).performClick();
        backend.settle();
        // Sorted so the failure message is stable; the contains checks leave the other fields
        // free.
        String body = sorted(last("/web/api/user/qqOrWeixinBind/v1").body());
        assertTrue(body, body.contains("password=246810") && body.contains("openId=wx-openid-5521")
                && body.contains("username=13800138000") && body.contains("weixinInfo=bind-5521"));
        assertEquals("20481", userId());
        assertTrue(bind.isFinishing());
    }

    /** The check-code route sends a code to the phone; the fourth digit has it checked and closes the screen. */
    @Test
    public void checkCodeChecksTheFourDigits() throws Exception {
        // The route gives the phone in its query; the code goes to that phone, and the hint shows
        // it masked.
        Activity check = route("checkcode?phone=13800138000", CheckCodeActivity.class);
        assertEquals("验证码已发送至 138****8000", ((TextView) check.findViewById(R.id.tv_check_code_hint)).getText().toString());
        // Typing the fourth digit is enough: the check goes out with no button press, and it is
        // read from the query, not the body.
        type(check, R.id.et_code_edit, "2468");
        backend.settle();
        assertEquals("mobile=13800138000&SMSCode=2468", last("/web/api/user/registerVerification/v1").query());
        // The screen ends with RESULT_OK for whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        assertTrue(check.isFinishing());
    }

    /** A minute later 重新获取 asks for the image captcha and sends the code again with it. */
    @Test
    public void checkCodeIsSentAgainWithTheImageCaptcha() throws Exception {
        Activity check = route("checkcode?phone=13800138000", CheckCodeActivity.class);
        // Runs a minute of main-looper time so the resend countdown ends and the resend link can
        // be pressed.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        check.findViewById(R.id.tv_check_code_resend).performClick();
        // Resending asks for the image captcha first; its code travels in the query as imgCode.
        Dialog captcha = ShadowDialog.getLatestDialog();
        ((EditText) captcha.findViewById(R.id.edit_input_code)).setText("7364");
        captcha.findViewById(R.id.btn_ok).performClick();
        backend.settle();
        assertEquals("mobile=13800138000&imgCode=7364", last("/web/api/user/registerSendVerify/v2").query());
        assertFalse(check.findViewById(R.id.tv_check_code_resend).isEnabled()); // counting down again
    }

    /** Opened for a new member with a password, the checked code registers the phone and logs the member in. */
    @Test
    public void checkCodeForANewMemberRegistersAndLogsIn() throws Exception {
        // With a password in the route, the checked code registers the phone; the register body
        // carries that password and an empty openId.
        Activity check = route("checkcode?phone=13900139000&password=abc12345", CheckCodeActivity.class);
        type(check, R.id.et_code_edit, "1357");
        backend.settle();
        assertEquals("mobile=13900139000&SMSCode=1357&password=abc12345&openId=", last("/web/api/user/register/v1").body());
        // Registering brings back a different member, 20533, which is stored with its own ticket.
        assertEquals("20533", userId());
        assertEquals("ticket-20533", BaseInfo.getInstance(main).getInfo().getSignTicket());
        assertTrue(check.isFinishing());
    }

    /** A staff member's login link (its AData): once logged in, the install is counted for the staff member. */
    @Test
    public void staffLoginLinkCountsTheInstallForTheStaff() throws Exception {
        // AData is URL-encoded JSON holding the staff member's number, name and area.
        String staff = java.net.URLEncoder.encode("{\"userName\":\"5101\",\"name\":\"王磊\",\"area\":\"南屏\"}", "UTF-8");
        Activity login = route("https://m.shop.example/login?AData=" + staff, LoginActivity.class);
        login.findViewById(R.id.tv_login_type_change).performClick();
        type(login, R.id.et_username, "13800138000");
        type(login, R.id.et_password, "abc12345");
        login.findViewById(R.id.privacy_cb).performClick();
        login.findViewById(R.id.btn_user_login).performClick();
        backend.settle();
        String query = last("/app/3_0/ActionHandler.ashx").query();
        // Only the start and end are fixed, so parameters between them may vary. Name and area
        // appear percent-encoded as UTF-8, and userid is the member who just logged in.
        assertTrue(query, query.startsWith("act=InsertAppInstall&ch999id=5101&ch999name=%E7%8E%8B%E7%A3%8A&area=%E5%8D%97%E5%B1%8F&")
                && query.endsWith("&plat=1&userid=20481"));
        assertEquals("已关联推荐员工 王磊", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The PC login link's screen confirms the PC's login (its token) for the member. */
    @Test
    public void authorizationLoginConfirmsThePcLogin() throws Exception {
        // The token in the link's query reaches the confirm screen and is sent back in the confirm
        // body.
        Activity pc = route("https://m.shop.example/account/pc-login?token=pc-7f3a", AuthorizationLoginActivity.class);
        pc.findViewById(R.id.btn_authorization_confirm).performClick();
        backend.settle();
        assertEquals("token=pc-7f3a", last("/web/api/user/pcLogin/confirm/v1").body());
        assertEquals("已确认登录", latestMessage());
        assertTrue(pc.isFinishing());
    }
}
