/*
 * Drives the shell's remaining screens against a backend class rule fed from start-data. A typical
 * test builds the main screen, waits with backend.settle, clicks through a screen, and then checks
 * two things: the requests the backend recorded, and the intents the screen started, read through
 * started(...) or the activity shadow. Each test takes the controllers it built to destroy. Shared
 * state a test changes, such as the agreement flag or the logged-in member, is set back before it
 * ends, so later tests start agreed and logged out.
 */
package ch999.app.UI.View;

import static com.ch999.payment.PaymentCounterTest.started;
import static com.ch999.user.AccountViews.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.R;
import ch999.app.UI.service.LocalBeaconService;

import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.product.view.activity.ProductActivity;
import com.ch999.user.LoginActivity;

import config.PreferenceUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;

import backend.MallBackend;

/**
 * The app shell's remaining screens: the bug report, the test page with its links, the router base page, the main
 * screen's beacon service, and the main screen's first start in the process (privacy services, the member's device).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShellScreensTest {
    /**
     * Built once for the whole class, so every test here talks to the same backend and sees all
     * requests recorded so far.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Test
    public void bugReportIsSentAndTheAppRestarts() throws Exception {
        // The main screen is started and settled first, so the app's start-up requests are
        // answered before the report screen is built.
        ActivityController<MainActivity> main = Backend.agreedMain();
        backend.settle();
        // The error extra is the text the report sends; the query check below expects it right
        // after 错误日志.
        Intent intent = new Intent(JiujiApplication.instance, ReportBugActivity.class).putExtra("error", "java.lang.IllegalStateException: test");
        ActivityController<ReportBugActivity> report = Robolectric.buildActivity(ReportBugActivity.class, intent).setup();
        report.get().findViewById(R.id.btn_report).performClick();
        backend.settle();
        // Takes the first recorded request whose path ends in UserCenter.aspx; orElseThrow fails
        // the test if the report sent none.
        MallBackend.Recorded sent = backend.requests().stream().filter(r -> r.path().endsWith("/app/2_0/UserCenter.aspx")).findFirst().orElseThrow();
        // The recorded query is URL-encoded, so it is decoded before matching; the raw query is
        // the failure message.
        assertTrue(sent.query(), Uri.decode(sent.query()).contains("act=opinions"));
        assertTrue(Uri.decode(sent.query()).contains("错误日志java.lang.IllegalStateException: test"));
        assertEquals("正在重启...", latestMessage());
        assertNotNull(started(report.get(), MainActivity.class));
        assertTrue(report.get().isFinishing());
        report.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void testPageLinksGoThroughTheRouterBasePage() throws Exception {
        ActivityController<MainActivity> main = Backend.agreedMain();
        backend.settle();
        // The test page is built from the intent the main screen actually started, so the "from"
        // extra checked next went through a real start.
        TestActivity.start(main.get(), "main");
        ActivityController<TestActivity> test = Robolectric.buildActivity(TestActivity.class, started(main.get(), TestActivity.class)).setup();
        assertEquals("main", test.get().getIntent().getStringExtra("from"));

        // 商品 opens the product screen; 购物车 sends the app's route intent with the login link.
        test.get().findViewById(R.id.btn_product).performClick();
        assertNotNull(started(test.get(), ProductActivity.class));
        test.get().findViewById(R.id.btn_cart).performClick();
        // The cart button's intent is read from the started-activity queue and resolved through
        // the package manager, which checks that the app's action is declared for
        // RouterBaseActivity.
        Intent route = shadowOf(test.get()).getNextStartedActivity();
        assertEquals(test.get().getString(R.string.intent_action_9ji), route.getAction());
        ResolveInfo answers = test.get().getPackageManager().resolveActivity(route, 0);
        assertEquals(RouterBaseActivity.class.getName(), answers.activityInfo.name);

        // With the agreement accepted, the router base page opens the link's screen and closes.
        ActivityController<RouterBaseActivity> base = Robolectric.buildActivity(RouterBaseActivity.class, route).setup();
        assertNotNull(started(base.get(), LoginActivity.class));
        assertTrue(base.get().isFinishing());
        base.pause().stop().destroy();

        // Before the agreement the link goes to the splash screen, which keeps it for later.
        PreferenceUtils.putBoolean("AgreementAcceptance", false);
        base = Robolectric.buildActivity(RouterBaseActivity.class, route).setup();
        Intent splash = started(base.get(), SplashActivity.class);
        assertEquals("https://m.shop.example/login", splash.getStringExtra("router"));
        // The splash gets the link in "router" and a true "url" flag, which together let it open
        // the link after the agreement.
        assertTrue(splash.getBooleanExtra("url", false));
        PreferenceUtils.putBoolean("AgreementAcceptance", true);
        base.pause().stop().destroy();

        // Buttons without a case (消息中心) open nothing.
        test.get().findViewById(R.id.btn_msgcenter).performClick();
        // A null next intent means the click started no activity at all.
        assertNull(shadowOf(test.get()).getNextStartedActivity());
        test.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void firstStartStoresThePrivacyServiceAndTheMembersDevice() throws Exception {
        // isFirstStart is static, so it is set on null. Forcing it true makes this build take the
        // first-start path no matter what earlier tests in the process did.
        java.lang.reflect.Field first = MainActivity.class.getDeclaredField("isFirstStart");
        first.setAccessible(true);
        first.set(null, true);
        // The member is logged in before the main screen is built, so the first start has a member
        // whose device it can save.
        Backend.login("20481", "小林", "ticket-20481");
        ActivityController<MainActivity> main = Backend.agreedMain();
        backend.settle();
        assertEquals("隐私服务协议", PreferenceUtils.getString("private_policy_title", ""));
        assertEquals("https://m.shop.example/privacy/service", PreferenceUtils.getString("private_policy_link", ""));
        assertTrue(backend.requests().stream().anyMatch(r -> r.method().equals("POST") && r.path().equals("/web/api/member/saveUserDevice/v1")));
        main.pause().stop().destroy();
        // Clears the stored member so later tests do not start logged in.
        com.ch999.jiujibase.data.BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    @Test
    public void beaconServiceLoadsTheListAndStopsWithNoBeaconInRange() throws Exception {
        ActivityController<MainActivity> main = Backend.agreedMain();
        backend.settle();
        Intent start = null;
        // Drains every service start the application recorded and keeps the last one aimed at
        // LocalBeaconService; starts of other services and component-less intents are skipped.
        for (Intent i; (i = shadowOf(JiujiApplication.instance).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(LocalBeaconService.class.getName())) start = i;
        }
        assertNotNull("MainActivity starts the beacon service", start);
        // create and then startCommand (flags 0, start id 1) run the service the way the system
        // would after that start.
        ServiceController<LocalBeaconService> service = Robolectric.buildService(LocalBeaconService.class, start).create().startCommand(0, 1);
        backend.settle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/web/api/lbs/beaconInfo/list")));
        // With the list answered and nothing in range, the service must stop itself and must never
        // report a beacon event.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(backend.requests().stream().noneMatch(r -> r.path().endsWith("/lbs/beaconEvent/report")));
        service.destroy();
        main.pause().stop().destroy();
    }

    /** A lottery share's tap asks for the lottery at once, with no swipe check. */
    @Test
    public void aLotteryShareAsksForTheLotteryWithNoCheck() throws Exception {
        ShareData data = new ShareData("分享", 3);
        data.setUrl("https://m.shop.example/lottery/L2024");
        data.setLotteryId("L2024");
        ActivityController<MyShareActivity> share = Robolectric.buildActivity(MyShareActivity.class,
                new Intent(JiujiApplication.instance, MyShareActivity.class).putExtra("data", data)).setup();
        // The copy item is the tap that must send the lottery request.
        share.get().findViewById(com.ch999.jiujibase.R.id.item_share_copy).performClick();
        backend.settle();
        // The query must be exactly the lottery id as actCode plus shareType=2, with no other
        // parameters.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().endsWith("/lottery/share/v3") && r.query().equals("actCode=L2024&shareType=2")));
        // No image-code request may appear, so no swipe check was asked for before the lottery.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path().endsWith("/validation/api/image/getCode")));
    }
}
