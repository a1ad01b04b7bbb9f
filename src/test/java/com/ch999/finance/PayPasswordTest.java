/*
 * Drives PayPasswordActivity in the modes chosen by its int extra flag. setScreen opens flag 0,
 * where a phone code and a new password are entered; changeScreen reaches the change mode from the
 * white bill page; the forget link opens flag 2, which first shows a phone verify fragment. Tests
 * type into fields, save, and inspect what the backend recorded through last and count. main()
 * logs member 20481 in with a stored mobile. open fails fast when no screen was started and keeps
 * each controller so that close can destroy them after the test.
 */
package com.ch999.finance;

import static com.ch999.finance.PayPasswordViews.type;
import static com.ch999.product.ProductCommentsTest.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;
import ch999.app.UI.Views;

import com.ch999.finance.activity.BaitiaoDetailActivity;
import com.ch999.finance.activity.PayPasswordActivity;
import com.ch999.jiujibase.data.BaseInfo;
import com.gardevex.mylib.Routers.Router;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import backend.MallBackend;

/** The pay password: set from the user centre's white bill, changed from the white bill's page, recovered after
 *  a phone verify; its rules (length, mismatch in the change mode only, the code countdown, the screen closing). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayPasswordTest {
    /**
     * A class rule, so one backend and its request record serve every test in this class.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Controllers opened in this test. Screens opened through open are inserted first, while main
     * is appended last, so close destroys main after the screens opened on top of it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        // A null intent means the expected screen was never started. The assertion names that
        // screen instead of letting buildActivity fail on null.
        assertNotNull(screen.getSimpleName() + " started", intent);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private MainActivity main() throws InterruptedException {
        ActivityController<MainActivity> main = Backend.agreedMain();
        opened.add(main);
        backend.settle(3000);
        Backend.login("20481", "shopper", "ticket-20481");
        // login receives "shopper" where CreditTest passes the phone, so the mobile is stored
        // separately here. The set screen shows it masked as 138***8000.
        BaseInfo.getInstance(main.get()).update(BaseInfo.MOBILE, "13800138000");
        return main.get();
    }

    /**
     * Drains every intent that from has started since the last call and keeps the last one whose
     * class name matches screen; it returns null when none matches. Because the intents are
     * drained, a later call sees only newer starts, which is how a null result can prove that no
     * detail page was started.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            // Intents without a component, such as implicit ones, are skipped.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        return found;
    }

    /** The change mode (flag 1) as the white bill page's 修改支付密码 row opens it. */
    private PayPasswordActivity changeScreen(Activity main) throws InterruptedException {
        new Router.RouterBuilder().url("https://baitiao.shop.example/m/detail").context(main).go();
        BaitiaoDetailActivity bill = open(BaitiaoDetailActivity.class, started(main, BaitiaoDetailActivity.class));
        // The row is searched for in the whole window, not in one container.
        Views.findText(bill.getWindow().getDecorView(), "修改支付密码").performClick();
        return open(PayPasswordActivity.class, started(bill, PayPasswordActivity.class));
    }

    private PayPasswordActivity setScreen(Activity main) throws InterruptedException {
        // Opens the set mode directly, skipping the user centre.
        Intent intent = new Intent(main, PayPasswordActivity.class).putExtra("flag", 0);
        return open(PayPasswordActivity.class, intent);
    }

    private static void save(PayPasswordActivity screen) throws InterruptedException {
        backend.settle(); // the save button follows the fields 200 ms after each change
        screen.findViewById(R.id.btn_save).performClick();
        // Settling after the click lets the update request be recorded and the message shown
        // before the test reads them.
        backend.settle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the latest recorded request with exactly this path, or null. Callers call body() on
     * it straight away, so a request that was never sent fails the test there.
     */
    private static MallBackend.Recorded last(String path) {
        MallBackend.Recorded found = null;
        for (MallBackend.Recorded r : backend.requests()) if (r.path().equals(path)) found = r;
        return found;
    }

    /**
     * Counts every recorded request with exactly this path. Tests compare the count before and
     * after a save to see whether an update was sent.
     */
    private static int count(String path) {
        int n = 0;
        for (MallBackend.Recorded r : backend.requests()) if (r.path().equals(path)) n++;
        return n;
    }

    @Test
    public void settingFromTheUserCentreOpensTheWhiteBill() throws Exception {
        MainActivity main = main();
        // The fifth tab's id comes from the app module's R, not the finance R.
        main.findViewById(ch999.app.UI.R.id.iv_tab_5).performClick();
        backend.settle();
        // With the pay password not yet set, tapping 商城白条 starts the pay password screen. The
        // white bill page is started only after the save, as checked at the end of this test.
        PayPasswordViews.tapItem(main.getWindow().getDecorView(), "商城白条");
        backend.settle();
        PayPasswordActivity screen = open(PayPasswordActivity.class, started(main, PayPasswordActivity.class));
        assertEquals("设置前身份验证：138***8000", text(screen, R.id.tv_phone));
        screen.findViewById(R.id.tv_getcode).performClick();
        backend.settle();
        // The regex keeps only the signTicket value from the body, which must equal the ticket
        // given to login.
        assertEquals("ticket-20481", last("/api/payPassword/sendCode").body().replaceAll(".*signTicket=([^&]*).*", "$1"));
        type(screen, R.id.et_code, "246810");
        type(screen, R.id.et_new_pwd, "135790");
        save(screen);
        // The set mode sends the code with an empty oldPwd.
        assertTrue(last("/api/payPassword/update").body().contains("code=246810&oldPwd=&newPwd=135790"));
        assertEquals("支付密码保存成功", latestMessage());
        // A successful save finishes the screen, and in this flow it also starts the white bill
        // page.
        assertTrue(screen.isFinishing());
        assertNotNull(started(screen, BaitiaoDetailActivity.class));
    }

    @Test
    public void changingFromTheWhiteBillSendsTheOldPassword() throws Exception {
        PayPasswordActivity screen = changeScreen(main());
        // The change mode shows the old password row and hides the code row.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_old_pwd).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_verify_code).getVisibility());
        type(screen, R.id.et_old_pwd, "135790");
        type(screen, R.id.et_new_pwd, "112233");
        type(screen, R.id.et_confirm_pwd, "112233");
        save(screen);
        // The change mode sends an empty code and the old password.
        assertTrue(last("/api/payPassword/update").body().contains("code=&oldPwd=135790&newPwd=112233"));
        assertTrue(screen.isFinishing());
        assertNull("no white bill page outside its own flow", started(screen, BaitiaoDetailActivity.class));
    }

    @Test
    public void recoveringVerifiesThePhoneFirst() throws Exception {
        PayPasswordActivity change = changeScreen(main());
        change.findViewById(R.id.tv_forget_pwd).performClick();
        // The forget link starts the next screen for a result, so its intent is read from that
        // record.
        Intent intent = shadowOf(change).getNextStartedActivityForResult().intent;
        // getIntExtra falls back to 0, which is the set mode's flag, so only a flag that is
        // present and equal to 2 passes.
        assertEquals(2, intent.getIntExtra("flag", 0));
        PayPasswordActivity screen = open(PayPasswordActivity.class, intent);
        // The fragment's field is found through the activity's own findViewById.
        assertTrue(screen.findViewById(R.id.finance_phone_verify_code).isShown());
        type(screen, R.id.finance_phone_verify_mobile, "13800138000");
        screen.findViewById(R.id.finance_phone_verify_get_code).performClick();
        backend.settle();
        assertTrue(last("/api/phoneVerify/sendCode").body().contains("mobile=13800138000"));
        type(screen, R.id.finance_phone_verify_code, "135246");
        screen.findViewById(R.id.finance_phone_verify_submit).performClick();
        backend.settle();
        // The check code request ends with the code that was typed.
        assertTrue(last("/api/phoneVerify/checkCode").body().endsWith("code=135246"));
        assertEquals("手机号验证成功", latestMessage());
        // After a successful verify the fragment's views are gone and the code row of the form
        // shows.
        assertNull("the form is back", screen.findViewById(R.id.finance_phone_verify_code));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_verify_code).getVisibility());
        screen.findViewById(R.id.tv_getcode).performClick();
        backend.settle();
        type(screen, R.id.et_code, "975310");
        type(screen, R.id.et_new_pwd, "778899");
        save(screen);
        assertTrue(last("/api/payPassword/update").body().contains("code=975310&oldPwd=&newPwd=778899"));
        assertTrue(screen.isFinishing());
    }

    /** A new password needs 6 characters after trimming; only the change mode compares it with the confirm field. */
    @Test
    public void passwordRules() throws Exception {
        MainActivity main = main();
        // Requests accumulate, so the count before the refused saves is the baseline.
        int sent = count("/api/payPassword/update");
        PayPasswordActivity change = changeScreen(main);
        type(change, R.id.et_old_pwd, "135790");
        // " 12345 " has seven characters but only five after trimming, so it is refused even
        // though the confirm field matches.
        type(change, R.id.et_new_pwd, " 12345 ");
        type(change, R.id.et_confirm_pwd, " 12345 ");
        save(change);
        assertEquals("新密码长度至少6位", latestMessage());
        type(change, R.id.et_new_pwd, "112233");
        // Six characters each, but 112233 and 112234 differ, so the change mode refuses the save.
        type(change, R.id.et_confirm_pwd, "112234");
        save(change);
        assertEquals("两次输入的密码不一致", latestMessage());
        // Neither refused save sent an update request, and the screen stayed open.
        assertEquals(sent, count("/api/payPassword/update"));
        assertFalse(change.isFinishing());

        PayPasswordActivity set = setScreen(main);
        type(set, R.id.et_code, "246810");
        type(set, R.id.et_new_pwd, "135790");
        type(set, R.id.et_confirm_pwd, "999999"); // hidden in this mode
        save(set);
        // Exactly one more update shows that the set mode ignored the differing confirm field.
        assertEquals(sent + 1, count("/api/payPassword/update"));
    }

    /** The save button needs the code and the new password, in the change mode the three passwords. */
    @Test
    public void saveIsEnabledByTheFieldsOfTheMode() throws Exception {
        MainActivity main = main();
        PayPasswordActivity set = setScreen(main);
        type(set, R.id.et_new_pwd, "135790");
        backend.settle();
        // The new password alone does not enable save in the set mode; the code is also required.
        assertFalse(set.findViewById(R.id.btn_save).isEnabled());
        type(set, R.id.et_code, "246810");
        backend.settle();
        assertTrue(set.findViewById(R.id.btn_save).isEnabled());

        PayPasswordActivity change = changeScreen(main);
        type(change, R.id.et_new_pwd, "112233");
        type(change, R.id.et_confirm_pwd, "112233");
        backend.settle();
        // The new and confirm fields alone do not enable save in the change mode; the old password
        // is also required.
        assertFalse(change.findViewById(R.id.btn_save).isEnabled());
        type(change, R.id.et_old_pwd, "135790");
        backend.settle();
        assertTrue(change.findViewById(R.id.btn_save).isEnabled());
    }

    /** A typed new password shows its clear icon; tapping the icon empties the field. */
    @Test
    public void theClearIconEmptiesTheNewPassword() throws Exception {
        PayPasswordActivity set = setScreen(main());
        type(set, R.id.et_new_pwd, "135790");
        backend.settle(); // the icon follows the field 200 ms after each change
        View clear = set.findViewById(R.id.iv_newpwd_cancle);
        assertTrue(clear.isShown());
        clear.performClick();
        assertEquals("", text(set, R.id.et_new_pwd));
    }

    /** After the code is sent the button counts down from 60 s, disabled, then offers 重新获取. */
    @Test
    public void codeCountdown() throws Exception {
        PayPasswordActivity set = setScreen(main());
        TextView getCode = set.findViewById(R.id.tv_getcode);
        getCode.performClick();
        // After two seconds the label shows the remaining seconds with an S suffix, so stripping
        // the S leaves a number.
        backend.settle(2000);
        assertFalse(getCode.isEnabled());
        int shown = Integer.parseInt(getCode.getText().toString().replace("S", ""));
        // The bounds 51 to 59 allow for however much time settle actually advanced.
        assertTrue("counting down from 60: " + shown, shown < 60 && shown > 50);
        // Up to seven settles of 10 s each cover 70 s, more than the 60 s countdown, and the loop
        // stops early once the button is enabled again.
        for (int i = 0; i < 7 && !getCode.isEnabled(); i++) backend.settle(10000);
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    /** A refused save is shown and the screen stays; the phone verify's refused code keeps the fragment. */
    @Test
    public void refusalsKeepTheScreen() throws Exception {
        MainActivity main = main();
        PayPasswordActivity change = changeScreen(main);
        // The backend refuses 000000 as the old password.
        type(change, R.id.et_old_pwd, "000000");
        type(change, R.id.et_new_pwd, "112233");
        type(change, R.id.et_confirm_pwd, "112233");
        save(change);
        assertEquals("原支付密码错误", latestMessage());
        assertFalse(change.isFinishing());

        // Opens the recover mode directly with flag 2 and types only the code.
        PayPasswordActivity recover = open(PayPasswordActivity.class, new Intent(main, PayPasswordActivity.class).putExtra("flag", 2));
        type(recover, R.id.finance_phone_verify_code, "000000");
        recover.findViewById(R.id.finance_phone_verify_submit).performClick();
        backend.settle();
        assertEquals("验证码错误", latestMessage());
        // A refused code leaves the verify fragment in place.
        assertTrue(recover.findViewById(R.id.finance_phone_verify_code).isShown());
    }
}
