/*
 * Reaches PayMentActivity in two ways: through the phone recharge after logging in, or by routing
 * a counter link from a bare activity. From there it drives the pay methods, the white bill's
 * instalments, the help-pay dialog, the countdown and the pay success page. open builds, sets up
 * and settles each screen; started takes the intent of the screen a step launched, from either the
 * activity's or the application's queue. Checks read views, the latest message and the shared
 * backend's recorded requests by path, query or body, and every controller is destroyed newest
 * first after each test.
 */
package com.ch999.payment;

import static ch999.app.UI.Views.findText;
import static com.ch999.user.AccountViews.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;

import com.ch999.cart.CommitOrderSuccessActivity;
import com.ch999.user.ToolsViews;
import com.ch999.user.view.RechargeablePhoneActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The pay counter reached from the phone recharge, its pay methods, the white bill's instalments and the pay success page. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentCounterTest {
    /**
     * A ClassRule, so all tests share one backend and its recorded requests.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume before the backend settles,
        // so the screen's first loads are answered before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        // Controllers sit newest first, so later screens are torn down before the ones that
        // started them.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** The newest screen of that class started from the activity or the application. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent found = null;
        // Both queues are drained fully and each match overwrites found, so the newest matching
        // intent wins. Intents without a component are skipped. Because the application queue is
        // read second, a match there overrides one from the activity, and drained intents can't be
        // found by a later call.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        assertNotNull(screen.getSimpleName() + " was not started", found);
        return found;
    }

    /** The counter as the phone recharge opens it after ordering 100元 for 13800138000. */
    private PayMentActivity counterFromRecharge() throws Exception {
        // Only the intent of Backend.agreedMain() is reused; open builds a fresh MainActivity from
        // it.
        MainActivity main = open(MainActivity.class, Backend.agreedMain().getIntent());
        backend.settle(3000);
        Backend.login("20481", "shopper", "ticket-20481");
        main.findViewById(ch999.app.UI.R.id.iv_tab_5).performClick();
        backend.settle();
        // On the fifth tab's function grid, 话费充值 (phone recharge) opens the recharge screen.
        ToolsViews.tap(main.findViewById(com.ch999.user.R.id.mly_function), "话费充值");
        RechargeablePhoneActivity recharge = open(RechargeablePhoneActivity.class, started(main, RechargeablePhoneActivity.class));
        ((TextView) recharge.findViewById(com.ch999.user.R.id.et_phone)).setText("13800138000");
        // Settling after typing the number lets any request the typing starts finish before an
        // amount is chosen.
        backend.settle();
        ToolsViews.tap(recharge.findViewById(com.ch999.user.R.id.rv_recharge), "100元");
        recharge.findViewById(com.ch999.user.R.id.tv_recharge).performClick();
        // Settling lets the recharge order be placed before the counter intent is looked for; the
        // counter is keyed by the orderNo extra.
        backend.settle();
        Intent counter = started(recharge, PayMentActivity.class);
        assertEquals("R2026121601", counter.getStringExtra("orderNo"));
        return open(PayMentActivity.class, counter);
    }

    /** The counter as an order's pay button or a web link opens it (trade/counter/:type/:orderNo). */
    private PayMentActivity counterByLink() throws InterruptedException {
        // A plain Activity is just a context for the router. The link follows
        // trade/counter/:type/:orderNo, here type 6 and the recharge order's number.
        Activity from = open(Activity.class, new Intent());
        com.github.mzule.activityrouter.router.Routers.open(from, android.net.Uri.parse("https://m.shop.example/trade/counter/6/R2026121601"), null);
        return open(PayMentActivity.class, started(from, PayMentActivity.class));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the pay method row whose text starts with the method's name. */
    public static void choose(PayMentActivity counter, String method) {
        RadioGroup methods = counter.findViewById(R.id.pay_methods);
        for (int i = 0; i < methods.getChildCount(); i++) {
            // Every row whose text starts with the name is clicked, not only the first.
            if (((TextView) methods.getChildAt(i)).getText().toString().startsWith(method)) methods.getChildAt(i).performClick();
        }
    }

    @Test
    public void rechargeOpensTheCounterAndTheBalancePaysIt() throws Exception {
        PayMentActivity counter = counterFromRecharge();
        assertEquals("¥100.00", text(counter, R.id.pay_price));
        // Hours 00 and minutes 29 fit the data's 1799 seconds left, which is 0 h 29 min 59 s.
        assertEquals("00", text(counter, R.id.hour_pay_tv));
        assertEquals("29", text(counter, R.id.minutes_pay_tv));
        // The count is compared as text, so a failure shows the actual number of methods.
        assertEquals("4 methods", ((RadioGroup) counter.findViewById(R.id.pay_methods)).getChildCount() + " methods");
        choose(counter, "余额支付");
        ((TextView) counter.findViewById(R.id.pay_password)).setText("123456");
        counter.findViewById(R.id.pay_submit).performClick();
        backend.settle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/web/api/order/paymentByCoinOrBalance/v1")));
        CommitOrderSuccessActivity success = open(CommitOrderSuccessActivity.class, started(counter, CommitOrderSuccessActivity.class));
        assertEquals("支付成功", text(success, com.ch999.cart.R.id.tv_order_pay_state));
        assertEquals("¥100.00", text(success, com.ch999.cart.R.id.tv_order_Price));
        assertEquals("支付方式：余额支付", text(success, com.ch999.cart.R.id.tv_pay_type));
        // The counter finishes once the success page is started.
        assertTrue(counter.isFinishing());
    }

    @Test
    public void whiteBillListsInstalmentsAndPaysTheChosenOne() throws Exception {
        PayMentActivity counter = counterByLink();
        choose(counter, "白条分期");
        // With the white bill chosen, submitting opens the instalment screen instead of paying.
        counter.findViewById(R.id.pay_submit).performClick();
        WhiteBillPaymentActivity whiteBill = open(WhiteBillPaymentActivity.class, started(counter, WhiteBillPaymentActivity.class));
        android.view.ViewGroup stages = whiteBill.findViewById(R.id.white_bill_stages);
        assertEquals(3, stages.getChildCount());
        assertNotNull(findText(stages, "¥17.50 × 6期"));
        // The second option is picked, and the request below carries fenQiNum=6, so that option is
        // the 6-period one.
        stages.getChildAt(1).performClick();
        whiteBill.findViewById(R.id.white_bill_submit).performClick();
        backend.settle();
        // contains is used, so other query fields of the pay request are not pinned.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/app/3_0/PayHandler.ashx") && r.query().contains("fenQiNum=6")));
        CommitOrderSuccessActivity success = open(CommitOrderSuccessActivity.class, started(whiteBill, CommitOrderSuccessActivity.class));
        assertEquals("支付方式：白条分期 6期", text(success, com.ch999.cart.R.id.tv_pay_type));
        // 查看订单 opens the paid order's detail
        success.findViewById(com.ch999.cart.R.id.tv_left_button).performClick();
        // The order detail must be started with the paid order's number as orderId.
        assertEquals("R2026121601", started(success, com.ch999.order.OrderActivity.class).getStringExtra("orderId"));
    }

    /** 找人代付: the order's pay-for-me request shown, its link copied for the friend who pays. */
    @Test
    public void helpPayShowsTheRequestAndCopiesItsLink() throws Exception {
        PayMentActivity counter = counterByLink();
        counter.findViewById(R.id.pay_help).performClick();
        // The help-pay request is answered before the dialog is read.
        backend.settle();
        android.app.Dialog help = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // One text, three lines: the request title, the amount, and the link carrying the order's
        // subtoken.
        assertNotNull(findText(help.getWindow().getDecorView(), "帮我付一下话费充值 100元\n代付金额：¥100.00\nhttps://m.shop.example/trade/helpPay?subtoken=HP-R2026121601"));
        findText(help.getWindow().getDecorView(), "复制链接").performClick();
        assertEquals("https://m.shop.example/trade/helpPay?subtoken=HP-R2026121601", ((android.content.ClipboardManager) counter
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制，发给好友即可代付", latestMessage());
    }

    /** The pay success page asks the paid order's pay state (id and type) and shows it; 再来一单 puts its product back
     *  into the basket. */
    @Test
    public void paidOrderShowsItsPayStateAndItsProductGoesBackIntoTheBasket() throws Exception {
        Activity from = open(Activity.class, new Intent());
        // Type 1 and order 5010001 come back in the pay-state query below as type=1 and
        // id=5010001.
        com.github.mzule.activityrouter.router.Routers.open(from, android.net.Uri.parse("https://m.shop.example/trade/counter/1/5010001"), null);
        PayMentActivity counter = open(PayMentActivity.class, started(from, PayMentActivity.class));
        choose(counter, "白条分期");
        counter.findViewById(R.id.pay_submit).performClick();
        WhiteBillPaymentActivity whiteBill = open(WhiteBillPaymentActivity.class, started(counter, WhiteBillPaymentActivity.class));
        ((android.view.ViewGroup) whiteBill.findViewById(R.id.white_bill_stages)).getChildAt(1).performClick();
        whiteBill.findViewById(R.id.white_bill_submit).performClick();
        backend.settle();
        CommitOrderSuccessActivity success = open(CommitOrderSuccessActivity.class, started(whiteBill, CommitOrderSuccessActivity.class));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/web/api/order/OrderCallback/v1") && r.query().equals("id=5010001&type=1")));
        assertEquals("订单 5010001 已付款，我们将尽快为您发货", text(success, com.ch999.cart.R.id.tv_result_hint));
        // The right button is 再来一单; it posts the order's product to the basket with count 1.
        success.findViewById(com.ch999.cart.R.id.tv_right_string).performClick();
        backend.settle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/web/api/tmpBasket/add/v1") && r.body().equals("ppid=71234&count=1")));
        assertEquals("已加入购物车", latestMessage());
    }

    private static int remaining(PayMentActivity counter) {
        // Converts the three countdown texts to seconds, e.g. 00, 29, 59 gives 0×3600 + 29×60 + 59
        // = 1799.
        return Integer.parseInt(text(counter, R.id.hour_pay_tv)) * 3600 + Integer.parseInt(text(counter, R.id.minutes_pay_tv)) * 60
                + Integer.parseInt(text(counter, R.id.seconds_pay_tv));
    }

    @Test
    public void remainingTimeCountsDownAndAnExpiredOrderCannotBePaid() throws Exception {
        PayMentActivity counter = counterByLink();
        int left = remaining(counter);
        // The lower bound leaves room for up to 19 seconds of countdown used while the counter was
        // opened.
        assertTrue(left + " s left of the data's 1799", left > 1780 && left <= 1799);
        // Idling the main looper by one second must step the countdown by exactly one second, with
        // submit still enabled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(left - 1, remaining(counter));
        assertTrue(counter.findViewById(R.id.pay_submit).isEnabled());
        // Idling all remaining seconds brings the countdown to zero.
        ShadowLooper.idleMainLooper(left, TimeUnit.SECONDS);
        assertEquals("00:00:00", text(counter, R.id.hour_pay_tv) + ":" + text(counter, R.id.minutes_pay_tv) + ":" + text(counter, R.id.seconds_pay_tv));
        assertEquals("订单已超时，请重新下单", text(counter, R.id.pay_the_remain_tv));
        // At zero the expiry text replaces the remaining time and submit is disabled.
        assertFalse(counter.findViewById(R.id.pay_submit).isEnabled());
    }

    /** The data's selected method is chosen first; each method pays its own way and only the balance shows the password. */
    @Test
    public void theChosenMethodDecidesHowTheOrderIsPaid() throws Exception {
        PayMentActivity counter = counterByLink();
        RadioGroup methods = counter.findViewById(R.id.pay_methods);
        // The checked radio button shows the method the data marks as selected, which starts with
        // 支付宝.
        assertTrue(((TextView) methods.findViewById(methods.getCheckedRadioButtonId())).getText().toString().startsWith("支付宝"));
        assertEquals(android.view.View.GONE, counter.findViewById(R.id.pay_password).getVisibility());
        // Alipay: the backend's pay order goes to the Alipay stand-in, which answers cancelled; the order stays unpaid
        counter.findViewById(R.id.pay_submit).performClick();
        backend.settle();
        // payType=1 in the query marks the request as made for 支付宝.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/app/3_0/PayHandler.ashx") && r.query().contains("payType=1")));
        assertEquals("支付已取消", latestMessage());
        assertFalse(counter.isFinishing());
        // WeChat: no WeChat app, so no pay order is asked for
        choose(counter, "微信支付");
        counter.findViewById(R.id.pay_submit).performClick();
        backend.settle();
        assertEquals("您还未安装微信客户端", latestMessage());
        // No WxPayHandler request at all: the missing WeChat app is caught before the backend is
        // asked.
        assertFalse(backend.requests().stream().anyMatch(r -> r.path().equals("/app/3_0/WxPayHandler.ashx")));
        // the balance needs the pay password before anything is paid
        choose(counter, "余额支付");
        assertEquals(android.view.View.VISIBLE, counter.findViewById(R.id.pay_password).getVisibility());
        // Submitting with an empty password only shows the prompt; the counter does not finish.
        counter.findViewById(R.id.pay_submit).performClick();
        assertEquals("请输入支付密码", latestMessage());
        assertFalse(counter.isFinishing());
    }

    @Test
    public void whiteBillWithoutAChosenInstalmentIsNotPaid() throws Exception {
        PayMentActivity counter = counterByLink();
        choose(counter, "白条分期");
        counter.findViewById(R.id.pay_submit).performClick();
        WhiteBillPaymentActivity whiteBill = open(WhiteBillPaymentActivity.class, started(counter, WhiteBillPaymentActivity.class));
        // Settling before counting means the instalment screen's own loads are already included in
        // before.
        backend.settle();
        int before = backend.requests().size();
        whiteBill.findViewById(R.id.white_bill_submit).performClick();
        backend.settle();
        assertEquals("请选择分期期数", latestMessage());
        // An unchosen instalment sends no request at all.
        assertEquals(before, backend.requests().size());
        assertFalse(whiteBill.isFinishing());
    }
}
