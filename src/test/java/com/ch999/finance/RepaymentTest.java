/*
 * Drives the repayment screens under Robolectric against the class's shared backend. repayments()
 * opens a main screen, logs a member in, routes to the white bill page, clicks its 还款记录 text and
 * builds each screen that gets started through open(). open() puts every controller at the front
 * of opened, so close() tears the screens down newest first after each test. The tests read the
 * list, the first row's detail and its subsidiary entries, and check failures both through the
 * screens and through RepaymentPresenter with a callback that records what it receives. Request
 * checks search backend.requests() by path, query and status.
 */
package com.ch999.finance;

import static ch999.app.UI.Views.findText;
import static com.ch999.payment.PaymentCounterTest.started;
import static com.ch999.user.AccountViews.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;

import com.ch999.finance.activity.BaitiaoDetailActivity;
import com.ch999.finance.activity.RepaymentActivity;
import com.ch999.finance.activity.RepaymentDetailActivity;
import com.ch999.finance.activity.RepaymentSubsidiaryActivity;
import com.ch999.finance.data.RepaymentsEntity;
import com.ch999.finance.presenter.RepaymentPresenter;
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

/** The white bill's repayments: the list, a repayment's detail and its subsidiary entries, and their failures. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepaymentTest {
    /**
     * Shared by every test in the class, so requests() can also hold requests from earlier tests;
     * the request checks below search with anyMatch rather than counting.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    /**
     * Holds the controllers of screens this test built, newest first because open() inserts at
     * index 0.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private MainActivity main;

    @After
    public void close() {
        // Pauses, stops and destroys the screens in reverse build order, so each screen goes down
        // before the one that started it.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * Builds the screen from the intent, takes it through setup, records it for close(), then
     * calls backend.settle before the caller reads its views.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    /** The repayments as the white bill page's 还款记录 opens them, for that member. */
    private RepaymentActivity repayments(String member) throws InterruptedException {
        // Only the intent of Backend.agreedMain()'s controller is reused; the screen itself is
        // built by open(), so close() tears it down.
        main = open(MainActivity.class, Backend.agreedMain().getIntent());
        // The ticket is made from the member id: member 20481 gives ticket-20481, which the list
        // test expects in the request query.
        Backend.login(member, "shopper", "ticket-" + member);
        new Router.RouterBuilder().url("https://baitiao.shop.example/m/detail").context(main).go();
        // started() returns the intent that main started after the white bill URL was routed, and
        // open() builds the page from it.
        BaitiaoDetailActivity page = open(BaitiaoDetailActivity.class, started(main, BaitiaoDetailActivity.class));
        // The click goes to the view found by its 还款记录 text, so that view itself must carry the
        // listener or no RepaymentActivity is started.
        findText(page.getWindow().getDecorView(), "还款记录").performClick();
        return open(RepaymentActivity.class, started(page, RepaymentActivity.class));
    }

    /**
     * Opens the detail of member 20481's first row by clicking child 0 of repayment_list.
     */
    private RepaymentDetailActivity firstDetail() throws InterruptedException {
        RepaymentActivity list = repayments("20481");
        ((ViewGroup) list.findViewById(R.id.repayment_list)).getChildAt(0).performClick();
        return open(RepaymentDetailActivity.class, started(list, RepaymentDetailActivity.class));
    }

    /**
     * A missing id or a view that is not a TextView fails the test here.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theWhiteBillPageListsTheMembersRepayments() throws Exception {
        // Member 20481's list has three row views, a total line, and a second row with its own
        // amount and shop.
        RepaymentActivity list = repayments("20481");
        ViewGroup rows = list.findViewById(R.id.repayment_list);
        assertEquals(3, rows.getChildCount());
        assertEquals("累计还款 ¥1,872.50", text(list, R.id.repayment_total));
        assertEquals("¥522.50", ((TextView) rows.getChildAt(1).findViewById(R.id.repayment_amount)).getText().toString());
        assertEquals("昆明北京路店", ((TextView) rows.getChildAt(1).findViewById(R.id.repayment_shop)).getText().toString());
        // The query is compared whole, so another parameter order or an extra parameter fails this
        // check.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/api/repayment/list")
                && r.query().equals("ch999MemberID=20481&signTicket=ticket-20481")));
    }

    @Test
    public void aRepaymentRowOpensItsDetail() throws Exception {
        // The first row passes repayNo and shopId as string extras. Principal ¥1,000.00 plus
        // interest ¥45.00 gives the amount of ¥1,045.00 shown.
        RepaymentDetailActivity detail = firstDetail();
        assertEquals("HK20261201001", detail.getIntent().getStringExtra("repayNo"));
        assertEquals("12", detail.getIntent().getStringExtra("shopId"));
        assertEquals("¥1,045.00", text(detail, R.id.repayment_detail_amount));
        assertEquals("还款成功", text(detail, R.id.repayment_detail_status));
        assertEquals("¥1,000.00", text(detail, R.id.repayment_detail_principal));
        assertEquals("¥45.00", text(detail, R.id.repayment_detail_interest));
        assertEquals("银行卡还款（尾号 6688）", text(detail, R.id.repayment_detail_pay_way));
    }

    @Test
    public void theDetailOpensTheRepaymentsSubsidiaryEntries() throws Exception {
        RepaymentDetailActivity detail = firstDetail();
        // The subsidiary entry forwards the same repayNo and shopId; the intent is checked before
        // a screen is built from it.
        detail.findViewById(R.id.repayment_detail_subsidiary).performClick();
        Intent intent = started(detail, RepaymentSubsidiaryActivity.class);
        assertEquals("HK20261201001", intent.getStringExtra("repayNo"));
        assertEquals("12", intent.getStringExtra("shopId"));
        // The screen built from that intent lists two entries; the second is read by its bill line
        // and by its principal and interest line.
        ViewGroup rows = open(RepaymentSubsidiaryActivity.class, intent).findViewById(R.id.repayment_subsidiary_list);
        assertEquals(2, rows.getChildCount());
        assertEquals("2026年11月账单 第2/6期", ((TextView) rows.getChildAt(1).findViewById(R.id.subsidiary_bill)).getText().toString());
        assertEquals("本金 ¥500.00　利息 ¥22.50", ((TextView) rows.getChildAt(1).findViewById(R.id.subsidiary_amounts)).getText().toString());
    }

    /** The presenter reports each load under the type its caller gave: the entity on success, the backend's message on failure. */
    @Test
    public void aListLoadReportsUnderItsTypeAndAFailureReachesOnFail() throws Exception {
        // Member 20490's list load fails: the backend's message becomes the latest message and no
        // rows are added.
        RepaymentActivity list = repayments("20490");
        assertEquals("还款记录查询失败，请稍后再试", latestMessage());
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.repayment_list)).getChildCount());

        // Each report is recorded as the type followed by either the row count or the error, so
        // the list shows which type reached which callback.
        List<String> reports = new ArrayList<>();
        RepaymentPresenter.RepaymentCallback record = new RepaymentPresenter.RepaymentCallback() {
            @Override
            public void onSuccess(int type, Object data) {
                reports.add(type + " " + ((RepaymentsEntity) data).getList().size() + " rows");
            }

            @Override
            public void onFail(int type, String error) {
                reports.add(type + " " + error);
            }
        };
        // Type 7 is loaded while 20490 is still logged in and is settled before the login changes,
        // so it fails; type 8, loaded as 20481, succeeds with three rows.
        new RepaymentPresenter(list, record).loadRepayments(7);
        backend.settle();
        Backend.login("20481", "shopper", "ticket-20481");
        new RepaymentPresenter(list, record).loadRepayments(8);
        backend.settle();
        // The presenter passes back the caller's type unchanged: 7 with the failure, 8 with the
        // success.
        assertEquals(List.of("7 还款记录查询失败，请稍后再试", "8 3 rows"), reports);
    }

    /** A detail or subsidiary load that fails shows nothing and leaves the screen as it was. */
    @Test
    public void failedDetailAndSubsidiaryLoadsLeaveTheScreensAsTheyWere() throws Exception {
        // Routes by the short names repaymentDetail and repaymentSubsidiary with a Bundle and
        // skips the list, for repayNo HK20260101999.
        main = open(MainActivity.class, Backend.agreedMain().getIntent());
        Backend.login("20481", "shopper", "ticket-20481");
        Bundle extras = new Bundle();
        extras.putString("repayNo", "HK20260101999");
        extras.putString("shopId", "12");
        // Taken before either load, so the last check shows that neither failure posted a new
        // message.
        String before = latestMessage();
        new Router.RouterBuilder().url("repaymentDetail").bundle(extras).context(main).go();
        RepaymentDetailActivity detail = open(RepaymentDetailActivity.class, started(main, RepaymentDetailActivity.class));
        new Router.RouterBuilder().url("repaymentSubsidiary").bundle(extras).context(main).go();
        RepaymentSubsidiaryActivity subsidiary = open(RepaymentSubsidiaryActivity.class, started(main, RepaymentSubsidiaryActivity.class));
        // Both loads reached the backend and got 404, so the empty views below come from failed
        // loads and not from loads that were never sent.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/api/repayment/detail") && r.status() == 404));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/api/repayment/subsidiaries") && r.status() == 404));
        // The amount and number views stay empty, so the detail set none of its fields.
        assertEquals("", text(detail, R.id.repayment_detail_amount));
        assertEquals("", text(detail, R.id.repayment_detail_no));
        assertEquals(0, ((ViewGroup) subsidiary.findViewById(R.id.repayment_subsidiary_list)).getChildCount());
        assertEquals(before, latestMessage());
    }
}
