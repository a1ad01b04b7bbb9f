/*
 * Drives the white bill detail screen under Robolectric and checks three things: its credit block,
 * the privileges list behind the 额度特权 row, and the credit raise form behind the 申请提额 row together
 * with the request that form posts. Every test starts in whiteBillPage, which opens the main
 * screen, logs member 20481 in, routes to the detail page and opens the activity that main
 * started. open keeps each controller so that close can tear the screens down after the test and
 * clear the login. texts flattens a view tree into one string, which keeps the assertions short.
 */
package com.ch999.finance;

import static ch999.app.UI.Views.findText;
import static com.ch999.payment.PaymentCounterTest.started;
import static com.ch999.user.AccountViews.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;

import com.ch999.finance.activity.BaitiaoDetailActivity;
import com.ch999.finance.activity.CreditApplyActivity;
import com.ch999.finance.activity.CreditPrivilegeActivity;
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

import java.util.ArrayList;
import java.util.List;

import backend.MallBackend;

/** The white bill's page with the member's credit, its rows 额度特权 and 申请提额 (the credit application submitted). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CreditTest {
    /**
     * A class rule, so one backend built from the start-data folder serves every test in this
     * class.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Controllers of the screens opened in the current test, newest first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * setup() takes the screen through create, start and resume, then backend.settle() runs before
     * the activity is returned.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Inserting at index 0 makes close destroy the most recently opened screen first.
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        // Each screen is paused, stopped and destroyed, so the next test starts with no live
        // activities from this one.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // Clears the stored member so the next test does not start logged in.
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /** The white bill's page as the app opens it, member 20481 logged in. */
    private BaitiaoDetailActivity whiteBillPage() throws InterruptedException {
        // The main screen serves as the router's context, and the detail page's start intent is
        // later read from it.
        MainActivity main = open(MainActivity.class, Backend.agreedMain().getIntent());
        Backend.login("20481", "13800138000", "ticket-20481");
        // The route is started from main, and started(main, ...) then supplies the intent that
        // open builds the detail page from.
        new Router.RouterBuilder().url("https://baitiao.shop.example/m/detail").context(main).go();
        return open(BaitiaoDetailActivity.class, started(main, BaitiaoDetailActivity.class));
    }

    /**
     * A TextView yields its text, and a group yields its children's texts joined by '|' depth
     * first. For example, a group holding "a" and a sub-group of "b" and "c" gives "a|b|c". An
     * empty group gives "", and any other kind of view fails the ViewGroup cast.
     */
    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(i == 0 ? "" : "|").append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    @Test
    public void whiteBillPageShowsTheMembersCredit() throws Exception {
        BaitiaoDetailActivity page = whiteBillPage();
        // The available ¥4200.00 is the total ¥5000.00 minus the ¥800.00 already used.
        assertEquals("可用额度|¥4200.00|总额度 ¥5000.00    已用 ¥800.00|每月8日出账，18日还款", texts(page.findViewById(R.id.baitiao_credit)));
        // orElseThrow fails the test if the page never sent the certification request.
        MallBackend.Recorded load = backend.requests().stream().filter(r -> r.path().endsWith("/certification/loadCertification")).findFirst().orElseThrow();
        // The query is passed as the message, so a failure prints what was actually sent.
        assertTrue(load.query(), load.query().contains("ch999MemberID=20481"));
    }

    @Test
    public void creditPrivilegesRowListsThePrivileges() throws Exception {
        BaitiaoDetailActivity page = whiteBillPage();
        // The row is found by its shown text inside the entries block and clicked.
        findText(page.findViewById(R.id.baitiao_entries), "额度特权").performClick();
        CreditPrivilegeActivity privileges = open(CreditPrivilegeActivity.class, started(page, CreditPrivilegeActivity.class));
        assertEquals("免息期延长|账单日后最长可享50天免息期|提额优先|按时还款满3期可优先申请提额|门店分期|在线下门店购机可使用白条分期",
                texts(privileges.findViewById(R.id.credit_privilege_list)));
    }

    @Test
    public void applyRowSubmitsTheCreditApplication() throws Exception {
        BaitiaoDetailActivity page = whiteBillPage();
        findText(page.findViewById(R.id.baitiao_entries), "申请提额").performClick();
        CreditApplyActivity apply = open(CreditApplyActivity.class, started(page, CreditApplyActivity.class));
        // The result contains a newline and no '|', so this block yields a single text and the
        // line break comes from that text itself.
        assertEquals("申请人 林满  138****8000\n当前额度 ¥5000.00", texts(apply.findViewById(R.id.credit_apply_info)));
        assertEquals("云南省|贵州省", texts(apply.findViewById(R.id.credit_apply_provinces)));
        ((TextView) apply.findViewById(R.id.credit_apply_type)).setText("手机零售");
        // The province is chosen by clicking its shown name, as a user would.
        findText(apply.findViewById(R.id.credit_apply_provinces), "贵州省").performClick();
        ((TextView) apply.findViewById(R.id.credit_apply_address)).setText("南明区花果园1号");
        ((TextView) apply.findViewById(R.id.credit_apply_years)).setText("3年");
        ((TextView) apply.findViewById(R.id.credit_apply_money)).setText("20000");
        apply.findViewById(R.id.credit_apply_submit).performClick();
        // Settling after the tap lets the save request be recorded and the message shown before
        // the checks below.
        backend.settle();
        assertEquals("提额申请已提交，我们将在1-3个工作日内完成审核", latestMessage());
        MallBackend.Recorded save = backend.requests().stream().filter(r -> r.path().endsWith("/creditInfo/saveCreditInfo")).findFirst().orElseThrow();
        assertNotNull(save.body());
        // The body is URL-decoded as UTF-8 so the Chinese values compare as plain text. startsWith
        // allows further fields after ch999MemberID, and signTicket must equal the ticket given to
        // login.
        assertTrue(save.body(), java.net.URLDecoder.decode(save.body(), "UTF-8").startsWith(
                "businessType=手机零售&businessInfo1=贵州省&businessInfo2=南明区花果园1号&businessInfo3=3年&money=20000&signTicket=ticket-20481&ch999MemberID=20481"));
    }
}
