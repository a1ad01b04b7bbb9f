/*
 * Drives the app's screens under Robolectric in one long test. start() calls one private step
 * method per area in a fixed order; each step builds activities with Robolectric.buildActivity
 * from the intents the previous screen started, clicks and types into their views, and writes PNGs
 * of what is drawn. The static backend rule records every request: step() prints them after each
 * step line, and requested(), recorded() and the lambdas over backend.requests() search them.
 * Later steps rely on state left by earlier ones: the logged-in member, re-queued intents and
 * controllers passed from one step to the next.
 */
package ch999.app.UI;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import ch999.app.UI.View.CityActivity;
import ch999.app.UI.View.JiujiUpgradeActivity;
import ch999.app.UI.View.MainActivity;
import ch999.app.UI.View.ReportBugActivity;
import ch999.app.UI.View.RouterBaseActivity;
import ch999.app.UI.View.TestActivity;
import com.ch999.user.view.VipClubActivity;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.product.view.activity.ShowPlayActivity;
import com.ch999.product.ProductSearchTest;
import com.ch999.product.view.activity.ProductSearchNewListActivity;
import com.ch999.product.view.activity.ShowPlaySettingActivity;
import com.ch999.product.view.activity.ThreeDActivity;
import config.PreferenceUtils;
import com.ch999.View.ImageGalleryActivity;
import com.ch999.cart.CartConfirmOrderActivity;
import com.ch999.cart.ReceiveAddressSelectAndEditActivity;
import ch999.app.UI.View.SplashActivity;

import com.ch999.topic.NearbyStoresTest;
import com.ch999.topic.view.fragment.AllCityActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.MallBackend;

/**
 * The app's start, run by hand (README "Start the app"): the Application, the splash with its
 * privacy dialog (agreed), then the main screen's tabs, against the backend stand-in answering from
 * -Dstart.data; a PNG of each screen goes to -Dstart.out, each step and request is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF) // the backend's JDK TLS can't start with Conscrypt as first provider
public class AppStart {
    @ClassRule
    public static final Backend backend = new Backend(System.getProperty("start.data", "src/test/resources/start-data"));
    /**
     * Absolute output directory, set once in startOut and read by save(). save writes name +
     * ".png" here with a FileOutputStream, which truncates an existing file, so when a name is
     * used twice in the walk only the later picture is kept on disk.
     */
    private static File out;
    /**
     * Number of recorded requests that step() has already printed. It is static and never reset,
     * so each request is printed exactly once, under the first step line after it was recorded.
     * With 12 requests recorded and printed at 9, the next step prints entries 9, 10 and 11 and
     * leaves printed at 12.
     */
    private static int printed;
    /** The chat server stand-in the member's IM session connects to (its settings im.host/im.port set). */
    private static chatserver.ChatServer chatServer;

    /**
     * Runs inside the backend rule and before start(). The chat server is started and its settings
     * are copied into system properties before any activity is built, so app code that reads those
     * properties during start-up finds this server. mkdirs returns false when the directory
     * already exists; the result is ignored, and a directory that cannot be created only shows up
     * later as a FileOutputStream failure in save().
     */
    @BeforeClass
    public static void startOut() throws Exception {
        out = new File(System.getProperty("start.out", "target/start")).getAbsoluteFile();
        out.mkdirs();
        System.out.println("step: backend answering from " + System.getProperty("start.data", "src/test/resources/start-data"));
        chatServer = new chatserver.ChatServer();
        chatServer.start(new File(System.getProperty("chat.data", "src/test/resources/chat-data")));
        chatServer.settings().forEach(System::setProperty);
        System.out.println("step: chat server answering from " + System.getProperty("chat.data", "src/test/resources/chat-data")
                + " " + chatServer.settings());
    }

    /**
     * Stops the chat server and clears exactly the property keys that startOut set from its
     * settings, so a later test class in the same JVM does not inherit them. This reads
     * chatServer, so if startOut threw before assigning it, chatServer is null here and this
     * method throws too.
     */
    @AfterClass
    public static void stopChat() throws Exception {
        chatServer.stop();
        chatServer.settings().keySet().forEach(System::clearProperty);
    }

    @Test
    public void start() throws Exception {
        step("application " + RuntimeEnvironment.getApplication().getClass().getSimpleName() + " created");
        // setup() takes the splash through create, start, resume and visible. After settle, the
        // most recent dialog is the privacy dialog. It is saved from its own window, because a
        // dialog is not drawn as part of the activity's decor view.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        save(splash.get().getWindow().getDecorView(), "splash");
        Dialog dialog = ShadowDialog.getLatestDialog();
        save(dialog.getWindow().getDecorView(), "splash-privacy-dialog");
        step("splash shown");
        Views.findText(dialog.getWindow().getDecorView(), "同意").performClick();
        // Runs every queued UI task, delayed ones included, so anything the agree tap posted with
        // a delay runs now and the splash's next activity is already in the started-activity queue
        // read below.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        step("agree");

        // getNextStartedActivity pops the first intent the splash started. It is handed unchanged
        // to MainActivity's controller, so any extras the splash put on it reach the main screen
        // as they would on a device.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        settle();
        loginByPassword(main.get());
        shot(main.get(), "main-home");
        // tabs and ids are parallel arrays. Index 0 taps iv_tab_2 and saves main-category, index 1
        // taps iv_tab_4 for main-cart, and index 2 taps iv_tab_5 for main-user-center. A new tab
        // needs an entry in both arrays, or ids[i] fails.
        String[] tabs = {"category", "cart", "user-center"};
        int[] ids = {R.id.iv_tab_2, R.id.iv_tab_4, R.id.iv_tab_5};
        for (int i = 0; i < tabs.length; i++) {
            main.get().findViewById(ids[i]).performClick();
            settle();
            shot(main.get(), "main-" + tabs[i]);
        }
        upgrade(main.get());
        userSettings(main.get());
        stores(main.get());
        cartWithProducts(main.get());
        receiveAddress(confirmOrder(main.get()));
        imageGallery(main.get());
        imageGallerySave(main.get());
        productSearch(main.get());
        showPlay();
        productDetail(main.get());
        ActivityController<com.ch999.product.view.activity.ProductDetailActivity> detail = cartDetail(main.get());
        productSide(detail.get());
        productRepair(main.get(), detail.get());
        productComments(detail.get());
        // The shared product detail is torn down only after the last of the three steps that use
        // it; the product steps that follow open their own detail pages through productPage or
        // ProductDialogsTest.
        detail.pause().stop().destroy();
        productDialogs(main.get());
        productJobs(main.get());
        productSales(main.get());
        productCommentJobs(main.get());
        productBrowse(main.get());
        showPlaySettings(main.get());
        account(main.get());
        loginScreens(main.get());
        checkCodeAndStaffLogin(main.get());
        coupons(main.get());
        vipClub(main.get());
        vipClubJobs(main.get());
        tools(main.get());
        evaluateCenter(main);
        orderEvaluate(main.get());
        newEvaluation(main.get());
        orderList(main.get());
        orderJobs(main.get());
        payment(main.get());
        helpPay(main.get());
        cartJobs(main.get());
        checkoutJobs(main.get());
        // payPassword returns the white bill page still resumed. Each finance step below takes
        // that controller, works from its entries, destroys only the screens it opened itself, and
        // leaves the page for the next step until financeRecords is done.
        ActivityController<com.ch999.finance.activity.BaitiaoDetailActivity> whiteBill = payPassword(main.get());
        credit(whiteBill);
        bills(whiteBill);
        billPay(whiteBill);
        repayments(whiteBill);
        bankCards(whiteBill);
        bankCardAddAndUpdate(whiteBill);
        financeRecords(whiteBill);
        whiteBill.pause().stop().destroy();
        msgCenter(main.get());
        storeMap(main.get());
        storeDetail(main.get());
        storeServices(main.get());
        news(main.get());
        topics(main.get());
        topicEvent(main.get());
        homeAndShell(main.get());
        homeFloors(main.get());
        shellJobs(main.get());
        live(main.get());
        liveJobs(main.get());
        chat(main.get());
        chatJobs(main.get());
        exclusiveChat(main.get());
        conversations(main.get());
        imSync(main.get());
        userInfo(main.get());
        profileJobs(main.get());
        // Main is destroyed first, then the splash: the reverse of the order in which they were
        // built.
        main.pause().stop().destroy();
        splash.pause().stop().destroy();
        step("done, screens in " + out);
    }

    /** The user centre's 商城白条 item, with no pay password yet (checkHavePayPwd false), opens the pay password
     *  screen (flag 0, isBaitiao): code, password, saved, then the white bill's page; its 修改支付密码 row opens the
     *  change mode (flag 1): mismatched entries refused, then changed; 忘记密码 opens the recovery (flag 2), which
     *  verifies the phone in its fragment first, then sets the password with the SMS code. */
    private static ActivityController<com.ch999.finance.activity.BaitiaoDetailActivity> payPassword(MainActivity main) throws Exception {
        // The user centre tab is selected first so that tapItem finds the 商城白条 entry in main's
        // decor view. Each screen that follows is built from the intent the screen before it
        // started. started() empties that activity's queue and returns the last intent for the
        // class, so a tap that started nothing passes null to buildActivity.
        main.findViewById(R.id.iv_tab_5).performClick();
        settle();
        com.ch999.finance.PayPasswordViews.tapItem(main.getWindow().getDecorView(), "商城白条");
        settle();
        step("user centre's 商城白条 tapped");
        ActivityController<com.ch999.finance.activity.PayPasswordActivity> set = Robolectric.buildActivity(
                com.ch999.finance.activity.PayPasswordActivity.class, started(main, com.ch999.finance.activity.PayPasswordActivity.class)).setup();
        settle();
        shot(set.get(), "paypwd-set");
        set.get().findViewById(com.ch999.finance.R.id.tv_getcode).performClick();
        settle();
        // The button text is read after the tap has settled, so the line shows the countdown's
        // running label rather than the idle one.
        step("获取验证码 tapped, the button counts down: " + ((TextView) set.get().findViewById(com.ch999.finance.R.id.tv_getcode)).getText());
        com.ch999.finance.PayPasswordViews.type(set.get(), com.ch999.finance.R.id.et_code, "246810");
        com.ch999.finance.PayPasswordViews.type(set.get(), com.ch999.finance.R.id.et_new_pwd, "135790");
        settle();
        shot(set.get(), "paypwd-set-filled");
        set.get().findViewById(com.ch999.finance.R.id.btn_save).performClick();
        settle();
        // ProductCommentsTest.latestMessage() is the walk's shared way to read what the app last
        // showed the user; isFinishing shows whether saving closed the form.
        step("保存 tapped, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage() + ", screen finishing: " + set.get().isFinishing());
        // The bill page is built from the intent the set screen started when saving succeeded. The
        // set screen is destroyed only after that, so its queue is read first.
        ActivityController<com.ch999.finance.activity.BaitiaoDetailActivity> bill = Robolectric.buildActivity(
                com.ch999.finance.activity.BaitiaoDetailActivity.class, started(set.get(), com.ch999.finance.activity.BaitiaoDetailActivity.class)).setup();
        set.pause().stop().destroy();
        settle();
        shot(bill.get(), "paypwd-baitiao-detail");
        Views.findText(bill.get().getWindow().getDecorView(), "修改支付密码").performClick();
        ActivityController<com.ch999.finance.activity.PayPasswordActivity> change = Robolectric.buildActivity(
                com.ch999.finance.activity.PayPasswordActivity.class, started(bill.get(), com.ch999.finance.activity.PayPasswordActivity.class)).setup();
        settle();
        shot(change.get(), "paypwd-change");
        // Change mode: the old password is the one just set, and the confirmation differs from the
        // new password in its last digit, so the first save is refused.
        com.ch999.finance.PayPasswordViews.type(change.get(), com.ch999.finance.R.id.et_old_pwd, "135790");
        com.ch999.finance.PayPasswordViews.type(change.get(), com.ch999.finance.R.id.et_new_pwd, "112233");
        com.ch999.finance.PayPasswordViews.type(change.get(), com.ch999.finance.R.id.et_confirm_pwd, "112234");
        settle();
        // No settle runs between this tap and the read below, so the printed message is what the
        // tap produced at once, before any backend answer.
        change.get().findViewById(com.ch999.finance.R.id.btn_save).performClick();
        step("保存 tapped with mismatched entries, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
        // Only the confirmation is typed again, now matching the new password; the old and new
        // fields keep their text.
        com.ch999.finance.PayPasswordViews.type(change.get(), com.ch999.finance.R.id.et_confirm_pwd, "112233");
        settle();
        shot(change.get(), "paypwd-change-filled");
        change.get().findViewById(com.ch999.finance.R.id.btn_save).performClick();
        settle();
        step("保存 tapped, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage() + ", screen finishing: " + change.get().isFinishing());
        change.pause().stop().destroy();
        // The first change screen is already destroyed, so 修改支付密码 is tapped again on the
        // still-living bill page, and the change variable is reused for the new controller.
        Views.findText(bill.get().getWindow().getDecorView(), "修改支付密码").performClick();
        change = Robolectric.buildActivity(com.ch999.finance.activity.PayPasswordActivity.class,
                started(bill.get(), com.ch999.finance.activity.PayPasswordActivity.class)).setup();
        settle();
        change.get().findViewById(com.ch999.finance.R.id.tv_forget_pwd).performClick();
        step("修改支付密码 again, 忘记密码 tapped");
        // 忘记密码 starts a further PayPasswordActivity from the change screen. Recovery first shows
        // the phone verification, whose mobile and code fields are filled and submitted before the
        // form's own code button is tapped.
        ActivityController<com.ch999.finance.activity.PayPasswordActivity> recover = Robolectric.buildActivity(
                com.ch999.finance.activity.PayPasswordActivity.class, started(change.get(), com.ch999.finance.activity.PayPasswordActivity.class)).setup();
        settle();
        shot(recover.get(), "paypwd-phone-verify");
        com.ch999.finance.PayPasswordViews.type(recover.get(), com.ch999.finance.R.id.finance_phone_verify_mobile, "13800138000");
        recover.get().findViewById(com.ch999.finance.R.id.finance_phone_verify_get_code).performClick();
        settle();
        step("phone entered, 获取验证码 tapped, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
        com.ch999.finance.PayPasswordViews.type(recover.get(), com.ch999.finance.R.id.finance_phone_verify_code, "135246");
        recover.get().findViewById(com.ch999.finance.R.id.finance_phone_verify_submit).performClick();
        settle();
        step("code entered, 验证 tapped, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
        shot(recover.get(), "paypwd-recover");
        recover.get().findViewById(com.ch999.finance.R.id.tv_getcode).performClick();
        settle();
        step("the form is back, 获取验证码 tapped");
        com.ch999.finance.PayPasswordViews.type(recover.get(), com.ch999.finance.R.id.et_code, "975310");
        com.ch999.finance.PayPasswordViews.type(recover.get(), com.ch999.finance.R.id.et_new_pwd, "778899");
        settle();
        recover.get().findViewById(com.ch999.finance.R.id.btn_save).performClick();
        settle();
        step("保存 tapped, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage() + ", screen finishing: " + recover.get().isFinishing());
        // recover and change are destroyed, but bill is returned alive: start() passes it to
        // credit, bills, billPay, repayments, bankCards, bankCardAddAndUpdate and financeRecords
        // in turn.
        recover.pause().stop().destroy();
        change.pause().stop().destroy();
        return bill;
    }

    /** From the white bill's page, its row 还款记录: the repayments, the first row's detail and its 还款明细. */
    private static void repayments(ActivityController<com.ch999.finance.activity.BaitiaoDetailActivity> page) throws Exception {
        // Settles before anything else, because the bill page has just come back to the front from
        // the previous finance step.
        settle();
        step("back on the white bill page");
        Views.findText(page.get().getWindow().getDecorView(), "还款记录").performClick();
        step("tap 还款记录");
        ActivityController<com.ch999.finance.activity.RepaymentActivity> list = Robolectric.buildActivity(
                com.ch999.finance.activity.RepaymentActivity.class, started(page.get(), com.ch999.finance.activity.RepaymentActivity.class)).setup();
        settle();
        shot(list.get(), "finance-repayments");
        ((android.view.ViewGroup) list.get().findViewById(com.ch999.finance.R.id.repayment_list)).getChildAt(0).performClick();
        step("tap the first repayment");
        ActivityController<com.ch999.finance.activity.RepaymentDetailActivity> detail = Robolectric.buildActivity(
                com.ch999.finance.activity.RepaymentDetailActivity.class, started(list.get(), com.ch999.finance.activity.RepaymentDetailActivity.class)).setup();
        settle();
        shot(detail.get(), "finance-repayment-detail");
        ((android.view.ViewGroup) detail.get().findViewById(android.R.id.content)).getChildAt(0).scrollTo(0, Integer.MAX_VALUE >> 2);
        shot(detail.get(), "finance-repayment-detail-end"); // the page's end: how and when it was repaid
        detail.get().findViewById(com.ch999.finance.R.id.repayment_detail_subsidiary).performClick();
        step("tap 还款明细");
        ActivityController<com.ch999.finance.activity.RepaymentSubsidiaryActivity> subsidiary = Robolectric.buildActivity(
                com.ch999.finance.activity.RepaymentSubsidiaryActivity.class, started(detail.get(), com.ch999.finance.activity.RepaymentSubsidiaryActivity.class)).setup();
        settle();
        shot(subsidiary.get(), "finance-repayment-subsidiary");
        // Closed innermost first, subsidiary, then detail, then list: the reverse of the order
        // they were opened.
        subsidiary.pause().stop().destroy();
        detail.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    /** No member yet: the user centre tab's 登录 opens the login route (LoginActivity); a phone that is no phone
     *  number is refused a code, then the password login as member 20481, whom the app stores (BaseInfo) for the
     *  screens that follow; back on the home tab. */
    private static void loginByPassword(MainActivity main) throws Exception {
        // Called twice, from start() and again from profileJobs after userInfo has logged out, so
        // it starts from the user centre tab and leaves the home tab selected for whatever comes
        // next.
        main.findViewById(R.id.iv_tab_5).performClick();
        settle();
        // The stored user id is printed before logging in, so the line shows what BaseInfo holds
        // while no member is stored.
        step("user centre tab, no member stored: " + com.ch999.jiujibase.data.BaseInfo.getInstance(main).getInfo().getUserId());
        main.findViewById(com.ch999.user.R.id.tv_user_name).performClick();
        step("user centre's 登录 tapped");
        Intent loginIntent = null;
        List<Intent> others = new java.util.ArrayList<>();
        // Empties main's started-activity queue. An intent for LoginActivity is kept (the last
        // one, if there are several) and every other intent is collected. With an upgrade intent
        // queued before a login intent, loginIntent is the login one and others holds the upgrade.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(com.ch999.user.LoginActivity.class.getName())) loginIntent = i;
            else others.add(i);
        }
        for (Intent i : others) main.startActivity(i); // kept for the steps that look for them (the upgrade screen)
        ActivityController<com.ch999.user.LoginActivity> login = Robolectric.buildActivity(com.ch999.user.LoginActivity.class, loginIntent).setup();
        settle();
        shot(login.get(), "login");
        EditText user = login.get().findViewById(com.ch999.user.R.id.et_username);
        // A number too short to be a phone number is typed first, so the code request is refused
        // before the login type is switched. The same EditText is then reused for the real number.
        user.setText("1380013");
        login.get().findViewById(com.ch999.user.R.id.tv_code).performClick();
        step("获取验证码 for the phone 1380013, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
        login.get().findViewById(com.ch999.user.R.id.tv_login_type_change).performClick();
        step("密码登录 tapped");
        user.setText("13800138000");
        ((EditText) login.get().findViewById(com.ch999.user.R.id.et_password)).setText("abc12345");
        // The privacy box is ticked after the password is typed and before 登录 is tapped, so the
        // single login tap goes through with the agreement given.
        login.get().findViewById(com.ch999.user.R.id.privacy_cb).performClick();
        settle();
        shot(login.get(), "login-password");
        login.get().findViewById(com.ch999.user.R.id.btn_user_login).performClick();
        settle();
        // Read after settle, so BaseInfo already holds what the login answer stored. The member id
        // and sign ticket printed here are what later steps rely on when they act as this member.
        com.ch999.jiujibase.data.BaseInfo info = com.ch999.jiujibase.data.BaseInfo.getInstance(main);
        step("登录 tapped: member " + info.getInfo().getUserId() + ", sign ticket " + info.getInfo().getSignTicket()
                + "; login screen finishing: " + login.get().isFinishing());
        login.pause().stop().destroy();
        // Back to the home tab, which start() photographs as main-home right after this returns.
        main.findViewById(R.id.iv_tab_1).performClick();
        settle();
    }

    /** The other login screens. SMS-code login from the web login link: the backend wants the image captcha (its PNG)
     *  first, then sends the code; the code login is answered "needs verification", which opens safe verification
     *  (the password confirms the member). The check-code and PC-login routes. Quick login after a WeChat login of an
     *  earlier run: WeChat, QQ and one-key login are not there here, the app says so and keeps the login form. The
     *  binding of a WeChat account to a phone, as the login form opens it for an unbound account. */
    private static void loginScreens(MainActivity main) throws Exception {
        // A web login link goes through the app's router, which starts LoginActivity from main;
        // started() then picks that intent out of main's queue. Every route in this method is
        // opened this way.
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("https://m.shop.example/login").context(main).go();
        ActivityController<com.ch999.user.LoginActivity> sms = Robolectric.buildActivity(com.ch999.user.LoginActivity.class,
                started(main, com.ch999.user.LoginActivity.class)).setup();
        settle();
        step("web login link opened");
        Activity page = sms.get();
        ((EditText) page.findViewById(com.ch999.user.R.id.et_username)).setText("13800138000");
        page.findViewById(com.ch999.user.R.id.tv_code).performClick();
        settle();
        // Read after settle: the code tap showed the image captcha dialog, so it is now the latest
        // dialog. Its view ids come from the user module's resources, like the login form's.
        Dialog imageCode = ShadowDialog.getLatestDialog();
        save(imageCode.getWindow().getDecorView(), "login-image-code");
        step("获取验证码 tapped: image captcha asked for");
        ((EditText) imageCode.findViewById(com.ch999.user.R.id.edit_input_code)).setText("7364");
        imageCode.findViewById(com.ch999.user.R.id.btn_ok).performClick();
        settle();
        step("image code 7364 sent, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage()
                + "; code button: " + ((TextView) page.findViewById(com.ch999.user.R.id.tv_code)).getText());
        ((EditText) page.findViewById(com.ch999.user.R.id.et_code)).setText("246810");
        page.findViewById(com.ch999.user.R.id.privacy_cb).performClick();
        settle();
        shot(page, "login-sms-code");
        // With the SMS code typed and the privacy box ticked, this login is answered with a demand
        // to verify the account. The next screen is therefore SafeVerificationActivity, started by
        // the login screen and read from its queue rather than main's.
        page.findViewById(com.ch999.user.R.id.btn_user_login).performClick();
        settle();
        step("登录 tapped with the SMS code 246810: the backend asks to verify the account (safeVerify opened)");
        ActivityController<com.ch999.user.SafeVerificationActivity> safe = Robolectric.buildActivity(
                com.ch999.user.SafeVerificationActivity.class, started(page, com.ch999.user.SafeVerificationActivity.class)).setup();
        settle();
        shot(safe.get(), "safe-verify");
        // Submitted once with the password field empty and the message read without settling. The
        // password is then typed and submitted again with a settle, after which BaseInfo shows the
        // verified member.
        safe.get().findViewById(com.ch999.user.R.id.submit).performClick();
        step("验证 with no password, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
        ((EditText) safe.get().findViewById(com.ch999.user.R.id.et_password)).setText("abc12345");
        safe.get().findViewById(com.ch999.user.R.id.submit).performClick();
        settle();
        step("verified: member " + com.ch999.jiujibase.data.BaseInfo.getInstance(main).getInfo().getUserId()
                + ", safe verification finishing: " + safe.get().isFinishing());
        safe.pause().stop().destroy();
        // pause() then resume() puts the login screen through onPause and onResume again, as when
        // the verification screen above it closes, before its finishing state is printed.
        sms.pause().resume();
        step("back on the login screen, finishing: " + page.isFinishing());
        sms.pause().stop().destroy();

        // A relative route with the phone as query parameter opens the check-code screen. Three
        // digits are typed for the picture; the fourth is typed on its own and followed by settle,
        // since the step reports what happened after it.
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("checkcode?phone=13800138000").context(main).go();
        ActivityController<com.ch999.user.view.CheckCodeActivity> check = Robolectric.buildActivity(
                com.ch999.user.view.CheckCodeActivity.class, started(main, com.ch999.user.view.CheckCodeActivity.class)).setup();
        settle();
        EditText digits = check.get().findViewById(com.ch999.user.R.id.et_code_edit);
        digits.setText("246");
        shot(check.get(), "check-code");
        digits.setText("2468");
        settle();
        step("fourth digit typed, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage()
                + "; check code finishing: " + check.get().isFinishing());
        check.pause().stop().destroy();

        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("https://m.shop.example/account/pc-login?token=pc-7f3a").context(main).go();
        ActivityController<com.ch999.user.authorization.AuthorizationLoginActivity> pc = Robolectric.buildActivity(
                com.ch999.user.authorization.AuthorizationLoginActivity.class,
                started(main, com.ch999.user.authorization.AuthorizationLoginActivity.class)).setup();
        settle();
        shot(pc.get(), "authorization-login");
        pc.get().findViewById(com.ch999.user.R.id.btn_authorization_confirm).performClick();
        settle();
        step("确认登录 tapped, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage()
                + "; finishing: " + pc.get().isFinishing());
        pc.pause().stop().destroy();

        // Storing WECHAT_LOGIN_TYPE as last_login_type makes the login screens opened in the loop
        // come up as quick login. The loop opens the web login link twice. Round 0 goes through
        // WeChat, the agreement and QQ; round 1 goes through the other-login-way button. Each
        // round's screen is destroyed before the next one is opened.
        com.gardevex.mylib.utils.SharedPrefsUtils.putString("last_login_type", com.ch999.user.presenter.LoginPresenter.WECHAT_LOGIN_TYPE);
        step("last login by WeChat (an earlier run)");
        for (int round = 0; round < 2; round++) {
            new com.gardevex.mylib.Routers.Router.RouterBuilder().url("https://m.shop.example/login").context(main).go();
            ActivityController<com.ch999.user.LoginActivity> quick = Robolectric.buildActivity(com.ch999.user.LoginActivity.class,
                    started(main, com.ch999.user.LoginActivity.class)).setup();
            settle();
            Activity q = quick.get();
            if (round == 0) {
                shot(q, "quick-login");
                // 微信登录 is tapped once with the privacy box unticked and once ticked. The dialog
                // read after the second tap's settle is the agreement, and its 同意 is tapped.
                q.findViewById(com.ch999.user.R.id.btn_login).performClick();
                step("微信登录 tapped, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
                q.findViewById(com.ch999.user.R.id.privacy_cb).performClick();
                q.findViewById(com.ch999.user.R.id.btn_login).performClick();
                settle();
                Dialog agreement = ShadowDialog.getLatestDialog();
                step("agreed, 微信登录 tapped: the login form asks: " + com.ch999.product.ProductCommentsTest.latestMessage());
                Views.findText(agreement.getWindow().getDecorView(), "同意").performClick();
                settle();
                step("同意 tapped, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
                q.findViewById(com.ch999.user.R.id.iv_qq_login).performClick();
                settle();
                step("QQ tapped, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
                shot(q, "login-third-party");
            } else {
                TextView other = q.findViewById(com.ch999.user.R.id.btn_other_login_way);
                step("quick login again, " + other.getText() + " tapped");
                other.performClick();
                settle();
                shot(q, "login-one-key-unavailable");
            }
            quick.pause().stop().destroy();
        }

        // The binding form is opened directly with the extras the login form passes for an unbound
        // account. Every value is put as a string, bindType included, so the form reads them all
        // with getString.
        Intent bind = new Intent(main, com.ch999.user.LoginActivity.class);
        Bundle account = new Bundle();
        account.putString("openid", "wx-openid-5521");
        account.putString("unionId", "wx-union-5521");
        account.putString("bindType", "2");
        account.putString("nickname", "小林");
        account.putString("bindToken", "bind-5521");
        bind.putExtras(account);
        ActivityController<com.ch999.user.LoginActivity> binding = Robolectric.buildActivity(com.ch999.user.LoginActivity.class, bind).setup();
        settle();
        step("WeChat account 小林 to bind (as the login form opens it)");
        Activity b = binding.get();
        ((EditText) b.findViewById(com.ch999.user.R.id.input_phone_number)).setText("13800138000");
        settle();
        b.findViewById(com.ch999.user.R.id.btn_send_code).performClick();
        settle();
        // The swipe captcha is a DialogFragment added with SwipeCaptchaDialog's class name as tag.
        // The cast fails if the fragment under that tag is not a DialogFragment, and requireDialog
        // throws if it has no dialog yet.
        androidx.fragment.app.DialogFragment swipe = (androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) b)
                .getSupportFragmentManager().findFragmentByTag(com.ch999.jiujibase.view.SwipeCaptchaDialog.class.getName());
        save(swipe.requireDialog().getWindow().getDecorView(), "login-swipe-captcha");
        step("获取验证码 tapped: swipe captcha");
        ((android.widget.SeekBar) swipe.requireDialog().findViewById(com.ch999.user.R.id.swipe_captcha_slider)).setProgress(100);
        step("slider dragged to the end");
        settle();
        ((EditText) b.findViewById(com.ch999.user.R.id.et_code)).setText("246810");
        shot(b, "login-binding");
        b.findViewById(com.ch999.user.R.id.btn_submit).performClick();
        settle();
        step("绑定并登录 tapped: member " + com.ch999.jiujibase.data.BaseInfo.getInstance(main).getInfo().getUserId()
                + ", binding finishing: " + b.isFinishing());
        binding.pause().stop().destroy();
    }

    /** The check-code screen again: after a minute 重新获取 asks for the image captcha and sends the code with it;
     *  opened for a new member (phone and password), the checked code registers and logs in member 20533. Then a
     *  staff member's login link (its AData): member 20481 logs in by password and the install is counted for the
     *  staff member. */
    private static void checkCodeAndStaffLogin(MainActivity main) throws Exception {
        // The same check-code route as in loginScreens. idleMainLooper(60, SECONDS) moves the main
        // looper's clock forward one minute and runs everything that falls due, so the resend
        // countdown has run out when the button text is read.
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("checkcode?phone=13800138000").context(main).go();
        ActivityController<com.ch999.user.view.CheckCodeActivity> check = Robolectric.buildActivity(
                com.ch999.user.view.CheckCodeActivity.class, started(main, com.ch999.user.view.CheckCodeActivity.class)).setup();
        settle();
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        TextView resend = check.get().findViewById(com.ch999.user.R.id.tv_check_code_resend);
        step("check-code/a minute later: " + resend.getText());
        // The captcha dialog is taken right after the resend tap, before settle, and saved after
        // it. The same image code as in loginScreens is sent.
        resend.performClick();
        Dialog captcha = ShadowDialog.getLatestDialog();
        settle();
        save(captcha.getWindow().getDecorView(), "check-code-captcha");
        ((EditText) captcha.findViewById(com.ch999.user.R.id.edit_input_code)).setText("7364");
        captcha.findViewById(com.ch999.user.R.id.btn_ok).performClick();
        settle();
        step("check-code/image code 7364 sent: " + resend.getText());
        check.pause().stop().destroy();

        // The password in the route marks a new member. Checking the four digits registers and
        // logs in, which the step shows through the app's message, BaseInfo's user id and the
        // screen finishing.
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("checkcode?phone=13900139000&password=abc12345").context(main).go();
        ActivityController<com.ch999.user.view.CheckCodeActivity> register = Robolectric.buildActivity(
                com.ch999.user.view.CheckCodeActivity.class, started(main, com.ch999.user.view.CheckCodeActivity.class)).setup();
        settle();
        EditText digits = register.get().findViewById(com.ch999.user.R.id.et_code_edit);
        digits.setText("135");
        shot(register.get(), "check-code-register");
        digits.setText("1357");
        settle();
        step("check-code/code checked, registered: the app says " + com.ch999.product.ProductCommentsTest.latestMessage()
                + ", member " + com.ch999.jiujibase.data.BaseInfo.getInstance(main).getInfo().getUserId() + ", finishing: " + register.get().isFinishing());
        register.pause().stop().destroy();

        // AData carries a JSON object, so it is URL-encoded as UTF-8 before it goes into the
        // query. { becomes %7B, a double quote %22, a colon %3A and a comma %2C, and each Chinese
        // character becomes its three UTF-8 bytes as three %XX groups.
        String staff = java.net.URLEncoder.encode("{\"userName\":\"5101\",\"name\":\"王磊\",\"area\":\"昆明南屏店\"}", "UTF-8");
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("https://m.shop.example/login?AData=" + staff).context(main).go();
        ActivityController<com.ch999.user.LoginActivity> login = Robolectric.buildActivity(com.ch999.user.LoginActivity.class,
                started(main, com.ch999.user.LoginActivity.class)).setup();
        settle();
        Activity l = login.get();
        l.findViewById(com.ch999.user.R.id.btn_other_login_way).performClick(); // the quick login of the earlier WeChat login
        settle();
        // Switches from quick login to the password form. Username, password and the privacy box
        // are all set before the single 登录 tap.
        l.findViewById(com.ch999.user.R.id.tv_login_type_change).performClick();
        ((EditText) l.findViewById(com.ch999.user.R.id.et_username)).setText("13800138000");
        ((EditText) l.findViewById(com.ch999.user.R.id.et_password)).setText("abc12345");
        l.findViewById(com.ch999.user.R.id.privacy_cb).performClick();
        shot(l, "login-staff-link");
        l.findViewById(com.ch999.user.R.id.btn_user_login).performClick();
        settle();
        step("login/staff link 王磊 (5101), 登录 tapped: member " + com.ch999.jiujibase.data.BaseInfo.getInstance(main).getInfo().getUserId()
                + ", the app says " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ", finishing: " + l.isFinishing());
        login.pause().stop().destroy();
    }

    /** From the user centre: 我的关注 (edit mode, a row chosen), 浏览记录, 话费充值 (a number typed, an amount chosen,
     *  ordered), 电池健康 (on the device's battery, checked against a design capacity); from the settings screen:
     *  系统权限管理 and its clipboard row. */
    private static void tools(MainActivity main) throws Exception {
        // menu is looked up once on the user centre tab and reused for every tool entry. The tab
        // stays selected because each tool screen opened below is destroyed before the next entry
        // is tapped. ToolsViews.started is the tool steps' own way to read the started intent.
        main.findViewById(R.id.iv_tab_5).performClick();
        settle();
        View menu = main.findViewById(com.ch999.user.R.id.mly_function);
        com.ch999.user.ToolsViews.tap(menu, "我的关注");
        ActivityController<com.ch999.user.view.CollectionActivity> collection = Robolectric.buildActivity(com.ch999.user.view.CollectionActivity.class,
                com.ch999.user.ToolsViews.started(main, com.ch999.user.view.CollectionActivity.class)).setup();
        settle();
        shot(collection.get(), "user-collection");
        // 编辑 is tapped inside the toolbar. ToolsViews.laidOut runs before the row is tapped by its
        // product name, and the screen is then photographed in edit mode.
        com.ch999.user.ToolsViews.tap(collection.get().findViewById(com.ch999.user.R.id.toolbar), "编辑");
        step("collection edit mode");
        com.ch999.user.ToolsViews.laidOut(collection.get());
        com.ch999.user.ToolsViews.tap(collection.get().findViewById(com.ch999.user.R.id.rv_records), "降噪耳机 Pro 白色");
        settle();
        shot(collection.get(), "user-collection-edit");
        collection.pause().stop().destroy();

        com.ch999.user.ToolsViews.tap(menu, "浏览记录");
        ActivityController<com.ch999.user.view.HistoryActivity> history = Robolectric.buildActivity(com.ch999.user.view.HistoryActivity.class,
                com.ch999.user.ToolsViews.started(main, com.ch999.user.view.HistoryActivity.class)).setup();
        settle();
        shot(history.get(), "user-history");
        history.pause().stop().destroy();

        com.ch999.user.ToolsViews.tap(menu, "话费充值");
        ActivityController<com.ch999.user.view.RechargeablePhoneActivity> recharge = Robolectric.buildActivity(com.ch999.user.view.RechargeablePhoneActivity.class,
                com.ch999.user.ToolsViews.started(main, com.ch999.user.view.RechargeablePhoneActivity.class)).setup();
        ((TextView) recharge.get().findViewById(com.ch999.user.R.id.et_phone)).setText("13800138000");
        // The number is typed before settling and photographing. A recharge amount is then chosen
        // by its label, and tv_recharge places the order; the line prints whether the screen
        // closed.
        settle();
        shot(recharge.get(), "user-recharge");
        com.ch999.user.ToolsViews.tap(recharge.get().findViewById(com.ch999.user.R.id.rv_recharge), "100元");
        shot(recharge.get(), "user-recharge-chosen");
        recharge.get().findViewById(com.ch999.user.R.id.tv_recharge).performClick();
        settle();
        step("recharge ordered, the recharge screen " + (recharge.get().isFinishing() ? "closed" : "still open"));
        recharge.pause().stop().destroy();

        // ToolsBatteryTest.device sets the battery readings before the battery health screen is
        // opened. The step line repeats the two arguments in words.
        com.ch999.user.ToolsBatteryTest.device(main.getApplication(), 85, 3_230_000);
        step("device battery at 85 %, 3 230 000 µAh left");
        com.ch999.user.ToolsViews.tap(menu, "电池健康");
        ActivityController<com.ch999.user.view.BatteryHealthActivity> battery = Robolectric.buildActivity(com.ch999.user.view.BatteryHealthActivity.class,
                com.ch999.user.ToolsViews.started(main, com.ch999.user.view.BatteryHealthActivity.class)).setup();
        shot(battery.get(), "user-battery");
        ((TextView) battery.get().findViewById(com.ch999.user.R.id.et)).setText("4000");
        // No settle runs between typing the design capacity, tapping test and the second picture,
        // so that picture shows what the tap worked out on the spot.
        battery.get().findViewById(com.ch999.user.R.id.test).performClick();
        shot(battery.get(), "user-battery-checked");
        battery.pause().stop().destroy();

        // Settings is opened from the user centre's settings icon and stays open while the
        // permissions and clipboard screens are above it. The three are destroyed innermost first.
        main.findViewById(R.id.iv_setting1).performClick();
        ActivityController<?> settings = Robolectric.buildActivity(com.ch999.user.UserSettingActivity.class,
                started(main, com.ch999.user.UserSettingActivity.class)).setup();
        settle();
        com.ch999.user.ToolsViews.tap(settings.get().getWindow().getDecorView(), "系统权限管理");
        ActivityController<com.ch999.user.view.PermissionsManagementActivity> permissions = Robolectric.buildActivity(
                com.ch999.user.view.PermissionsManagementActivity.class,
                com.ch999.user.ToolsViews.started(settings.get(), com.ch999.user.view.PermissionsManagementActivity.class)).setup();
        settle();
        shot(permissions.get(), "user-permissions");
        androidx.recyclerview.widget.RecyclerView rows = permissions.get().findViewById(com.ch999.user.R.id.rv_permission);
        // Scrolling to the last adapter position makes the RecyclerView lay out its last rows, so
        // the clipboard row exists as a view before the picture and the tap by its text.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        save(permissions.get().getWindow().getDecorView(), "user-permissions-clipboard");
        com.ch999.user.ToolsViews.tap(rows, "剪切板");
        ActivityController<com.ch999.user.view.ClipBoardActivity> clipboard = Robolectric.buildActivity(com.ch999.user.view.ClipBoardActivity.class,
                com.ch999.user.ToolsViews.started(permissions.get(), com.ch999.user.view.ClipBoardActivity.class)).setup();
        shot(clipboard.get(), "user-clipboard");
        clipboard.pause().stop().destroy();
        permissions.pause().stop().destroy();
        settings.pause().stop().destroy();
    }

    /** The product detail of product 1001 as the app's code opens a product (UrlRouter.openProductDetail); its promotion row (a coupon
     *  taken), instalment row (a way chosen) and delivery row (an address chosen: its nearby stores) open their dialogs. */
    private static void productDialogs(MainActivity main) throws Exception {
        // ProductDialogsTest.openDetail gives the intent the app uses to open a product detail, so
        // the page is built without a tap on main.
        ActivityController<com.ch999.product.view.activity.ProductDetailActivity> detail = Robolectric.buildActivity(
                com.ch999.product.view.activity.ProductDetailActivity.class, com.ch999.product.ProductDialogsTest.openDetail(main)).setup();
        settle();
        // getDrawingRect gives the offer rows' bounds in their own coordinates, and
        // offsetDescendantRectToMyCoords moves them into the scroll view's, so rect.top is their
        // distance from the top of the scrolled content. If the rows start 1200 px down, the page
        // scrolls by 1200. The rows must be a descendant of the scroll view, or ViewGroup throws.
        View offers = detail.get().findViewById(com.ch999.product.R.id.ll_promotion); // the page scrolled to the offer rows
        android.graphics.Rect rect = new android.graphics.Rect();
        offers.getDrawingRect(rect);
        androidx.core.widget.NestedScrollView scroll = detail.get().findViewById(com.ch999.product.R.id.scrollableLayout);
        scroll.offsetDescendantRectToMyCoords(offers, rect);
        scroll.scrollTo(0, rect.top);
        shot(detail.get(), "product-offers");
        View page = detail.get().getWindow().getDecorView();
        page.findViewById(com.ch999.product.R.id.ll_promotion).performClick();
        settle();
        // shownSheet() is the product tests' helper for the bottom sheet now showing. Each sheet
        // here is saved from its own window, since it is not drawn in the activity's decor view.
        Dialog promotions = com.ch999.product.ProductDialogsTest.shownSheet();
        save(promotions.getWindow().getDecorView(), "product-promotions");
        step("promotions and coupons");
        // Views.shown returns the shown coupon buttons. The first is tapped, and after settle the
        // list is taken again, so the count printed is how many buttons are still shown.
        Views.shown(promotions.getWindow().getDecorView(), com.ch999.product.R.id.btn_get_coupon).get(0).performClick();
        settle();
        step("coupon taken: " + Views.shown(promotions.getWindow().getDecorView(), com.ch999.product.R.id.btn_get_coupon).size() + " left to take");
        promotions.dismiss();
        page.findViewById(com.ch999.product.R.id.ll_white_bill).performClick();
        settle();
        Dialog instalments = com.ch999.product.ProductDialogsTest.shownSheet();
        save(instalments.getWindow().getDecorView(), "product-instalments");
        step("instalments");
        ((androidx.viewpager.widget.ViewPager) instalments.findViewById(com.ch999.product.R.id.product_dialogs_pager)).setCurrentItem(1);
        // setCurrentItem(1) above selected the pager's second page. done is tapped without settle,
        // and the chosen way is read back from the detail page's white_bill text.
        instalments.findViewById(com.ch999.product.R.id.product_dialogs_done).performClick();
        step("instalment chosen: " + ((TextView) page.findViewById(com.ch999.product.R.id.white_bill)).getText());
        page.findViewById(com.ch999.product.R.id.address_info_layout).performClick();
        settle();
        Dialog delivery = com.ch999.product.ProductDialogsTest.shownSheet();
        save(delivery.getWindow().getDecorView(), "product-delivery");
        step("delivery");
        ((ViewGroup) delivery.findViewById(com.ch999.product.R.id.product_dialogs_list)).getChildAt(0).performClick();
        // The first child of the delivery sheet's list was tapped above. The sheet shown after
        // this settle is the one with that address's stores.
        settle();
        Dialog stores = com.ch999.product.ProductDialogsTest.shownSheet();
        save(stores.getWindow().getDecorView(), "product-delivery-stores");
        step("nearby stores of the first address");
        stores.dismiss();
        detail.pause().stop().destroy();
    }

    /** A product's detail as the app's code opens a product (UrlRouter.openProductDetail). */
    private static ActivityController<com.ch999.product.view.activity.ProductDetailActivity> productPage(MainActivity main, String ppid,
            String name, String price) throws Exception {
        // UrlRouter.openProductDetail starts the detail from main with the given ppid, name and
        // price and empty strings for its other arguments. started() then takes that intent out of
        // main's queue, which also drops anything else main started since the last read.
        com.ch999.jiujibase.util.UrlRouter.openProductDetail(main, ppid, "", name, price, "");
        ActivityController<com.ch999.product.view.activity.ProductDetailActivity> detail = Robolectric.buildActivity(
                com.ch999.product.view.activity.ProductDetailActivity.class,
                started(main, com.ch999.product.view.activity.ProductDetailActivity.class)).setup();
        settle();
        step("product " + ppid + "'s detail opened");
        return detail;
    }

    /**
     * Returns "METHOD path" for the first recorded request whose path equals the argument exactly,
     * or "none". It searches every request of the run, not only the current step's. The query is
     * recorded apart from the path, so requests that differ only in their query count as the same
     * path.
     */
    private static String requested(String path) {
        for (MallBackend.Recorded r : backend.requests()) if (r.path().equals(path)) return r.method() + " " + r.path();
        return "none";
    }

    /**
     * Reads the text of the view with that id. The view must exist and be a TextView, or this
     * throws.
     */
    private static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The product page's jobs: product 71234's browse record and click count, view count, live notice, related recommendations,
     *  客服, 分享, 立即购买 (the spec dialog with what the cart holds, then the order confirmation), 加入购物车; 降价通知
     *  asked for a phone that is no number (请输入正确的手机号), then taken. */
    private static void productJobs(MainActivity main) throws Exception {
        // productPage opens product 71234 from main. The step line then reads the requests the
        // page made while loading through requested(), which matches anywhere in the run, so an
        // earlier request to the same path would also print.
        ActivityController<com.ch999.product.view.activity.ProductDetailActivity> detail = productPage(main, "71234", "Redmi K70 12GB+256GB 墨羽", "2499.00");
        Activity page = detail.get();
        shot(page, "product-jobs");
        step("browse recorded: " + requested("/web/api/userBrowse/add/v2") + "; click counted: " + requested("/app/2_0/ProductSearch.aspx")
                + "; recommendations: " + textOf(page, com.ch999.product.R.id.tv_recommendation)
                + "; cart count from the user info: " + textOf(page, com.ch999.product.R.id.tv_badgeview)
                + "; view count (" + requested("/web/api/ajaxOperate/index") + "): " + textOf(page, com.ch999.product.R.id.tv_view_count));
        ((View) Views.findText(page.getWindow().getDecorView(), "直播讲解中，点击观看").getParent()).performClick();
        // The live notice is tapped through the parent of its text, not the text itself.
        // getComponent() is read from whatever started() returns, so this line throws if the tap
        // started no LivePlayerActivity.
        step("live notice tapped, opens " + started(page, com.ch999.live.view.LivePlayerActivity.class).getComponent().getShortClassName());
        page.findViewById(com.ch999.product.R.id.customer_service).performClick();
        settle();
        // getLongExtra with 0 as default, so a missing peer_uid prints 0 rather than failing.
        step("客服 tapped, opens the chat with " + started(page, com.ch999.imjiuji.activity.IMChatActivity.class).getLongExtra("peer_uid", 0));
        // The toolbar's first menu item is run by its id through performIdentifierAction, the path
        // a tap on it takes. The share intent it starts carries a ShareData as the serializable
        // extra data.
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) page.findViewById(com.ch999.product.R.id.toolbar1)).getMenu();
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        settle();
        Intent share = started(page, com.ch999.jiujibase.view.MyShareActivity.class);
        step("分享 opens " + share.getComponent().getShortClassName() + " with the summary: "
                + ((com.ch999.jiujibase.data.ShareData) share.getSerializableExtra("data")).getDescription());
        page.findViewById(com.ch999.product.R.id.buy_now).performClick();
        settle();
        // 立即购买 opens the spec dialog. Its add-to-cart button goes on to the order confirmation,
        // which is built from page's queue, photographed and closed before 加入购物车 is tried on the
        // page itself.
        Dialog spec = ShadowDialog.getLatestDialog();
        save(spec.getWindow().getDecorView(), "product-buy-now");
        step("立即购买: the spec dialog, " + ((TextView) spec.findViewById(com.ch999.product.R.id.tv_spec_in_cart)).getText());
        spec.findViewById(com.ch999.product.R.id.tv_spec_add_cart).performClick();
        settle();
        ActivityController<CartConfirmOrderActivity> confirm = Robolectric.buildActivity(CartConfirmOrderActivity.class,
                started(page, CartConfirmOrderActivity.class)).setup();
        settle();
        shot(confirm.get(), "product-buy-now-confirm");
        confirm.pause().stop().destroy();
        page.findViewById(com.ch999.product.R.id.add_to_cart).performClick();
        settle();
        step("加入购物车: " + com.ch999.product.ProductCommentsTest.latestMessage() + ", cart count " + textOf(page, com.ch999.product.R.id.tv_badgeview));
        page.findViewById(com.ch999.product.R.id.ll_priceNotic).performClick();
        settle();
        Dialog notice = com.ch999.product.ProductDialogsTest.shownSheet();
        ((TextView) notice.findViewById(com.ch999.product.R.id.et_notice_phone)).setText("13800138000");
        ((TextView) notice.findViewById(com.ch999.product.R.id.et_notice_price)).setText("2599");
        // Price notice: a wished price of 2599 is above the shown 2499, so the first send is
        // refused. The price is then changed to 2299, below it, and the same sheet is sent again.
        notice.findViewById(com.ch999.product.R.id.tv_notice_send).performClick();
        settle();
        step("降价通知 at 2599, not below the price, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
        ((TextView) notice.findViewById(com.ch999.product.R.id.et_notice_price)).setText("2299");
        save(notice.getWindow().getDecorView(), "product-sale-notice");
        notice.findViewById(com.ch999.product.R.id.tv_notice_send).performClick();
        settle();
        step("降价通知 taken: " + com.ch999.product.ProductCommentsTest.latestMessage());
        detail.pause().stop().destroy();
    }

    /** Sold-out product 71237's 到货通知 (a store pickup); product 1001's deposit sale and 尾款提醒, the member's instalment
     *  status in its instalment dialog, the delivery dialog's 查看附近门店 (the city's stores, getShopStock)
     *  and 选择其他地区 (an area picked: the detail's uncached part there, getDetailNotCache); product 1002's
     *  flash sale rushed, its result asked for and the won order confirmed; product 1003's flash sale before it starts, 开抢提醒. */
    private static void productSales(MainActivity main) throws Exception {
        // Sold-out product: 立即购买 opens the arrival-notice sheet instead of the spec dialog. A
        // pickup store is tapped by its text before sending.
        ActivityController<com.ch999.product.view.activity.ProductDetailActivity> soldOut = productPage(main, "71237", "Redmi K70 16GB+512GB 墨羽", "2999.00");
        soldOut.get().findViewById(com.ch999.product.R.id.buy_now).performClick();
        settle();
        Dialog notice = com.ch999.product.ProductDialogsTest.shownSheet();
        ((TextView) notice.findViewById(com.ch999.product.R.id.et_notice_phone)).setText("13800138000");
        Views.findText(notice.getWindow().getDecorView(), "到店自取：昆明东风广场店").performClick();
        save(notice.getWindow().getDecorView(), "product-arrival-notice");
        notice.findViewById(com.ch999.product.R.id.tv_notice_send).performClick();
        settle();
        step("到货通知 taken: " + com.ch999.product.ProductCommentsTest.latestMessage());
        soldOut.pause().stop().destroy();

        // Product 1001's page serves the deposit, instalment and delivery parts below; it is
        // destroyed only after the area picker.
        ActivityController<com.ch999.product.view.activity.ProductDetailActivity> deposit = productPage(main, "1001", "手机", "5999.00");
        shot(deposit.get(), "product-deposit");
        deposit.get().findViewById(com.ch999.product.R.id.tv_deposit_remind).performClick();
        settle();
        step("尾款提醒: " + com.ch999.product.ProductCommentsTest.latestMessage());
        deposit.get().findViewById(com.ch999.product.R.id.ll_white_bill).performClick();
        settle();
        Dialog instalments = com.ch999.product.ProductDialogsTest.shownSheet();
        save(instalments.getWindow().getDecorView(), "product-instalment-status");
        step("instalment status (" + requested("/api/installment/installmentUser/installmentStatus") + "): "
                + ((TextView) instalments.findViewById(com.ch999.product.R.id.product_dialogs_instalment_status)).getText());
        instalments.dismiss();
        deposit.get().findViewById(com.ch999.product.R.id.address_info_layout).performClick();
        settle();
        // The store button is tapped on the delivery sheet now showing. The sheet read after
        // settle is the city's store list, and its size is the count of shown tv_store_name views.
        com.ch999.product.ProductDialogsTest.shownSheet().findViewById(com.ch999.product.R.id.product_dialogs_stores).performClick();
        settle();
        Dialog stores = com.ch999.product.ProductDialogsTest.shownSheet();
        save(stores.getWindow().getDecorView(), "product-city-stores");
        step("查看附近门店 (" + requested("/web/api/nc/products/getShopStock/v1") + "): "
                + Views.shown(stores.getWindow().getDecorView(), com.ch999.product.R.id.tv_store_name).size() + " stores of the city");
        stores.dismiss();
        deposit.get().findViewById(com.ch999.product.R.id.address_info_layout).performClick();
        settle();
        // Tapping the delivery sheet's done button brings up the area picker. Its content is the
        // first child of the material bottom-sheet container, and the last child of that content
        // is the ListView that NearbyStoresTest.choose walks through by province, city and
        // district.
        com.ch999.product.ProductDialogsTest.shownSheet().findViewById(com.ch999.product.R.id.product_dialogs_done).performClick();
        settle();
        ViewGroup picker = (ViewGroup) ((ViewGroup) com.ch999.product.ProductDialogsTest.shownSheet()
                .findViewById(com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0);
        NearbyStoresTest.choose((ListView) picker.getChildAt(picker.getChildCount() - 1), "云南省", "昆明市", "西山区");
        settle();
        scrollTo(deposit.get(), com.ch999.product.R.id.address_info_layout);
        save(deposit.get().getWindow().getDecorView(), "product-area-delivery");
        step("选择其他地区: 西山区 picked, the detail's uncached part asked afresh (" + requested("/web/api/nc/products/getDetailNotCache/v1")
                + "): " + textOf(deposit.get(), com.ch999.product.R.id.tv_3hour_arrive_description));
        deposit.pause().stop().destroy();

        // Flash-sale product: two settle rounds follow the buy tap before the confirmation's
        // intent is read. The step prints whether the rush and result requests were recorded and
        // the confirmation intent's id extra.
        ActivityController<com.ch999.product.view.activity.ProductDetailActivity> rush = productPage(main, "1002", "Redmi K70 秒杀", "1999.00");
        shot(rush.get(), "product-rush");
        rush.get().findViewById(com.ch999.product.R.id.buy_now).performClick();
        settle();
        settle();
        ActivityController<CartConfirmOrderActivity> won = Robolectric.buildActivity(CartConfirmOrderActivity.class,
                started(rush.get(), CartConfirmOrderActivity.class)).setup();
        settle();
        step("立即抢购: rushed (" + requested("/web/api/rushSale/rush/v2") + "), result " + requested("/web/api/rush/getRushResult/v1")
                + ", rush order " + won.get().getIntent().getStringExtra("id") + " to confirm");
        shot(won.get(), "product-rush-confirm");
        won.pause().stop().destroy();
        rush.pause().stop().destroy();

        // Product 1003's sale has not started. The reminder tap is followed by settle, and the
        // countdown text is printed with the app's message.
        ActivityController<com.ch999.product.view.activity.ProductDetailActivity> coming = productPage(main, "1003", "Redmi K70 秒杀预告", "2199.00");
        coming.get().findViewById(com.ch999.product.R.id.tv_rush_remind).performClick();
        settle();
        shot(coming.get(), "product-rush-remind");
        step("flash sale " + textOf(coming.get(), com.ch999.product.R.id.tv_rush_countdown) + ", 开抢提醒: "
                + com.ch999.product.ProductCommentsTest.latestMessage());
        coming.pause().stop().destroy();
    }

    /** Product 1001's comment list with its summary; the first comment's detail, a reply chosen to answer is asked for
     *  again with its answers; the search result's gift for 小米14 taken (领取). */
    private static void productCommentJobs(MainActivity main) throws Exception {
        // commentsRoute("1001") gives the intent for product 1001's comment list. The list's
        // AllCommentFragment sits in R.id.container; its child fragment manager holds the tabs,
        // and the first of them is taken as the current tab.
        ActivityController<com.ch999.product.view.activity.AllCommentActivity> list = Robolectric.buildActivity(
                com.ch999.product.view.activity.AllCommentActivity.class, com.ch999.product.ProductCommentsTest.commentsRoute("1001")).setup();
        settle();
        shot(list.get(), "product-comment-summary");
        step("comment summary: " + textOf(list.get(), com.ch999.product.R.id.tv_comment_summary));
        com.ch999.product.view.fragment.AllCommentFragment all = (com.ch999.product.view.fragment.AllCommentFragment)
                list.get().getSupportFragmentManager().findFragmentById(com.ch999.product.R.id.container);
        androidx.fragment.app.Fragment tab = all.getChildFragmentManager().getFragments().get(0);
        com.ch999.product.ProductCommentsTest.rows(tab).getChildAt(0).performClick();
        ActivityController<com.ch999.product.view.activity.CommentDetailActivity> detail = Robolectric.buildActivity(
                com.ch999.product.view.activity.CommentDetailActivity.class,
                started(list.get(), com.ch999.product.view.activity.CommentDetailActivity.class)).setup();
        settle();
        androidx.recyclerview.widget.RecyclerView replies = detail.get().findViewById(com.ch999.product.R.id.rv_replyList);
        // getChildAt(1) is the second laid-out row of the reply list. Its content view is tapped,
        // and the step prints whether the reply-item request was recorded afterwards.
        replies.getChildAt(1).findViewById(com.ch999.product.R.id.content).performClick();
        settle();
        shot(detail.get(), "comment-reply-item");
        step("reply 7001 asked for again: " + requested("/web/api/products/comments/replyItem/v1"));
        detail.pause().stop().destroy();
        list.pause().stop().destroy();

        // The result list is opened directly with a keyword extra and shows the gift dialog as it
        // loads. That dialog is the latest after settle and is cast to the androidx AlertDialog to
        // reach its positive button.
        Intent search = new Intent(main, ProductSearchNewListActivity.class).putExtra("keyword", "小米14");
        ActivityController<ProductSearchNewListActivity> result = Robolectric.buildActivity(ProductSearchNewListActivity.class, search).setup();
        settle();
        Dialog gift = ShadowDialog.getLatestDialog();
        save(gift.getWindow().getDecorView(), "search-gift");
        step("search gift: " + com.ch999.product.ProductCommentsTest.latestMessage());
        ((androidx.appcompat.app.AlertDialog) gift).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        step("领取: " + com.ch999.product.ProductCommentsTest.latestMessage());
        result.pause().stop().destroy();
    }

    /** The user centre's settings icon opens the settings screen. */
    private static void userSettings(MainActivity main) throws Exception {
        // The settings icon's click starts UserSettingActivity from main. No settle runs before
        // the intent is read, so the tap itself started it.
        main.findViewById(R.id.iv_setting1).performClick();
        ActivityController<?> settings = Robolectric.buildActivity(com.ch999.user.UserSettingActivity.class,
                started(main, com.ch999.user.UserSettingActivity.class)).setup();
        settle();
        shot(settings.get(), "user-settings");
        settings.pause().stop().destroy();
    }

    /** The "门店查询" shortcut MainActivity registers, location allowed with a device fix; then a city picked. */
    private static void stores(MainActivity main) throws Exception {
        // NearbyStoresTest.locate sets up the device location before the stores shortcut's intent
        // opens CityActivity, so the screen has a position when it is created.
        NearbyStoresTest.locate(main.getApplication());
        ActivityController<CityActivity> city = Robolectric.buildActivity(CityActivity.class,
                NearbyStoresTest.storesShortcut(main.getApplication())).setup();
        settle();
        shot(city.get(), "nearby-stores");
        city.get().findViewById(com.ch999.topic.R.id.chioce_city).performClick();
        // The city picker is started for a result, so its intent comes from the for-result queue.
        // receiveResult then hands the picker's own result intent back to CityActivity as
        // RESULT_OK, which is how the chosen district reaches the store list.
        Intent pick = shadowOf(city.get()).getNextStartedActivityForResult().intent;
        ActivityController<AllCityActivity> picker = Robolectric.buildActivity(AllCityActivity.class, pick).setup();
        settle();
        shot(picker.get(), "city");
        ListView list = (ListView) ((ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0);
        NearbyStoresTest.choose(list, "云南省", "昆明市", "官渡区");
        shadowOf(city.get()).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
        settle();
        shot(city.get(), "city-stores");
        picker.destroy();
        // hotCity reuses this CityActivity controller, which stays open until hotCity returns.
        hotCity(city);
        city.pause().stop().destroy();
    }

    /** The nearby tab's area of the fix; the picker's hot city 成都市 chosen; the statistics uploads of the events the
     *  store list recorded, answered, and what is left to send. */
    private static void hotCity(ActivityController<CityActivity> city) throws Exception {
        // The nearby tab's area text is read first. The picker is then opened the same way as in
        // stores(), and the hot city is tapped by its text.
        step("nearby tab: " + ((TextView) city.get().findViewById(com.ch999.topic.R.id.tv_near_area)).getText());
        city.get().findViewById(com.ch999.topic.R.id.chioce_city).performClick();
        Intent pick = shadowOf(city.get()).getNextStartedActivityForResult().intent;
        ActivityController<AllCityActivity> picker = Robolectric.buildActivity(AllCityActivity.class, pick).setup();
        settle();
        Views.findText(picker.get().getWindow().getDecorView(), "成都市").performClick();
        shadowOf(city.get()).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
        settle();
        shot(city.get(), "city-hot-stores");
        picker.destroy();
        // One space and one status code are appended per recorded request whose path starts with
        // /bigdata/, so two answered uploads print as " 200 200". The JSONArray length counts the
        // bodies still stored under CONNECTIONS in STATISTICS_STORE; with nothing stored, the
        // default "[]" gives 0.
        StringBuilder uploads = new StringBuilder();
        for (MallBackend.Recorded r : backend.requests()) if (r.path().startsWith("/bigdata/")) uploads.append(' ').append(r.status());
        step("statistics uploads answered:" + uploads + "; bodies left to send: " + new org.json.JSONArray(
                city.get().getSharedPreferences("STATISTICS_STORE", 0).getString("CONNECTIONS", "[]")).length());
    }

    /** The live room of host 12 as a live link opens it (https://m.shop.example/live/12 through UrlRouter): the player
     *  stand-in, host, online count, products, coupons, notices and quick questions; 关注 (following) and 点赞 (a like). */
    private static void live(MainActivity main) throws Exception {
        // UrlRouter.route turns the live link into the player's intent from main, as a link tapped
        // inside the app would, and the room is built from that intent.
        com.ch999.jiujibase.util.UrlRouter.route(main, "https://m.shop.example/live/12");
        step("live link https://m.shop.example/live/12 opened");
        ActivityController<com.ch999.live.view.LivePlayerActivity> room = Robolectric.buildActivity(
                com.ch999.live.view.LivePlayerActivity.class, started(main, com.ch999.live.view.LivePlayerActivity.class)).setup();
        settle();
        shot(room.get(), "live-room");
        // Follow and like are each tapped with a settle; the follow button's own text and the
        // online count are read back to show the answers.
        room.get().findViewById(R.id.live_follow).performClick();
        settle();
        step("关注: " + ((android.widget.TextView) room.get().findViewById(R.id.live_follow)).getText());
        room.get().findViewById(R.id.live_like).performClick();
        settle();
        step("点赞: " + ((android.widget.TextView) room.get().findViewById(R.id.live_online)).getText());
        shot(room.get(), "live-room-followed");
        room.pause().stop().destroy();
    }

    /** The live room's other jobs, from the link a product page's live bubble opens (isProduct=1): the stream URL of the
     *  host's room code in the player and the records (follow prompt shown, entry from a product page); the host tapped:
     *  the hosts' list's first; 订阅 (the stream); 抽奖 (the draw on now); the limited offer of the room's coupons and 抢券;
     *  a quick question tapped; the harmless mistake: a studio message the audit refuses, which is not shown (the input
     *  kept); then 想了解 about the product explained now, audited and shown. */
    private static void liveJobs(MainActivity main) throws Exception {
        // isProduct=1 on the link makes the room open as if from a product page's live bubble. The
        // statistics events the room sends for that are checked through recorded().
        com.ch999.jiujibase.util.UrlRouter.route(main, "https://m.shop.example/live/12?isProduct=1");
        ActivityController<com.ch999.live.view.LivePlayerActivity> room = Robolectric.buildActivity(
                com.ch999.live.view.LivePlayerActivity.class, started(main, com.ch999.live.view.LivePlayerActivity.class)).setup();
        settle();
        com.ch999.live.view.LivePlayerActivity page = room.get();
        // Newlines in the player's text are turned into spaces, so the step stays on one printed
        // line.
        step("live room from a product page's link, the player: " + text(page, R.id.live_player_video).replace('\n', ' ')
                + "; recorded: " + recorded("showAttentionAlert") + ", " + recorded("liveProductEnterPop"));
        shot(page, "live-room-stream");
        page.findViewById(R.id.live_anchor).performClick();
        settle();
        step("host tapped, the hosts' list's first: " + text(page, R.id.live_anchor));
        page.findViewById(R.id.live_subscribe).performClick();
        settle();
        step("订阅: " + text(page, R.id.live_subscribe));
        page.findViewById(R.id.live_lottery).performClick();
        settle();
        step("抽奖: " + lastLine(page, R.id.live_extra));
        String extra = text(page, R.id.live_extra);
        // Cuts the text from the first 限时券 to the end of that line. indexOf gives -1 when the word
        // is absent, and substring(-1) then throws StringIndexOutOfBoundsException.
        step("the limited offer of the room's coupons: " + extra.substring(extra.indexOf("限时券")).split("\n")[0]);
        page.findViewById(R.id.live_limit_claim).performClick();
        settle();
        step("抢券: " + lastLine(page, R.id.live_extra));
        // The scrolling container is two levels above live_extra. It is scrolled to live_extra's
        // top, which is measured from live_extra's own parent, before the picture, and the same
        // container is scrolled to the comments before the last picture.
        View offers = page.findViewById(R.id.live_extra);
        ((View) offers.getParent().getParent()).scrollTo(0, offers.getTop());
        shot(page, "live-room-actions");
        ((ViewGroup) page.findViewById(R.id.live_questions)).getChildAt(0).performClick();
        // The first quick-question chip was tapped above. Its answer is the last line of
        // live_extra, and recorded() checks that the tap was reported.
        settle();
        step("quick question tapped: " + lastLine(page, R.id.live_extra) + "; recorded: " + recorded("liveCommentQuickQuestion"));
        ((EditText) page.findViewById(R.id.live_comment_input)).setText("加微信abc123");
        // The comment list and the input are both read after settle, so a message the audit turns
        // down shows as absent from live_comments while the input still holds it.
        page.findViewById(R.id.live_comment_send).performClick();
        settle();
        step("studio message 加微信abc123 sent: the audit refuses it, shown: '" + text(page, R.id.live_comments) + "', the input keeps: "
                + text(page, R.id.live_comment_input));
        page.findViewById(R.id.live_want).performClick();
        settle();
        step("想了解: " + text(page, R.id.live_comments) + "; recorded: " + recorded("liveProductWantToKnow"));
        ((View) offers.getParent().getParent()).scrollTo(0, page.findViewById(R.id.live_comments).getTop());
        shot(page, "live-room-comments");
        room.pause().stop().destroy();
    }

    /**
     * Same as textOf, under the shorter name that the live and message steps use.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the part after the last newline. For "a\nb\nc", lastIndexOf gives 3 and the result
     * is "c". Without a newline, lastIndexOf is -1, so substring(0) returns the whole text.
     */
    private static String lastLine(Activity screen, int id) {
        String all = text(screen, id);
        return all.substring(all.lastIndexOf('\n') + 1);
    }

    /** Whether the statistics upload carried an event of that tag. */
    private static String recorded(String tag) {
        // Matches by path suffix and a plain substring search of the body, so any upload to a path
        // ending in /statistic/json/v1 with the tag anywhere in its body counts. Both answers
        // begin with the tag: "liveProductWantToKnow" when found, "liveProductWantToKnow not sent"
        // when not.
        for (MallBackend.Recorded r : backend.requests()) {
            if (r.path().endsWith("/statistic/json/v1") && r.body().contains(tag)) return tag;
        }
        return tag + " not sent";
    }

    /** The IM chat from order 10002's detail (its list row's link), 在线客服: the history, the welcome with its menu chips
     *  and the fast menu; a blank message (not sent), a text sent, a question of the fast menu, a picture picked and
     *  uploaded from the function grid's 图片, and 最近浏览: the watch records with a product sent. */
    private static void chat(MainActivity main) throws Exception {
        // When IM is not connected, initIM is called and backend.settle(100) is repeated until the
        // state is STATE_CONNECTED or 50 rounds have run. The chat below is opened either way, and
        // the step prints the state reached.
        if (com.torvinor.im.IMService.getInstance().getConnectState() != com.torvinor.im.IMService.ConnectState.STATE_CONNECTED) {
            // the login screens logged the member out of IM (CommonUtils.logout) and the later logins didn't start it:
            // the main screen starts it for a logged-in member, as on the app's next start
            com.ch999.jiujibase.util.IMManager.getInstance().initIM();
            for (int i = 0; com.torvinor.im.IMService.getInstance().getConnectState() != com.torvinor.im.IMService.ConnectState.STATE_CONNECTED
                    && i < 50; i++) backend.settle(100);
            step("IM session started again: " + com.torvinor.im.IMService.getInstance().getConnectState());
        }
        // The order detail link opens OrderActivity from main. 在线客服 on that page starts the chat,
        // which is read from the order screen's queue, not main's.
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("https://m.shop.example/member/order/detail?orderId=10002").context(main).go();
        ActivityController<com.ch999.order.OrderActivity> order = Robolectric.buildActivity(com.ch999.order.OrderActivity.class,
                started(main, com.ch999.order.OrderActivity.class)).setup();
        settle();
        step("order 10002's detail: tap 在线客服");
        order.get().findViewById(com.ch999.order.R.id.ll_customer_service).performClick();
        ActivityController<com.ch999.imjiuji.activity.IMChatActivity> chat = Robolectric.buildActivity(
                com.ch999.imjiuji.activity.IMChatActivity.class, started(order.get(), com.ch999.imjiuji.activity.IMChatActivity.class)).setup();
        settle();
        com.ch999.imjiuji.activity.IMChatActivity page = chat.get();
        shot(page, "im-chat");
        step("chat rows: " + page.getRows().size());
        com.ch999.im.imui.kulakeyboard.panel.CInputPanel input = page.findViewById(R.id.im_chat_input);
        // Three spaces are typed, the input gets a short settle, and the row count before and
        // after the send tap is compared; an unchanged count prints as not sent.
        input.getEtChat().setText("   ");
        backend.settle(300);
        int rows = page.getRows().size();
        input.getBtnSend().performClick();
        step("blank message sent: " + (page.getRows().size() == rows ? "not sent, the app shows no message" : "sent"));
        input.getEtChat().setText("请问有货吗");
        backend.settle(300);
        input.getBtnSend().performClick();
        settle();
        // Waits while the newest row is one of the member's own, up to 50 rounds of
        // backend.settle(100), so the server's answer has arrived. The sent text is then taken as
        // the row before the last: with rows [..., the sent text, the answer], size() - 2 points
        // at the text.
        for (int i = 0; page.getRows().get(page.getRows().size() - 1).mine && i < 50; i++) backend.settle(100);
        com.ch999.imjiuji.activity.IMChatActivity.ChatRow sent = page.getRows().get(page.getRows().size() - 2);
        step("text sent: " + sent.text + (sent.state == 0 ? " (acknowledged by the server)" : " (state " + sent.state + ")")
                + ", the answer received: " + page.getRows().get(page.getRows().size() - 1).text);
        shot(page, "im-chat-text");
        com.youth.banner.Banner<?, ?> banner = page.findViewById(R.id.banner);
        banner.setCurrentItem(1, false); // paged from the loop's copy of the last page to the first
        settle();
        // The fast-menu question is found by its text inside im_chat_fast_list after the banner
        // has moved, and tapping it sends it as the newest row.
        Views.findText(page.findViewById(R.id.im_chat_fast_list), "订单什么时候发货？").performClick();
        settle();
        step("fast menu question sent: " + page.getRows().get(page.getRows().size() - 1).text);
        shot(page, "im-chat-fast-menu");

        // Storage permissions are granted on the application's shadow before the function grid is
        // opened, so any permission check that the picture entry makes passes.
        shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.btn_multimedia).performClick();
        settle();
        shot(page, "im-chat-functions");
        android.widget.GridView grid = page.findViewById(R.id.im_chat_apps);
        // getView(0, null, grid) asks the adapter for a new item view and clicks it. The view is
        // not attached to the grid, so the click reaches only whatever listener the adapter set on
        // the view it returned.
        grid.getAdapter().getView(0, null, grid).performClick(); // 图片
        settle();
        // The picker was started for a result. A 40×30 PNG written to the cache directory is
        // returned as its data Uri, and the chat uploads and sends it, as the next step line
        // shows.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        File png = new File(page.getCacheDir(), "chat-picture.png");
        try (java.io.FileOutputStream os = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, os);
        }
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        settle();
        step("picture uploaded and sent: " + page.getRows().get(page.getRows().size() - 1).text);
        shot(page, "im-chat-picture");

        page.findViewById(R.id.btn_multimedia).performClick();
        page.findViewById(R.id.btn_multimedia).performClick();
        grid.getAdapter().getView(1, null, grid).performClick(); // 最近浏览
        settle();
        // The watch records are a DialogFragment tagged watchRecord. Its dialog's window is saved,
        // and a product row is tapped through the parent of its name.
        androidx.fragment.app.DialogFragment records = (androidx.fragment.app.DialogFragment)
                page.getSupportFragmentManager().findFragmentByTag("watchRecord");
        save(records.getDialog().getWindow().getDecorView(), "im-chat-watch-records");
        step("watch records shown");
        ((View) Views.findText(records.getDialog().getWindow().getDecorView(), "手机 X 8GB+256GB").getParent()).performClick();
        settle();
        step("product sent: " + page.getRows().get(page.getRows().size() - 1).text);
        shot(page, "im-chat-product");
        chat.pause().stop().destroy();
        order.pause().stop().destroy();
    }

    /** The chat's other jobs, in customer service from order 10002's 在线客服: the title with the staff's work status, the
     *  product card, the queue given up; a text sent and recalled and the staff's message deleted by a long press; the common
     *  phrases; my orders with one sent as its card; a voice and a video the device recorded; the rating (sent first without
     *  a score, which the server refuses); the service history cleared; the dialogue ended. Last, a chat link with its
     *  entrance (fromType/fromId), reported. */
    private static void chatJobs(MainActivity main) throws Exception {
        // The same order-detail and 在线客服 path as chat() opens a second chat screen. This one is
        // photographed with the staff title, the queue and the product card, which is read as row
        // 2.
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("https://m.shop.example/member/order/detail?orderId=10002").context(main).go();
        ActivityController<com.ch999.order.OrderActivity> order = Robolectric.buildActivity(com.ch999.order.OrderActivity.class,
                started(main, com.ch999.order.OrderActivity.class)).setup();
        settle();
        order.get().findViewById(com.ch999.order.R.id.ll_customer_service).performClick();
        ActivityController<com.ch999.imjiuji.activity.IMChatActivity> chat = Robolectric.buildActivity(
                com.ch999.imjiuji.activity.IMChatActivity.class, started(order.get(), com.ch999.imjiuji.activity.IMChatActivity.class)).setup();
        settle();
        com.ch999.imjiuji.activity.IMChatActivity page = chat.get();
        shot(page, "im-chat-service");
        step("title: " + com.ch999.imjiuji.IMChatTest.title(page) + ", the card: " + page.getRows().get(2).text + ", the queue: "
                + ((TextView) page.findViewById(R.id.im_chat_queue_text)).getText());
        // 放弃排队 is tapped, and after settle the toast and whether the queue view is still shown are
        // printed.
        page.findViewById(R.id.im_chat_give_up).performClick();
        settle();
        step("放弃排队: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ", the queue shown: " + page.findViewById(R.id.im_chat_queue).isShown());

        com.ch999.im.imui.kulakeyboard.panel.CInputPanel input = page.findViewById(R.id.im_chat_input);
        input.getEtChat().setText("您好");
        backend.settle(300);
        input.getBtnSend().performClick();
        // Waits until the newest row's state is 0, up to 50 rounds of backend.settle(100), before
        // opening its long-press menu. IMChatTest.menu gives the menu of the row with that text,
        // and item 1 is clicked with no view.
        for (int i = 0; page.getRows().get(page.getRows().size() - 1).state != 0 && i < 50; i++) backend.settle(100);
        com.ch999.imjiuji.IMChatTest.menu(page, "您好").performItemClick(null, 1, 1);
        settle();
        step("您好 sent and recalled with a long press: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ", the row: "
                + page.getRows().get(page.getRows().size() - 1).text);
        // Item 0 of the long-press menu on the staff's message; the row count after settle shows
        // the deletion.
        com.ch999.imjiuji.IMChatTest.menu(page, "您好，订单10002已出库，预计明天送达。").performItemClick(null, 0, 0);
        settle();
        step("the staff's message deleted: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ", rows: " + page.getRows().size());
        saveMessages(page, "im-chat-recalled");

        // The function grid is looked up once and reused. Each entry is opened by tapping
        // btn_multimedia and asking the adapter for the item view by position: 4 here, then 2,
        // then 3.
        android.widget.GridView grid = page.findViewById(R.id.im_chat_apps);
        page.findViewById(R.id.btn_multimedia).performClick();
        grid.getAdapter().getView(4, null, grid).performClick(); // 常用语
        settle();
        save(page.findViewById(R.id.im_chat_common_words), "im-chat-common-words");
        Views.findText(page.findViewById(R.id.im_chat_common_words), "可以开发票吗？").performClick();
        settle();
        step("common phrase sent: " + page.getRows().get(page.getRows().size() - 1).text);

        page.findViewById(R.id.btn_multimedia).performClick();
        grid.getAdapter().getView(2, null, grid).performClick(); // 我的订单
        settle();
        androidx.fragment.app.DialogFragment orders = (androidx.fragment.app.DialogFragment)
                page.getSupportFragmentManager().findFragmentByTag("orders");
        save(orders.getDialog().getWindow().getDecorView(), "im-chat-orders");
        step("my orders shown");
        ((View) Views.findText(orders.getDialog().getWindow().getDecorView(), "手机 X 8GB+256GB 等1件").getParent()).performClick();
        settle();
        step("order sent as its card: " + page.getRows().get(page.getRows().size() - 1).text);
        saveMessages(page, "im-chat-order");

        shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        // One 4096-byte file of zeros serves as both the recorded voice and the recorded video;
        // the recorder and camera requests are each answered with its Uri.
        File recorded = new File(page.getCacheDir(), "recorded.amr");
        try (FileOutputStream os = new FileOutputStream(recorded)) {
            os.write(new byte[4096]);
        }
        // getVoiceOrText switches the input to voice before the voice button is tapped, and is
        // tapped again afterwards, before btn_multimedia opens the grid for the video.
        input.getVoiceOrText().performClick();
        input.getBtnVoice().performClick(); // 按住 说话: the device's recorder records
        Intent record = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(record, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(recorded)));
        settle();
        step("voice recorded, uploaded and sent: " + page.getRows().get(page.getRows().size() - 1).message.content);
        input.getVoiceOrText().performClick();
        page.findViewById(R.id.btn_multimedia).performClick();
        grid.getAdapter().getView(3, null, grid).performClick(); // 短视频: the device's camera records
        settle();
        Intent capture = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(recorded)));
        settle();
        step("video recorded, uploaded and sent: " + page.getRows().get(page.getRows().size() - 1).text);
        saveMessages(page, "im-chat-voice-video");

        page.findViewById(R.id.im_chat_evaluate).performClick();
        settle();
        Dialog rating = ShadowDialog.getLatestDialog();
        save(rating.getWindow().getDecorView(), "im-chat-evaluate");
        // The rating is submitted once with nothing chosen, and the server refuses it. Then the
        // fifth star, the first tag, the settled box and a text are set before the second submit.
        rating.findViewById(R.id.im_evaluate_submit).performClick();
        settle();
        step("rating submitted without a score, the app says: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.LinearLayout) rating.findViewById(R.id.im_evaluate_stars)).getChildAt(4).performClick();
        // Index 4 is the fifth child of im_evaluate_stars, which the step reports as 5 stars.
        settle();
        ((android.widget.CheckBox) ((android.widget.LinearLayout) rating.findViewById(R.id.im_evaluate_tags)).getChildAt(0)).setChecked(true);
        ((android.widget.CheckBox) rating.findViewById(R.id.im_evaluate_settled)).setChecked(true);
        ((EditText) rating.findViewById(R.id.im_evaluate_content)).setText("很耐心");
        save(rating.getWindow().getDecorView(), "im-chat-evaluate-filled");
        rating.findViewById(R.id.im_evaluate_submit).performClick();
        settle();
        step("5 stars with a tag submitted: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.im_chat_clear).performClick();
        settle();
        step("清空记录: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ", rows: " + page.getRows().size());
        // 结束会话 sits on the input panel. After settle, the toast and whether the chat screen is
        // finishing are printed.
        input.getExitChatBtn().performClick();
        settle();
        step("结束会话: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ", the chat finishing: " + page.isFinishing());
        chat.pause().stop().destroy();
        order.pause().stop().destroy();

        // The chat link carries fromType and fromId. Opening it is all the entrance report needs;
        // nothing is tapped before the screen is destroyed.
        com.ch999.jiujibase.util.UrlRouter.route(main, "https://im.shop.example/chat?fromType=order&fromId=10002");
        chat = Robolectric.buildActivity(com.ch999.imjiuji.activity.IMChatActivity.class,
                started(main, com.ch999.imjiuji.activity.IMChatActivity.class)).setup();
        settle();
        step("chat link https://im.shop.example/chat?fromType=order&fromId=10002 opened, its entrance reported");
        chat.pause().stop().destroy();
    }

    /** The chat's message list alone at the screen's size (the fast menu takes most of the chat's screen). */
    private static void saveMessages(Activity page, String name) throws IOException {
        // Lays the message list out at the full display size before save. Since its width and
        // height are then above 0, save keeps them: on a 1080×1920 display the PNG is 1080×1920,
        // whatever room the fast menu left the list on screen.
        View list = page.findViewById(R.id.im_chat_messages);
        DisplayMetrics dm = list.getResources().getDisplayMetrics();
        list.layout(0, 0, dm.widthPixels, dm.heightPixels);
        save(list, name);
        // Same naming as shot(): im-chat-recalled is printed as im/chat-recalled.
        step(name.replaceFirst("-", "/") + " (the message list)");
    }

    /** The exclusive adviser's chat from a staff chat link (https://im.shop.example/chat/n_staff_3107): the adviser and
     *  the work status in the title, the adviser's welcome (its showing reported). */
    private static void exclusiveChat(MainActivity main) throws Exception {
        // The staff chat link goes through UrlRouter.route like the live link. The welcome is the
        // newest row, read straight after settle.
        com.ch999.jiujibase.util.UrlRouter.route(main, "https://im.shop.example/chat/n_staff_3107");
        ActivityController<com.ch999.imjiuji.activity.IMChatActivity> chat = Robolectric.buildActivity(
                com.ch999.imjiuji.activity.IMChatActivity.class, started(main, com.ch999.imjiuji.activity.IMChatActivity.class)).setup();
        settle();
        shot(chat.get(), "im-chat-exclusive");
        step("title: " + com.ch999.imjiuji.IMChatTest.title(chat.get()) + ", welcome: "
                + chat.get().getRows().get(chat.get().getRows().size() - 1).text);
        chat.pause().stop().destroy();
    }

    /** A store's page as route store/shopdetail.aspx?id=101 opens it (the store 五华区南屏街店 of the nearby stores; nothing
     *  in the app links it): scrolled to its comments and album; 全部评价, 全部实拍 (a page more loaded), a main picture
     *  large, 停车指引 with a place shown on the map, a coupon taken; then the store's guide by route ClientShopGuidance. */
    private static void storeDetail(MainActivity main) throws Exception {
        // locate() runs again so the store page has a device position. Routers.h opens the store
        // route from main, and started() reads the intent it produced.
        com.ch999.topic.NearbyStoresTest.locate(main.getApplication());
        com.github.mzule.activityrouter.router.Routers.h(main, "https://m.shop.example/store/shopdetail.aspx?id=101");
        step("route store/shopdetail.aspx?id=101 opened");
        ActivityController<com.ch999.topic.ShopPositionIntroduceActivity> store = Robolectric.buildActivity(
                com.ch999.topic.ShopPositionIntroduceActivity.class, started(main, com.ch999.topic.ShopPositionIntroduceActivity.class)).setup();
        settle();
        com.ch999.topic.ShopPositionIntroduceActivity page = store.get();
        shot(page, "store-detail");
        View evaluate = page.findViewById(com.ch999.topic.R.id.ll_shop_evaluate);
        ((View) page.findViewById(com.ch999.topic.R.id.layout_content).getParent()).scrollTo(0, evaluate.getTop());
        // The scrolling parent of layout_content was scrolled to the evaluation block's top, which
        // is measured from that block's own parent.
        shot(page, "store-detail-comments");

        page.findViewById(com.ch999.topic.R.id.ll_evaluate_title).performClick();
        ActivityController<com.ch999.topic.view.fragment.ShopEvaluateActivity> comments = Robolectric.buildActivity(
                com.ch999.topic.view.fragment.ShopEvaluateActivity.class, started(page, com.ch999.topic.view.fragment.ShopEvaluateActivity.class)).setup();
        settle();
        shot(comments.get(), "store-comments");
        comments.pause().stop().destroy();

        page.findViewById(com.ch999.topic.R.id.ll_album_title).performClick();
        ActivityController<com.ch999.topic.view.page.ShopPicCommensActivity> album = Robolectric.buildActivity(
                com.ch999.topic.view.page.ShopPicCommensActivity.class, started(page, com.ch999.topic.view.page.ShopPicCommensActivity.class)).setup();
        settle();
        shot(album.get(), "store-album");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) album.get().findViewById(com.ch999.topic.R.id.srl_pic_comments)).autoLoadMore();
        // autoLoadMore starts the album's load-more as a pull would; the settle after this line
        // lets the next page arrive before the second picture.
        step("album: more loaded");
        settle();
        shot(album.get(), "store-album-more");
        album.pause().stop().destroy();

        androidx.recyclerview.widget.RecyclerView banner = page.findViewById(com.ch999.topic.R.id.store_banner_recycle);
        // The first child of the banner RecyclerView is the first picture laid out; tapping it
        // starts the large-picture screen.
        banner.getChildAt(0).performClick();
        ActivityController<com.ch999.topic.view.page.ShowShopDetailPicActivity> picture = Robolectric.buildActivity(
                com.ch999.topic.view.page.ShowShopDetailPicActivity.class, started(page, com.ch999.topic.view.page.ShowShopDetailPicActivity.class)).setup();
        settle();
        shot(picture.get(), "store-picture");
        picture.pause().stop().destroy();

        page.findViewById(com.ch999.topic.R.id.layout_park_guide).performClick();
        ActivityController<com.ch999.topic.ParkingGuidanceActivity> parking = Robolectric.buildActivity(
                com.ch999.topic.ParkingGuidanceActivity.class, started(page, com.ch999.topic.ParkingGuidanceActivity.class)).setup();
        settle();
        shot(parking.get(), "store-parking");
        // AccountViews.row climbs from the text to its row before the tap. The step prints only
        // whether a map intent was started, since started() returns null when none was.
        com.ch999.user.AccountViews.row(Views.findText(parking.get().findViewById(com.ch999.topic.R.id.rv_parking), "顺城购物中心停车场")).performClick();
        step("parking place tapped, the map started: " + (started(parking.get(), com.ch999.topic.view.page.MapStoresActivity.class) != null));
        parking.pause().stop().destroy();

        androidx.recyclerview.widget.RecyclerView coupons = page.findViewById(com.ch999.topic.R.id.rv_shop_coupons);
        // findViewByPosition(0) returns the coupon at adapter position 0 only if it is laid out;
        // otherwise it is null and the tap throws.
        coupons.getLayoutManager().findViewByPosition(0).performClick();
        settle();
        // A dialog read after settle counts as the coupon's answer. When getLatestDialog returns
        // null, the step prints null and nothing is dismissed.
        Dialog taken = ShadowDialog.getLatestDialog();
        step("coupon 门店手机满减券 taken, the app shows: " + (taken == null ? null : com.ch999.user.AccountViews.latestMessage()));
        if (taken != null) taken.dismiss();
        store.pause().stop().destroy();

        // The guide route uses the same store id 101 as the store page.
        com.github.mzule.activityrouter.router.Routers.h(main, "ClientShopGuidance?id=101");
        step("route ClientShopGuidance?id=101 opened");
        ActivityController<com.ch999.topic.StoreGuideActivity> guide = Robolectric.buildActivity(
                com.ch999.topic.StoreGuideActivity.class, started(main, com.ch999.topic.StoreGuideActivity.class)).setup();
        settle();
        shot(guide.get(), "store-guide");
        guide.pause().stop().destroy();
    }

    /** The store search opened with no word: where the member is and the places near it, one chosen; the store guide's
     *  service rows (opening hours, repair point, parking places, pick-up stores), 维修点 opening the repair shops; the recharge screen's data plans,
     *  one topped up. */
    private static void storeServices(MainActivity main) throws Exception {
        // The stores shortcut opens CityActivity again. Its search bar starts the store search,
        // which opens with no word, so it lists where the member is and the places near it.
        ActivityController<CityActivity> city = Robolectric.buildActivity(CityActivity.class,
                NearbyStoresTest.storesShortcut(main.getApplication())).setup();
        settle();
        city.get().findViewById(com.ch999.topic.R.id.address_search_layout).performClick();
        ActivityController<com.ch999.topic.view.fragment.StoreSearchActivity> search = Robolectric.buildActivity(
                com.ch999.topic.view.fragment.StoreSearchActivity.class,
                started(city.get(), com.ch999.topic.view.fragment.StoreSearchActivity.class)).setup();
        settle();
        shot(search.get(), "store-search-here");
        // performItemClick(0) on the ListView's shadow chooses the first nearby place, and the
        // city screen is photographed after settle to show the place taken.
        shadowOf((ListView) search.get().findViewById(com.ch999.topic.R.id.lv_search_places)).performItemClick(0);
        step("nearby place chosen");
        settle();
        shot(city.get(), "store-search-place");
        search.pause().stop().destroy();
        city.pause().stop().destroy();

        com.github.mzule.activityrouter.router.Routers.h(main, "ClientShopGuidance?id=101");
        ActivityController<com.ch999.topic.StoreGuideActivity> guide = Robolectric.buildActivity(
                com.ch999.topic.StoreGuideActivity.class, started(main, com.ch999.topic.StoreGuideActivity.class)).setup();
        settle();
        androidx.recyclerview.widget.RecyclerView rows = guide.get().findViewById(com.ch999.topic.R.id.rv_store_guide);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shot(guide.get(), "store-guide-services");
        View repair = null;
        // Every shown tv_native_info text is printed with its newlines flattened, and the one
        // starting with 维修点 is remembered. If none does, repair stays null and the climb below
        // throws.
        for (View row : Views.shown(guide.get().getWindow().getDecorView(), com.ch999.topic.R.id.tv_native_info)) {
            step("store guide row: " + ((TextView) row).getText().toString().replace('\n', ' '));
            if (((TextView) row).getText().toString().startsWith("维修点")) repair = row;
        }
        while (repair.getParent() != rows) repair = (View) repair.getParent();
        // The climb above stops at the direct child of rows, so the tap goes to the row itself
        // rather than to the text inside it.
        repair.performClick();
        ActivityController<com.ch999.topic.view.page.NineJiMaintenanceActivity> shops = Robolectric.buildActivity(
                com.ch999.topic.view.page.NineJiMaintenanceActivity.class,
                started(guide.get(), com.ch999.topic.view.page.NineJiMaintenanceActivity.class)).setup();
        settle();
        shot(shops.get(), "repair-shops");
        step("store guide's 维修点 opened the repair shops");
        shops.pause().stop().destroy();
        guide.pause().stop().destroy();

        // The recharge screen is built with no intent at all. The number is typed, then the data
        // plans are scrolled to and the second child of ll_flow_plans is tapped.
        ActivityController<com.ch999.user.view.RechargeablePhoneActivity> recharge = Robolectric.buildActivity(
                com.ch999.user.view.RechargeablePhoneActivity.class).setup();
        ((TextView) recharge.get().findViewById(com.ch999.user.R.id.et_phone)).setText("13800138000");
        settle();
        View plans = recharge.get().findViewById(com.ch999.user.R.id.ll_flow);
        ((View) plans.getParent().getParent()).scrollTo(0, plans.getTop());
        shot(recharge.get(), "recharge-data-plans");
        ((ViewGroup) recharge.get().findViewById(com.ch999.user.R.id.ll_flow_plans)).getChildAt(1).performClick();
        // The second plan was tapped above; this settle lets its top-up answer arrive before the
        // message is read.
        settle();
        step("data plan 3G topped up: " + com.ch999.user.AccountViews.latestMessage());
        recharge.pause().stop().destroy();
    }

    /** The upgrade screen the main screen opened (the backend offers a newer version); closed with its cancel button. */
    private static void upgrade(Activity main) throws Exception {
        // The upgrade intent was re-queued on main by loginByPassword, which is why started(main,
        // ...) can still find it here.
        ActivityController<JiujiUpgradeActivity> upgrade = Robolectric.buildActivity(JiujiUpgradeActivity.class,
                started(main, JiujiUpgradeActivity.class)).setup();
        settle();
        shot(upgrade.get(), "upgrade");
        // Cancel is tapped and isFinishing is read straight away, with no settle in between.
        upgrade.get().findViewById(R.id.beta_btn_cancel).performClick();
        step("upgrade cancelled, finishing: " + upgrade.get().isFinishing());
        upgrade.pause().stop().destroy();
    }

    /** The category tab's sub-category opens its list; a word searched from the category's search box opens the result
     *  list, sorted by price, then the filter drawer with a brand chosen. */
    private static void productBrowse(MainActivity main) throws Exception {
        // The sub-category is tapped through the parent of its name, and the list it starts is
        // read from main's queue.
        main.findViewById(R.id.iv_tab_2).performClick();
        settle();
        ((View) Views.findText(main.getWindow().getDecorView(), "华为Mate 60").getParent()).performClick();
        ActivityController<ProductSearchNewListActivity> category = Robolectric.buildActivity(ProductSearchNewListActivity.class,
                started(main, ProductSearchNewListActivity.class)).setup();
        settle();
        shot(category.get(), "product-category-list");
        category.pause().stop().destroy();

        // Every ProductCategoryFragment that has a view gets its search box tapped. When more than
        // one exists, several search screens are started and started() keeps the last.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof com.ch999.product.view.fragment.ProductCategoryFragment && f.getView() != null)
                f.getView().findViewById(R.id.llSearch).performClick();
        ActivityController<ProductSearchActivity> search = Robolectric.buildActivity(ProductSearchActivity.class,
                started(main, ProductSearchActivity.class)).setup();
        settle();
        EditText edit = search.get().findViewById(R.id.center_search_edit);
        edit.setText("小米14");
        // onEditorAction(IME_ACTION_SEARCH) runs the field's editor action as the keyboard's
        // search key would, which starts the result list from the search screen.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        step("search '小米14'");
        ActivityController<ProductSearchNewListActivity> list = Robolectric.buildActivity(ProductSearchNewListActivity.class,
                started(search.get(), ProductSearchNewListActivity.class)).setup();
        settle();
        // ProductSearchTest.sortTab finds a sort tab by its label. The filter drawer opens with
        // 筛选, a brand is tapped by its text inside ll_right, and confirm applies it.
        ProductSearchTest.sortTab(list.get(), "价格").performClick();
        settle();
        shot(list.get(), "product-list");
        ProductSearchTest.sortTab(list.get(), "筛选").performClick();
        ProductSearchTest.frames(list.get());
        View drawer = list.get().findViewById(R.id.ll_right);
        Views.findText(drawer, "华为").performClick();
        shot(list.get(), "product-list-filter");
        drawer.findViewById(R.id.confirm).performClick();
        ProductSearchTest.frames(list.get());
        settle();
        step("brand 华为 chosen, list: " + ProductSearchTest.rows(list.get()));
        list.pause().stop().destroy();
        search.pause().stop().destroy();
    }

    /** A staff link opens the show-play settings, which verify the demo machine. */
    private static void showPlaySettings(MainActivity main) throws Exception {
        // The settings link is opened with the application as context, so its intent is queued on
        // the application's shadow and read there, not from main.
        com.ch999.topic.NearbyStoresTest.locate(main.getApplication());
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("zlf://showplaysetting?storesName=【五华区】&dpId=12")
                .context(main.getApplication()).go();
        step("staff link zlf://showplaysetting?storesName=【五华区】&dpId=12 opened");
        ActivityController<ShowPlaySettingActivity> settings = Robolectric.buildActivity(ShowPlaySettingActivity.class,
                shadowOf(main.getApplication()).getNextStartedActivity()).setup();
        // The second machine is chosen and an identifier typed before ok. The step prints the
        // intent started for ShowPlayActivity, or null when verification started nothing.
        settings.get().findViewById(R.id.ll_machine_second).performClick();
        ((EditText) settings.get().findViewById(R.id.ppid)).setText("356789012345678");
        settle();
        shot(settings.get(), "show-play-settings");
        settings.get().findViewById(R.id.btn_ok).performClick();
        settle();
        step("verified, opens " + started(settings.get(), ShowPlayActivity.class));
        settings.pause().stop().destroy();
    }

    /** The account screens: the user centre's
     *  WeChat badge opens the bindings, WeChat unbound by SMS code (first sent without the code), QQ bound without its
     *  app; the settings' 修改登录密码 (select screen, then by old password: first with a mismatched confirmation),
     *  刷脸认证 (the face detector answers cancelled); find password by its route (the login's 忘记密码) and set password. */
    private static void account(MainActivity main) throws Exception {
        // From the user centre tab, the WeChat badge is found by its text and starts the account
        // manager. Each bind row's action is reached through AccountViews.row from the platform's
        // name.
        main.findViewById(R.id.iv_tab_5).performClick();
        settle();
        Views.findText(main.getWindow().getDecorView(), "已绑定微信").performClick();
        step("user centre: WeChat badge clicked");
        ActivityController<com.ch999.user.AccountManagerActivity> manager = Robolectric.buildActivity(
                com.ch999.user.AccountManagerActivity.class, started(main, com.ch999.user.AccountManagerActivity.class)).setup();
        settle();
        shot(manager.get(), "account-manager");
        android.view.View list = manager.get().findViewById(com.ch999.user.R.id.rv_bind_list);
        // QQ is tapped first, and only the app's message is printed. The WeChat row then starts
        // the verification choice screen, where option one is SMS.
        com.ch999.user.AccountViews.row(Views.findText(list, "QQ")).findViewById(com.ch999.user.R.id.tv_bind_action).performClick();
        step("QQ 绑定 clicked: " + com.ch999.user.AccountViews.latestMessage());
        com.ch999.user.AccountViews.row(Views.findText(list, "微信")).findViewById(com.ch999.user.R.id.tv_bind_action).performClick();
        ActivityController<com.ch999.user.view.SelectUpdatePwdActivity> select = Robolectric.buildActivity(
                com.ch999.user.view.SelectUpdatePwdActivity.class, started(manager.get(), com.ch999.user.view.SelectUpdatePwdActivity.class)).setup();
        shot(select.get(), "account-unbind-select");
        select.get().findViewById(com.ch999.user.R.id.option_one).performClick();
        step("通过短信验证码验证 chosen");
        ActivityController<com.ch999.user.view.AccountUnbindActivity> unbind = Robolectric.buildActivity(
                com.ch999.user.view.AccountUnbindActivity.class, started(select.get(), com.ch999.user.view.AccountUnbindActivity.class)).setup();
        unbind.get().findViewById(com.ch999.user.R.id.tv_get_code).performClick();
        settle();
        step("code sent: " + com.ch999.user.AccountViews.latestMessage());
        shot(unbind.get(), "account-unbind");
        // 确认解绑 is tapped once with the code field empty, and the message is read without settle.
        // The code is then typed and it is tapped again with a settle; the choice screen's
        // isFinishing shows whether unbinding closed it.
        unbind.get().findViewById(com.ch999.user.R.id.btn_submit).performClick();
        step("确认解绑 without the code: " + com.ch999.user.AccountViews.latestMessage());
        ((TextView) unbind.get().findViewById(com.ch999.user.R.id.et_code)).setText("112233");
        unbind.get().findViewById(com.ch999.user.R.id.btn_submit).performClick();
        settle();
        step("确认解绑 with the code: " + com.ch999.user.AccountViews.latestMessage() + ", select screen closed: " + select.get().isFinishing());
        unbind.pause().stop().destroy();
        select.pause().stop().destroy();
        manager.pause().stop().destroy();

        main.findViewById(R.id.iv_setting1).performClick();
        ActivityController<com.ch999.user.UserSettingActivity> settings = Robolectric.buildActivity(com.ch999.user.UserSettingActivity.class,
                started(main, com.ch999.user.UserSettingActivity.class)).setup();
        settle();
        // rows is the settings list. It is reused for both 修改登录密码 and 刷脸认证 on the same settings
        // screen, which stays open between them.
        androidx.recyclerview.widget.RecyclerView rows = settings.get().findViewById(com.ch999.user.R.id.rv_user_setting);
        com.ch999.user.AccountViews.row(Views.findText(rows, "修改登录密码")).performClick();
        step("settings: 修改登录密码");
        select = Robolectric.buildActivity(com.ch999.user.view.SelectUpdatePwdActivity.class,
                started(settings.get(), com.ch999.user.view.SelectUpdatePwdActivity.class)).setup();
        shot(select.get(), "account-select-update-pwd");
        select.get().findViewById(com.ch999.user.R.id.option_two).performClick();
        step("通过登录密码验证 chosen");
        ActivityController<com.ch999.user.view.UpdatePwdActivity> update = Robolectric.buildActivity(
                com.ch999.user.view.UpdatePwdActivity.class, started(select.get(), com.ch999.user.view.UpdatePwdActivity.class)).setup();
        settle();
        ((TextView) update.get().findViewById(com.ch999.user.R.id.et_old_pwd)).setText("oldpass11");
        ((TextView) update.get().findViewById(com.ch999.user.R.id.et_new_pwd)).setText("newpass88");
        ((TextView) update.get().findViewById(com.ch999.user.R.id.et_confirm_pwd)).setText("newpass89");
        shot(update.get(), "account-update-pwd");
        // The confirmation differs from the new password, so the first submit is refused. Only the
        // confirmation is typed again before the second, settled submit.
        update.get().findViewById(com.ch999.user.R.id.btn_submit).performClick();
        step("确认 with a mismatched confirmation: " + com.ch999.user.AccountViews.latestMessage());
        ((TextView) update.get().findViewById(com.ch999.user.R.id.et_confirm_pwd)).setText("newpass88");
        update.get().findViewById(com.ch999.user.R.id.btn_submit).performClick();
        settle();
        step("确认: " + com.ch999.user.AccountViews.latestMessage() + ", select screen closed: " + select.get().isFinishing());
        update.pause().stop().destroy();
        select.pause().stop().destroy();

        com.ch999.user.AccountViews.row(Views.findText(rows, "刷脸认证")).performClick();
        step("settings: 刷脸认证");
        ActivityController<com.ch999.user.FaceShareActivity> face = Robolectric.buildActivity(com.ch999.user.FaceShareActivity.class,
                started(settings.get(), com.ch999.user.FaceShareActivity.class)).setup();
        // Camera permission is granted before the start button, so the face screen goes on to
        // FaceDetectorActivity. That activity is built, and its result code is handed back to the
        // face screen with no data.
        shadowOf(face.get().getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        face.get().findViewById(com.ch999.user.R.id.btn_face_start).performClick();
        Intent detect = started(face.get(), com.ch999.facedetect.activity.FaceDetectorActivity.class);
        Activity camera = Robolectric.buildActivity(com.ch999.facedetect.activity.FaceDetectorActivity.class, detect).setup().get();
        shadowOf(face.get()).receiveResult(detect, shadowOf(camera).getResultCode(), null);
        step("face detector answered " + shadowOf(camera).getResultCode());
        shot(face.get(), "account-face");
        face.pause().stop().destroy();
        settings.pause().stop().destroy();

        // The find-password route needs the account, the SMS code and a new password. The code
        // request and the reset are each settled before their messages are read.
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("https://m.shop.example/account/findpwd").context(main).go();
        step("login's 忘记密码 route opened");
        ActivityController<com.ch999.user.LoginFindPwdActivity> find = Robolectric.buildActivity(com.ch999.user.LoginFindPwdActivity.class,
                started(main, com.ch999.user.LoginFindPwdActivity.class)).setup();
        ((TextView) find.get().findViewById(com.ch999.user.R.id.et_account)).setText("13800138000");
        find.get().findViewById(com.ch999.user.R.id.tv_getcode).performClick();
        settle();
        step("code sent: " + com.ch999.user.AccountViews.latestMessage());
        ((TextView) find.get().findViewById(com.ch999.user.R.id.et_code)).setText("246810");
        ((TextView) find.get().findViewById(com.ch999.user.R.id.et_password)).setText("newpass88");
        shot(find.get(), "account-find-pwd");
        find.get().findViewById(com.ch999.user.R.id.tv_reset_pwd).performClick();
        settle();
        step("重置密码: " + com.ch999.user.AccountViews.latestMessage());
        find.pause().stop().destroy();

        // The reset route is only opened and photographed.
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("restPassword").context(main).go();
        ActivityController<com.ch999.user.LoginResetPwdActivity> reset = Robolectric.buildActivity(com.ch999.user.LoginResetPwdActivity.class,
                started(main, com.ch999.user.LoginResetPwdActivity.class)).setup();
        shot(reset.get(), "account-reset-pwd");
        reset.pause().stop().destroy();
    }

    /** The user centre's 优惠券 count opens the member's coupons: the filter tabs, 配件 chosen, a recommended coupon taken; the 礼品兑换码 page and a code exchanged
     *  (with the input empty 确定 stays off), its result's button back to the code; the 服务码 page. */
    private static void coupons(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_tab_5).performClick();
        settle();
        // getPositionForView turns the 优惠券 view into its adapter position. getChildAt takes a
        // child index, which equals that position only while the first visible item is position 0.
        android.widget.AdapterView<?> grid = main.findViewById(com.ch999.user.R.id.mgv_my_account);
        int position = grid.getPositionForView(Views.findText(grid, "优惠券"));
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        step("user centre's 优惠券 tapped");
        ActivityController<com.ch999.user.view.MyCouponListActivity> coupons = Robolectric.buildActivity(
                com.ch999.user.view.MyCouponListActivity.class, started(main, com.ch999.user.view.MyCouponListActivity.class)).setup();
        settle();
        shot(coupons.get(), "coupon-my-coupons");
        View decor = coupons.get().getWindow().getDecorView();
        // btn_more_tab opens the filter tabs, and 配件 is tapped through its parent inside
        // dialog_filter_tabs.
        coupons.get().findViewById(com.ch999.user.R.id.btn_more_tab).performClick();
        shot(coupons.get(), "coupon-filter-tabs");
        ((View) Views.findText(coupons.get().findViewById(com.ch999.user.R.id.dialog_filter_tabs), "配件").getParent()).performClick();
        settle();
        shot(coupons.get(), "coupon-filter-accessories");
        // The scroll view is scrolled to the recommended title's top, which is measured from that
        // title's own parent.
        coupons.get().findViewById(com.ch999.user.R.id.scroll_view).scrollTo(0, coupons.get().findViewById(com.ch999.user.R.id.tv_recommand_title).getTop());
        step("scrolled to the recommended coupons");
        // Views.findText with true finds a 立即领取 in the coupon screen's decor view. The dialog the
        // tap brings up is dismissed after the message is read.
        Views.findText(decor, "立即领取", true).performClick();
        settle();
        step("recommended coupon taken, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
        ShadowDialog.getLatestDialog().dismiss();
        shot(coupons.get(), "coupon-recommend-taken");
        Views.findText(coupons.get().findViewById(com.ch999.user.R.id.tab_layout), "礼品兑换码").performClick();
        settle();
        shot(coupons.get(), "coupon-exchange");
        coupons.get().findViewById(com.ch999.user.R.id.btn_add_coupon).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        View sure = input.findViewById(com.ch999.user.R.id.tv_sure);
        ((EditText) input.findViewById(com.ch999.user.R.id.et_content)).setText("");
        // Setting empty text runs the field's TextWatchers with nothing typed, so the enabled
        // state printed next is the one for an empty input.
        settle();
        step("code input empty, 确定 enabled: " + sure.isEnabled());
        ((EditText) input.findViewById(com.ch999.user.R.id.et_content)).setText("JX2026A8");
        settle();
        save(input.getWindow().getDecorView(), "coupon-exchange-input");
        step("code JX2026A8 typed, 确定 enabled: " + sure.isEnabled());
        // 确定 is tapped, and after settle the latest dialog is the result. Its btn_action moves the
        // pager, and getCurrentItem prints the page it landed on, counted from 0.
        sure.performClick();
        settle();
        Dialog result = ShadowDialog.getLatestDialog();
        save(result.getWindow().getDecorView(), "coupon-exchange-result");
        step("exchanged: " + ((TextView) result.findViewById(com.ch999.user.R.id.tv_content)).getText());
        result.findViewById(com.ch999.user.R.id.btn_action).performClick();
        settle();
        step("result's 查看兑换码 tapped, page " + ((androidx.viewpager.widget.ViewPager) coupons.get().findViewById(com.ch999.user.R.id.view_pager)).getCurrentItem());
        Views.findText(coupons.get().findViewById(com.ch999.user.R.id.tab_layout), "服务码").performClick();
        settle();
        shot(coupons.get(), "coupon-service");
        coupons.pause().stop().destroy();
    }

    /** The user centre's member badge opens the VIP club: the floors, scrolled; a menu entry
     *  without a link shows its description; the title bar's sign-in answers with the app's message. */
    private static void vipClub(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_tab_5).performClick();
        settle();
        // idleMainLooper(300 ms) moves the main looper's clock 300 ms forward and runs what falls
        // due before the started intent is read.
        main.findViewById(com.ch999.user.R.id.image_member_icon).performClick();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        step("member badge tapped");
        ActivityController<com.ch999.user.view.VipClubActivity> club = Robolectric.buildActivity(com.ch999.user.view.VipClubActivity.class,
                started(main, com.ch999.user.view.VipClubActivity.class)).setup();
        settle();
        shot(club.get(), "vip-club");
        androidx.recyclerview.widget.RecyclerView floors = club.get().findViewById(com.ch999.user.R.id.rv_vip_club);
        // names and firsts are parallel: position firsts[i] is scrolled to the top with offset 0
        // and photographed as names[i]. So i = 2 puts position 5 at the top for vip-club-tasks.
        String[] names = {"vip-club-points-menu", "vip-club-redemption-ads", "vip-club-tasks", "vip-club-sales"};
        int[] firsts = {1, 3, 5, 6};
        for (int i = 0; i < names.length; i++) {
            ((androidx.recyclerview.widget.LinearLayoutManager) floors.getLayoutManager()).scrollToPositionWithOffset(firsts[i], 0);
            settle();
            shot(club.get(), names[i]);
        }
        ((androidx.recyclerview.widget.LinearLayoutManager) floors.getLayoutManager()).scrollToPositionWithOffset(2, 0);
        // Position 2 was brought to the top above, so the 积分商城 entry is laid out before it is
        // tapped through its parent.
        settle();
        ((View) Views.findText(floors, "积分商城").getParent()).performClick();
        step("menu entry without a link: " + com.ch999.product.ProductCommentsTest.latestMessage());
        club.get().findViewById(com.ch999.user.R.id.tv_vip_club_sign).performClick();
        settle();
        step("sign in: " + com.ch999.product.ProductCommentsTest.latestMessage());
        club.pause().stop().destroy();
    }

    /** The VIP club again: the member's iPhone VIP identity under the title bar; a coupon of the 积分兑券 floor
     *  exchanged for points; the wish floor opened, a wish sent blank (refused) and then sent; a sale tab chosen;
     *  the page pulled down to load again. */
    private static void vipClubJobs(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_tab_5).performClick();
        settle();
        // Opened as in vipClub. VipClubTest.scrollTo(page, n) is called before each floor, and the
        // list it returns is searched for that floor's views, so each lookup runs on the list as
        // laid out for that floor.
        main.findViewById(com.ch999.user.R.id.image_member_icon).performClick();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        ActivityController<com.ch999.user.view.VipClubActivity> club = Robolectric.buildActivity(com.ch999.user.view.VipClubActivity.class,
                started(main, com.ch999.user.view.VipClubActivity.class)).setup();
        settle();
        VipClubActivity page = club.get();
        step("vip-club/iPhone VIP identity: " + ((TextView) page.findViewById(com.ch999.user.R.id.tv_vip_club_status)).getText());
        androidx.recyclerview.widget.RecyclerView floors = com.ch999.user.VipClubTest.scrollTo(page, 8);
        shot(page, "vip-club-coupons");
        floors.findViewById(com.ch999.user.R.id.fl_coupon_right).performClick();
        settle();
        step("vip-club/coupon ¥20 exchanged for 500 points: " + com.ch999.product.ProductCommentsTest.latestMessage());
        floors = com.ch999.user.VipClubTest.scrollTo(page, 9);
        floors.findViewById(com.ch999.user.R.id.ll_make_wish).performClick();
        // The wish is submitted once before any text is typed, and the message is read without
        // settle. The second submit, after typing, is settled.
        floors.findViewById(com.ch999.user.R.id.tv_submit_wish).performClick();
        step("vip-club/wish sent blank, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
        ((EditText) floors.findViewById(com.ch999.user.R.id.ed_wish_input)).setText("希望会员日多一些手机配件的积分兑换");
        shot(page, "vip-club-wish");
        floors.findViewById(com.ch999.user.R.id.tv_submit_wish).performClick();
        settle();
        step("vip-club/wish sent: " + com.ch999.product.ProductCommentsTest.latestMessage());
        floors = com.ch999.user.VipClubTest.scrollTo(page, 7);
        // After the sale tab is tapped, scrollTo(page, 7) runs again so the list searched for 智能手环
        // is the one laid out after the change; the step prints whether the text was found.
        Views.findText(floors.findViewById(com.ch999.user.R.id.tl_sale_tab), "积分加价购").performClick();
        floors = com.ch999.user.VipClubTest.scrollTo(page, 7);
        shot(page, "vip-club-sale-tab");
        step("vip-club/积分加价购 chosen, 智能手环 shown: " + (Views.findText(floors.findViewById(com.ch999.user.R.id.rv_sale), "智能手环") != null));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) page.findViewById(com.ch999.user.R.id.srl_vip_club)).I();
        settle();
        step("vip-club/pulled down: the club, the iPhone VIP card and identity loaded again");
        club.pause().stop().destroy();
    }

    /** The invoice screens, opened by the order detail's invoice button (its einvoice open link, by the router):
     *  submitted as a company without a tax number first (the app's message);
     *  the titles (选择抬头), one edited and saved, a new one's company lookup, a company title chosen; 发票管理 from
     *  the toolbar with its records, 我的发票, a record's detail sent to the email; last the application submitted,
     *  opening its detail. */
    private static void invoices(Activity orderPage) throws Exception {
        // next builds a screen from the intent that `from` started and puts its controller at the
        // front of opened. The loop at the end therefore tears screens down newest first:
        // submitted, detail, mine, manage, add, edit, rise, invoice. Each call empties from's
        // started-activity queue through started().
        List<ActivityController<?>> opened = new java.util.ArrayList<>();
        java.util.function.BiFunction<Activity, Class<? extends Activity>, Activity> next = (from, screen) -> {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, started(from, screen)).setup();
            opened.add(0, c);
            return c.get();
        };
        Activity invoice = next.apply(orderPage, com.ch999.order.view.InvoiceActivity.class);
        settle();
        shot(invoice, "invoice");
        // Company is chosen and submitted with no tax number. The message is read without settle,
        // and the form stays.
        invoice.findViewById(com.ch999.order.R.id.rb_invoice_company).performClick();
        invoice.findViewById(com.ch999.order.R.id.tv_invoice_submit).performClick();
        step("submitted as a company without a tax number: " + com.ch999.product.ProductCommentsTest.latestMessage());
        invoice.findViewById(com.ch999.order.R.id.tv_invoice_choose_rise).performClick();
        Activity rise = next.apply(invoice, com.ch999.order.view.InvoiceRiseActivity.class);
        settle();
        shot(rise, "invoice-rise");
        ViewGroup titles = rise.findViewById(com.ch999.order.R.id.ll_invoice_list);
        // The edit button of the second title row starts the edit screen from rise.
        titles.getChildAt(1).findViewById(com.ch999.order.R.id.tv_row_edit).performClick();
        Activity edit = next.apply(rise, com.ch999.order.view.InvoiceEditActivity.class);
        settle();
        edit.getWindow().getDecorView().jumpDrawablesToCurrentState(); // radio buttons drawn checked, not mid-animation
        shot(edit, "invoice-edit");
        ((EditText) edit.findViewById(com.ch999.order.R.id.et_invoice_mobile)).setText("13900001111");
        edit.findViewById(com.ch999.order.R.id.tv_invoice_save).performClick();
        settle();
        step("title saved: " + com.ch999.product.ProductCommentsTest.latestMessage());
        // The edit screen's result is handed to rise together with edit's starting intent, which
        // Robolectric matches to the request code recorded when rise started it for a result. No
        // result data is passed.
        shadowOf(rise).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        settle();
        rise.findViewById(com.ch999.order.R.id.tv_invoice_add_rise).performClick();
        Activity add = next.apply(rise, com.ch999.order.view.InvoiceEditActivity.class);
        add.findViewById(com.ch999.order.R.id.rb_invoice_company).performClick();
        ((EditText) add.findViewById(com.ch999.order.R.id.et_invoice_title)).setText("昆明云岭");
        settle();
        add.getWindow().getDecorView().jumpDrawablesToCurrentState(); // radio buttons drawn checked, not mid-animation
        shot(add, "invoice-edit-company-lookup");
        // The new title form is only photographed with its company lookup and then finished
        // without saving.
        add.finish();
        // Tapping the second title on rise sets rise's result, which is passed back to invoice the
        // same way edit's was passed to rise.
        titles.getChildAt(1).performClick();
        shadowOf(invoice).receiveResult(rise.getIntent(), shadowOf(rise).getResultCode(), shadowOf(rise).getResultIntent());
        step("company title chosen");
        invoice.getWindow().getDecorView().jumpDrawablesToCurrentState(); // radio buttons drawn checked, not mid-animation
        shot(invoice, "invoice-chosen");
        invoice.findViewById(com.ch999.order.R.id.util_toolbar_right).performClick();
        Activity manage = next.apply(invoice, com.ch999.order.view.InvoiceManageActivity.class);
        settle();
        shot(manage, "invoice-manage");
        manage.findViewById(com.ch999.order.R.id.tv_my_invoices_entry).performClick();
        Activity mine = next.apply(manage, com.ch999.order.view.MyInvoicesActivity.class);
        settle();
        shot(mine, "my-invoices");
        ((ViewGroup) manage.findViewById(com.ch999.order.R.id.ll_invoice_list)).getChildAt(1).performClick();
        // The second record on the manage screen starts the detail, where an email address is
        // typed and the invoice sent to it.
        Activity detail = next.apply(manage, com.ch999.order.view.InvoiceDetailActivity.class);
        settle();
        shot(detail, "invoice-detail");
        ((EditText) detail.findViewById(com.ch999.order.R.id.et_invoice_email)).setText("finance@chuncheng.example");
        detail.findViewById(com.ch999.order.R.id.tv_invoice_send_email).performClick();
        settle();
        step("sent to the email: " + com.ch999.product.ProductCommentsTest.latestMessage());
        // The invoice screen, still open under the others, submits. The detail it starts is the
        // last screen built and the first one destroyed.
        invoice.findViewById(com.ch999.order.R.id.tv_invoice_submit).performClick();
        settle();
        step("invoice submitted: " + com.ch999.product.ProductCommentsTest.latestMessage());
        Activity submitted = next.apply(invoice, com.ch999.order.view.InvoiceDetailActivity.class);
        settle();
        shot(submitted, "invoice-submitted");
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** From the user centre's settings: the profile (nickname edited on its screen, sex and birthday chosen, a head
     *  image from the camera cropped and uploaded), 关于我们 with the update check, 意见反馈 (sent empty first: the
     *  app's message, then sent), the user centre by its route "user"; last, logging out. */
    /** The message tab: its kinds of messages; 商城记录员 opens that kind's messages, a message its order, 设置 the kind's
     *  no-disturb setting (switched on, closed by the toolbar's back); 搜索消息 opens the search: blank first, then 订单. */
    private static void msgCenter(MainActivity main) throws Exception {
        // tapRow climbs from a text to the nearest view with a click listener, so rows, the
        // settings entry and the search entry are all tapped through it.
        main.findViewById(R.id.iv_tab_3).performClick();
        settle();
        shot(main, "msg-center-tab");
        tapRow(main, "商城记录员");
        ActivityController<com.ch999.msgcenter.view.MsgCenterListActivity> list = Robolectric.buildActivity(
                com.ch999.msgcenter.view.MsgCenterListActivity.class, started(main, com.ch999.msgcenter.view.MsgCenterListActivity.class)).setup();
        settle();
        shot(list.get(), "msg-center-list");
        tapRow(list.get(), "订单已确认");
        // The message row starts the order page. Its intent is only read, not built, and its
        // orderId extra is printed.
        Intent order = started(list.get(), com.ch999.order.OrderActivity.class);
        step("message 订单已确认 tapped, its page opens: " + order.getComponent().getShortClassName() + " orderId " + order.getStringExtra("orderId"));
        tapRow(list.get(), "设置");
        ActivityController<com.ch999.msgcenter.view.NoDisturbSettingActivity> setting = Robolectric.buildActivity(
                com.ch999.msgcenter.view.NoDisturbSettingActivity.class, started(list.get(), com.ch999.msgcenter.view.NoDisturbSettingActivity.class)).setup();
        settle();
        shot(setting.get(), "msg-no-disturb");
        setting.get().findViewById(com.ch999.msgcenter.R.id.no_disturb_switch_btn).performClick();
        settle();
        shot(setting.get(), "msg-no-disturb-on");
        // NoDisturbPrefs.isNoDisturb(1) reads the stored setting after the switch's tap and
        // settle.
        step("免打扰 switched on, stored: " + com.ch999.jiujibase.util.NoDisturbPrefs.isNoDisturb(1));
        // The toolbar's back view comes from the shared base resources, and isFinishing is read
        // straight after the tap.
        setting.get().findViewById(com.ch999.baseres.R.id.back).performClick();
        step("toolbar back tapped, finishing: " + setting.get().isFinishing());
        setting.pause().stop().destroy();
        list.pause().stop().destroy();
        tapRow(main, "搜索消息");
        ActivityController<com.ch999.msgcenter.view.MsgSearchActivity> search = Robolectric.buildActivity(
                com.ch999.msgcenter.view.MsgSearchActivity.class, started(main, com.ch999.msgcenter.view.MsgSearchActivity.class)).setup();
        settle();
        // 搜索 is tapped once with no word and the message read without settle; the word is then
        // typed and searched with a settle.
        search.get().findViewById(com.ch999.msgcenter.R.id.msg_search_btn).performClick();
        step("搜索 tapped with no word, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
        ((EditText) search.get().findViewById(com.ch999.msgcenter.R.id.msg_search_input)).setText("订单");
        search.get().findViewById(com.ch999.msgcenter.R.id.msg_search_btn).performClick();
        settle();
        shot(search.get(), "msg-search");
        search.pause().stop().destroy();
    }

    /** The message tab's IM conversations (the stored and the IM service's list, newest first), a peer message the
     *  chat server pushes, and a conversation tapped, which opens its chat. The list takes no input, so there is no
     *  harmless mistake to make. */
    private static void conversations(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_tab_1).performClick(); // from home back to the message tab, which loads its list again
        settle();
        main.findViewById(R.id.iv_tab_3).performClick();
        settle();
        View list = main.findViewById(com.ch999.msgcenter.R.id.msg_center_list);
        ((View) list.getParent().getParent()).scrollTo(0, list.getTop());
        shot(main, "conversations");
        step("conversations: " + texts(main, com.ch999.msgcenter.R.id.tv_msg_name) + " " + texts(main, com.ch999.msgcenter.R.id.tv_msg_last));
        // The peer message's receiver is the uid stored as currentUid, so it is addressed to the
        // logged-in member. Its content is JSON inside a JSON string, hence the escaped quotes,
        // and it carries the uuid that imSync later asks about.
        chatServer.push("peer", "{\"sender\":90101,\"receiver\":" + com.ch999.im.imui.utils.ImPreferenceKeys.getLong("currentUid")
                + ",\"timestamp\":1765900100,\"content\":\"{\\\"text\\\":\\\"还有其他问题吗？\\\",\\\"uuid\\\":\\\"m-90101-3\\\"}\"}");
        backend.settle(1000);
        settle();
        // Empties main's started-activity queue of whatever the pushed message led to, so the
        // started() call after the conversation tap finds only what that tap started.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        shot(main, "conversations-message");
        step("a message from 90101: " + texts(main, com.ch999.msgcenter.R.id.tv_msg_name) + " unread "
                + texts(main, com.ch999.msgcenter.R.id.tv_msg_unread) + ", UnReadMsgCount "
                + com.ch999.im.imui.utils.ImPreferenceKeys.getInt("UnReadMsgCount"));
        // UnReadMsgCount is read before and after this tap, so the two step lines show what
        // opening the conversation did to it.
        tapRow(main, "客服小王");
        ActivityController<com.ch999.imjiuji.activity.IMChatActivity> chat = Robolectric.buildActivity(
                com.ch999.imjiuji.activity.IMChatActivity.class, started(main, com.ch999.imjiuji.activity.IMChatActivity.class)).setup();
        settle();
        shot(chat.get(), "conversation-chat");
        step("客服小王 tapped, UnReadMsgCount " + com.ch999.im.imui.utils.ImPreferenceKeys.getInt("UnReadMsgCount")
                + ", its chat opens with peer_uid " + chat.get().getIntent().getLongExtra("peer_uid", 0));
        chat.pause().stop().destroy();
    }

    /** IM's own jobs on the main screen. The greeting the login's sync brought was buffered; at the end of the chat
     *  step's sync the main screen started IMChatService, run here: the server still has it new, so it is handed on.
     *  A system message the chat server pushes has IMChatService fetch the unread and recalled ids (run here), apply
     *  them to the stores and recount: 还有其他问题吗？ recalled, the counts and the badge as the server has them. */
    private static void imSync(MainActivity main) throws Exception {
        // IMHelper.offlineMessage is read through the class; its size before and after the service
        // runs shows whether the buffered greeting was handed on.
        step("buffered in the sync: " + com.torvinor.bauhinia.helper.IMHelper.offlineMessage.size() + " message(s)");
        // The two actions are run in this order: the second only after the pushed system message
        // has had a backend.settle(1000), so the service start it causes is in the queue.
        runChatService(main, "DEAL_NEW_MSG_READ_STATUS");
        step("handed on at the sync's end (IMChatService), buffered now: " + com.torvinor.bauhinia.helper.IMHelper.offlineMessage.size());
        chatServer.push("system", "{\"content\":\"您的消息有更新\"}");
        backend.settle(1000);
        runChatService(main, "DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS");
        // Switching to home and back to the message tab makes the tab load its list again, as in
        // conversations(), before the picture.
        main.findViewById(R.id.iv_tab_1).performClick();
        settle();
        main.findViewById(R.id.iv_tab_3).performClick();
        settle();
        View list = main.findViewById(com.ch999.msgcenter.R.id.msg_center_list);
        ((View) list.getParent().getParent()).scrollTo(0, list.getTop());
        shot(main, "conversations-synced");
        // getMessageStatsForUUID equal to 2 is printed as the message being recalled. The counts
        // come from the list's unread texts, the stored UnReadMsgCount and the home badge text.
        step("system message: unread and recalled synced; 还有其他问题吗？ recalled: "
                + (com.torvinor.bauhinia.db.PeerMessageDB.getInstance().getMessageStatsForUUID("m-90101-3") == 2)
                + "; " + texts(main, com.ch999.msgcenter.R.id.tv_msg_name) + " unread " + texts(main, com.ch999.msgcenter.R.id.tv_msg_unread)
                + ", UnReadMsgCount " + com.ch999.im.imui.utils.ImPreferenceKeys.getInt("UnReadMsgCount")
                + ", badge " + text(main, R.id.tv_home_msg_count));
    }

    /** The last IMChatService start of that action, run as the system runs a started service. */
    private static void runChatService(MainActivity main, String action) throws Exception {
        // Empties the application's started-service queue and keeps the last intent whose action
        // extra equals the given action; every other service start in the queue is dropped. The
        // service is then built from it, created and given startCommand with flags 0 and start id
        // 1.
        Intent found = null;
        for (Intent i; (i = shadowOf(main.getApplication()).getNextStartedService()) != null; ) {
            if (action.equals(i.getStringExtra("action"))) found = i;
        }
        step("IMChatService " + action + (found == null ? ": not started" : " started"));
        if (found != null) {
            Robolectric.buildService(com.ch999.jiujibase.service.IMChatService.class, found).create().startCommand(0, 1);
            settle();
        }
    }

    /** The texts of the shown views with that id. */
    private static List<String> texts(Activity screen, int id) {
        // Shown views only, in the order Views.shown returns them. Each one must be a TextView, or
        // the cast throws.
        List<String> out = new java.util.ArrayList<>();
        for (View v : Views.shown(screen.getWindow().getDecorView(), id)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** Taps the shown view with that text, or the row holding it. */
    private static void tapRow(Activity screen, String text) {
        // Starts at the view found for the text and climbs parents until one has click listeners,
        // so a text that is itself clickable is tapped directly.
        View view = Views.findText(screen.getWindow().getDecorView(), text, true);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Profile jobs from the user centre's settings. The settings screen stays open throughout, the
     * profile screen is closed before 关于我们, and the logout at the end leaves no member, which
     * profileJobs undoes by logging in again.
     */
    private static void userInfo(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_tab_5).performClick();
        settle();
        main.findViewById(R.id.iv_setting1).performClick();
        ActivityController<com.ch999.user.UserSettingActivity> settings = Robolectric.buildActivity(
                com.ch999.user.UserSettingActivity.class, started(main, com.ch999.user.UserSettingActivity.class)).setup();
        settle();
        settings.get().findViewById(com.ch999.user.R.id.ll_user_setting_info).performClick();
        ActivityController<com.ch999.user.view.UserInfoActivity> info = Robolectric.buildActivity(com.ch999.user.view.UserInfoActivity.class,
                started(settings.get(), com.ch999.user.view.UserInfoActivity.class)).setup();
        settle();
        shot(info.get(), "user-info");
        // The nickname editor is started by the profile screen. The toolbar's right view saves it,
        // and isFinishing shows whether it closed.
        info.get().findViewById(com.ch999.user.R.id.rl_nickname_layout).performClick();
        ActivityController<com.ch999.user.view.UserInfoUpdateActivity> edit = Robolectric.buildActivity(
                com.ch999.user.view.UserInfoUpdateActivity.class, started(info.get(), com.ch999.user.view.UserInfoUpdateActivity.class)).setup();
        ((EditText) edit.get().findViewById(com.ch999.user.R.id.et_info_value)).setText("满满");
        shot(edit.get(), "user-info-nickname");
        edit.get().findViewById(com.ch999.user.R.id.util_toolbar_right).performClick();
        settle();
        step("nickname saved, edit screen finishing: " + edit.get().isFinishing());
        edit.pause().stop().destroy();
        // Sex and birthday are each chosen in a dialog that is the latest right after its row tap,
        // saved before its choice is tapped by text.
        info.get().findViewById(com.ch999.user.R.id.rl_sex_layout).performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        save(sex.getWindow().getDecorView(), "user-info-sex");
        step("user-info/sex sheet");
        Views.findText(sex.getWindow().getDecorView(), "男").performClick();
        settle();
        step("sex 男 saved");
        info.get().findViewById(com.ch999.user.R.id.rl_birthday_layout).performClick();
        Dialog birthday = ShadowDialog.getLatestDialog();
        save(birthday.getWindow().getDecorView(), "user-info-birthday");
        step("user-info/birthday picker");
        Views.findText(birthday.getWindow().getDecorView(), "确定").performClick();
        settle();
        step("birthday saved");
        // Camera and storage permissions are granted before 拍照, so the camera is started for a
        // result.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        info.get().findViewById(com.ch999.user.R.id.rl_face_layout).performClick();
        Dialog head = ShadowDialog.getLatestDialog();
        save(head.getWindow().getDecorView(), "user-info-head");
        step("user-info/head image sheet");
        Views.findText(head.getWindow().getDecorView(), "拍照").performClick();
        // The camera request is answered in three moves: UserInfoTest.takePhoto prepares the photo
        // for the camera intent, mediaStore prepares the media store, and RESULT_OK comes back
        // with no data. The crop request that the profile screen then starts is answered with its
        // own intent as the result data.
        Intent camera = shadowOf(info.get()).getNextStartedActivityForResult().intent;
        com.ch999.user.UserInfoTest.takePhoto(info.get(), camera);
        com.ch999.user.UserInfoTest.mediaStore(info.get());
        shadowOf(info.get()).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info.get()).getNextStartedActivityForResult().intent;
        shadowOf(info.get()).receiveResult(crop, Activity.RESULT_OK, crop);
        settle();
        step("photo taken, cropped and uploaded");
        shot(info.get(), "user-info-updated");
        info.pause().stop().destroy();
        // UserInfoSettingsTest.tapRow taps a settings row by its text and returns the intent it
        // started, which builds the screen directly.
        ActivityController<com.ch999.user.UserAboutUsActivity> about = Robolectric.buildActivity(com.ch999.user.UserAboutUsActivity.class,
                com.ch999.user.UserInfoSettingsTest.tapRow(settings.get(), "关于我们")).setup();
        settle();
        shot(about.get(), "user-about-us");
        about.pause().stop().destroy();
        ActivityController<com.ch999.user.UserSuggestActivity> suggest = Robolectric.buildActivity(com.ch999.user.UserSuggestActivity.class,
                com.ch999.user.UserInfoSettingsTest.tapRow(settings.get(), "意见反馈")).setup();
        suggest.get().findViewById(com.ch999.user.R.id.tv_suggest_submit).performClick();
        // Descends from the dialog's decor view through each first child until a TextView is
        // reached, and takes that TextView as the message. A first child that is neither a
        // ViewGroup nor a TextView fails the cast.
        View message = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        while (!(message instanceof TextView)) message = ((ViewGroup) message).getChildAt(0);
        step("suggestion sent empty, the app says: " + ((TextView) message).getText());
        ((EditText) suggest.get().findViewById(com.ch999.user.R.id.et_suggest_content)).setText("希望增加夜间模式，晚上看商品更舒服");
        ((EditText) suggest.get().findViewById(com.ch999.user.R.id.et_suggest_contact)).setText("13800138000");
        shot(suggest.get(), "user-suggest");
        suggest.get().findViewById(com.ch999.user.R.id.tv_suggest_submit).performClick();
        settle();
        step("suggestion sent, screen finishing: " + suggest.get().isFinishing());
        suggest.pause().stop().destroy();
        // The route "user" opens the user centre as its own activity from main.
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("user").context(main).go();
        ActivityController<com.ch999.user.UserCenterActivity> centre = Robolectric.buildActivity(com.ch999.user.UserCenterActivity.class,
                started(main, com.ch999.user.UserCenterActivity.class)).setup();
        settle();
        shot(centre.get(), "user-center");
        centre.pause().stop().destroy();
        // Logout is tapped and the settings screen destroyed. CommonUtils.isUserLoggedIn decides
        // whether kept or none is printed.
        settings.get().findViewById(com.ch999.user.R.id.tv_user_setting_logout).performClick();
        settings.pause().stop().destroy();
        step("logged out: member in BaseInfo " + (com.ch999.jiujibase.util.CommonUtils.isUserLoggedIn(main) ? "kept" : "none"));
    }

    /** Logged in again: the user centre pulled down (the member's data refreshed on the server first); the member
     *  upgrade notice of an index answer for a just-upgraded member, confirmed; the settings with the member from the
     *  settings index; in the profile 微信 bound with the code WeChat returns, and a new email proven by a code; the head
     *  image screen by its route `upimage`: the WeChat head with WeChat's code, a photo, and a WeChat account's head
     *  given to the route; last 退出登录 again, which also unbinds the device's push token and JPush record. */
    private static void profileJobs(MainActivity main) throws Exception {
        // Logs in again through loginByPassword, since userInfo has just logged out. centre is the
        // last NewUserCenterFragment in main's fragment list; if none is found it stays null and
        // the refresh lookup throws.
        loginByPassword(main);
        main.findViewById(R.id.iv_tab_5).performClick();
        settle();
        com.ch999.user.view.NewUserCenterFragment centre = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof com.ch999.user.view.NewUserCenterFragment) centre = (com.ch999.user.view.NewUserCenterFragment) f;
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) centre.getView().findViewById(com.ch999.user.R.id.refreshLayout)).I();
        settle();
        step("user centre pulled down: member data refreshed and loaded again");
        // UserCenterTest.upgradeNotice gives the notice dialog that the refreshed user centre
        // showed.
        Dialog upgrade = com.ch999.user.UserCenterTest.upgradeNotice();
        save(upgrade.getWindow().getDecorView(), "user-center-upgrade");
        step("user centre: the index answer of a just-upgraded member shows the upgrade notice: "
                + ((TextView) upgrade.findViewById(com.ch999.user.R.id.tv_upgrade_copywriting)).getText());
        upgrade.findViewById(com.ch999.user.R.id.tv_upgrade_confirm).performClick();
        settle();
        step("upgrade notice confirmed: the server is told it was seen");

        main.findViewById(R.id.iv_setting1).performClick();
        ActivityController<com.ch999.user.UserSettingActivity> settings = Robolectric.buildActivity(
                com.ch999.user.UserSettingActivity.class, started(main, com.ch999.user.UserSettingActivity.class)).setup();
        settle();
        step("settings/member from the settings index: " + ((TextView) settings.get().findViewById(com.ch999.user.R.id.tv_user_setting_name)).getText());
        settings.get().findViewById(com.ch999.user.R.id.ll_user_setting_info).performClick();
        ActivityController<com.ch999.user.view.UserInfoActivity> info = Robolectric.buildActivity(com.ch999.user.view.UserInfoActivity.class,
                started(settings.get(), com.ch999.user.view.UserInfoActivity.class)).setup();
        settle();
        // The WeChat row is tapped, then UserInfoTest.weChatAnswers supplies a code under
        // user_info_bind, and pause() with resume() replays the profile screen's onResume as when
        // WeChat hands back.
        info.get().findViewById(com.ch999.user.R.id.rl_wechat_layout).performClick();
        step("user-info/微信 tapped, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
        com.ch999.user.UserInfoTest.weChatAnswers("user_info_bind", "wx-code-bind-5521");
        info.pause().resume();
        settle();
        shot(info.get(), "user-info-wechat");
        step("user-info/WeChat's code returned: " + ((TextView) info.get().findViewById(com.ch999.user.R.id.tv_wechat)).getText()
                + ", the app says " + com.ch999.product.ProductCommentsTest.latestMessage());
        info.get().findViewById(com.ch999.user.R.id.rl_email_layout).performClick();
        ActivityController<com.ch999.user.view.UserInfoUpdateActivity> email = Robolectric.buildActivity(
                com.ch999.user.view.UserInfoUpdateActivity.class, started(info.get(), com.ch999.user.view.UserInfoUpdateActivity.class)).setup();
        ((EditText) email.get().findViewById(com.ch999.user.R.id.et_info_value)).setText("xiaoman@mail.example");
        ((EditText) email.get().findViewById(com.ch999.user.R.id.et_info_password)).setText("abc12345");
        email.get().findViewById(com.ch999.user.R.id.tv_info_send_code).performClick();
        settle();
        step("user-info/email: 获取验证码, the app says " + com.ch999.product.ProductCommentsTest.latestMessage());
        ((EditText) email.get().findViewById(com.ch999.user.R.id.et_info_code)).setText("582913");
        shot(email.get(), "user-info-email");
        email.get().findViewById(com.ch999.user.R.id.util_toolbar_right).performClick();
        settle();
        step("user-info/email saved with the code: " + com.ch999.product.ProductCommentsTest.latestMessage() + ", finishing: " + email.get().isFinishing());
        email.pause().stop().destroy();
        info.pause().stop().destroy();

        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("upimage").context(main).go();
        ActivityController<com.ch999.user.view.UserUpImgActivity> head = Robolectric.buildActivity(com.ch999.user.view.UserUpImgActivity.class,
                started(main, com.ch999.user.view.UserUpImgActivity.class)).setup();
        settle();
        shot(head.get(), "user-up-img");
        head.get().findViewById(com.ch999.user.R.id.tv_up_img_change).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        save(sheet.getWindow().getDecorView(), "user-up-img-sheet");
        Views.findText(sheet.getWindow().getDecorView(), "使用微信头像").performClick();
        step("upimage/使用微信头像, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
        // Counts avatar uploads before WeChat's code is supplied. The loop below settles up to 10
        // times, until the count differs from it: with 1 upload recorded before, it stops once a
        // second one is recorded.
        long avatars = backend.requests().stream().filter(r -> r.path().equals("/web/api/user/updateAvatar/v1")).count();
        com.ch999.user.UserInfoTest.weChatAnswers(com.ch999.user.view.UserUpImgActivity.wxState, "wx-code-head-5521");
        // the head is saved by an AsyncTask (behind the IM host's lookup, which the hosts file of the tests answers)
        for (int i = 0; i < 10 && backend.requests().stream().filter(r -> r.path().equals("/web/api/user/updateAvatar/v1")).count() == avatars; i++) settle();
        shot(head.get(), "user-up-img-wechat");
        step("upimage/WeChat's code returned: its token, user info and head taken and uploaded");
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The head image view offers 拍照. The camera and crop requests are answered as in userInfo,
        // without the media store step.
        head.get().findViewById(com.ch999.user.R.id.iv_up_img_head).performClick();
        Views.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        Intent camera = shadowOf(head.get()).getNextStartedActivityForResult().intent;
        com.ch999.user.UserInfoTest.takePhoto(head.get(), camera);
        shadowOf(head.get()).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(head.get()).getNextStartedActivityForResult().intent;
        shadowOf(head.get()).receiveResult(crop, Activity.RESULT_OK, crop);
        settle();
        shot(head.get(), "user-up-img-photo");
        step("upimage/photo taken, cropped and uploaded");
        head.pause().stop().destroy();
        // The route carries a WeChat unionId and a URL-encoded head address; %3A and %2F in it
        // decode to ':' and '/', so the screen gets a full address.
        new com.gardevex.mylib.Routers.Router.RouterBuilder()
                .url("upimage?unionId=wx-union-5521&headUrl=https%3A%2F%2Fimg.shop.example%2Fuser%2Fwx-head-5521.png").context(main).go();
        ActivityController<com.ch999.user.view.UserUpImgActivity> wxHead = Robolectric.buildActivity(com.ch999.user.view.UserUpImgActivity.class,
                started(main, com.ch999.user.view.UserUpImgActivity.class)).setup();
        wxHead.get().findViewById(com.ch999.user.R.id.tv_up_img_change).performClick();
        Views.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "使用微信头像").performClick();
        settle();
        step("upimage/a WeChat account's head given: " + com.ch999.product.ProductCommentsTest.latestMessage());
        wxHead.pause().stop().destroy();

        // The settings screen opened earlier in this method is still alive, and its logout is
        // tapped last. The settle after destroy lets the logout's requests finish before the login
        // state is printed.
        settings.get().findViewById(com.ch999.user.R.id.tv_user_setting_logout).performClick();
        settings.pause().stop().destroy();
        settle();
        step("logged out again (push token unbound, JPush record deleted): member in BaseInfo "
                + (com.ch999.jiujibase.util.CommonUtils.isUserLoggedIn(main) ? "kept" : "none"));
    }

    /** A staff member's home page, opened by the order evaluation's staff head image
     *  (OrderEvaluateFragment.openStaffHome: OrderActivity with cls, subid and the member as data): the scores; its
     *  ranking entry opens the ranking of the member's job, one tab per list (own store, region, nationwide); the
     *  member's head image in the list's header shown large. */
    private static void staffPages(Activity evaluation) throws Exception {
        // Views.shown(..., iv_icon).get(1) is the second shown icon on the evaluation page. The
        // staff home it starts is another OrderActivity, read from the evaluation's queue.
        Views.shown(evaluation.getWindow().getDecorView(), com.ch999.order.R.id.iv_icon).get(1).performClick();
        step("staff head image of 管家 王磊 (5101) in the order evaluation tapped");
        ActivityController<com.ch999.order.OrderActivity> home = Robolectric.buildActivity(com.ch999.order.OrderActivity.class,
                started(evaluation, com.ch999.order.OrderActivity.class)).setup();
        settle();
        shot(home.get(), "staff-home");
        home.get().findViewById(com.ch999.order.R.id.tv_staff_home_charts).performClick();
        step("管家排行榜 tapped");
        // The ranking is again an OrderActivity, started from the staff home and read from its
        // queue.
        ActivityController<com.ch999.order.OrderActivity> charts = Robolectric.buildActivity(com.ch999.order.OrderActivity.class,
                started(home.get(), com.ch999.order.OrderActivity.class)).setup();
        settle();
        shot(charts.get(), "staff-charts-store");
        com.google.android.material.tabs.TabLayout tabs = charts.get().findViewById(com.ch999.order.R.id.tab);
        // names[i] is photographed after tab i + 1 is selected. i = 0 selects the second tab for
        // staff-charts-region, and i = 1 the third for staff-charts-nationwide; the first tab was
        // photographed before the loop.
        String[] names = {"staff-charts-region", "staff-charts-nationwide"};
        for (int i = 0; i < names.length; i++) {
            tabs.getTabAt(i + 1).select();
            settle();
            shot(charts.get(), names[i]);
        }
        View page = null;
        // The ranking lists are child fragments of the first fragment. The one whose index
        // argument is 3 gives the page, the last such if several. Each child must carry arguments,
        // or getInt on null throws, and page stays null if none has index 3.
        for (androidx.fragment.app.Fragment f : charts.get().getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("index") == 3) page = f.getView(); // the nationwide list shown
        }
        page.findViewById(com.ch999.order.R.id.iv_staff_icon_1).performClick();
        settle();
        shot(charts.get(), "staff-big-avatar");
        charts.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** The evaluation of order E30017 from the evaluate center's 去评价 (type V: OrderEvaluateFragment): staff scored (tags of the level), products scored and written,
     *  the recommendation chosen, submitted (its success dialog); submitted first with no staff score (the app's message). */
    private static void orderEvaluate(MainActivity main) throws Exception {
        // evaluation() opens the evaluate center, taps 去评价 on order 30017 and returns the
        // evaluation screen it started; the center itself is already destroyed.
        ActivityController<com.ch999.order.OrderActivity> page = evaluation(main, "30017", "去评价", false);
        Activity a = page.get();
        View root = a.getWindow().getDecorView();
        shot(a, "order-evaluate");
        // Submitting unscored puts up a dialog whose util_dialog_message holds the app's message;
        // it is dismissed before scoring.
        a.findViewById(com.ch999.order.R.id.tv_submit).performClick();
        settle();
        step("submitted unscored: " + ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(com.ch999.order.R.id.util_dialog_message)).getText());
        ShadowDialog.getLatestDialog().dismiss();
        // bars are the shown rating bars in order. Child stars[i] - 1 of bar i is tapped, so 5
        // taps the fifth child and 4 the fourth. Four bars must be shown, or get(i) throws.
        List<View> bars = Views.shown(root, com.ch999.order.R.id.rb_level);
        int[] stars = {5, 4, 5, 4};
        for (int i = 0; i < stars.length; i++) {
            ((ViewGroup) bars.get(i)).getChildAt(stars[i] - 1).performClick();
        }
        settle();
        Views.findText(root, "专业耐心", true).performClick();
        step("staff scored 5, 4, 5, a tag chosen; first product 4 stars");
        shot(a, "order-evaluate-staff-scored");
        ((android.widget.EditText) Views.shown(root, com.ch999.order.R.id.et_prodcut).get(1)).setText("音质清楚，佩戴舒服");
        settle();
        // The ScrollView is two levels above layout_staff_evaluate. It is scrolled to the product
        // part's top and then to the recommendation part's top for the pictures.
        android.widget.ScrollView scroll = (android.widget.ScrollView) a.findViewById(com.ch999.order.R.id.layout_staff_evaluate).getParent().getParent();
        scroll.scrollTo(0, a.findViewById(com.ch999.order.R.id.ll_product_evaluate).getTop());
        step("second product written (five stars lit)");
        shot(a, "order-evaluate-products");
        // The recommendation score is tapped by its text 9 before the final submit.
        Views.findText(root, "9", true).performClick();
        settle();
        scroll.scrollTo(0, a.findViewById(com.ch999.order.R.id.ll_order_evaluate_app1).getTop());
        shot(a, "order-evaluate-recommend");
        a.findViewById(com.ch999.order.R.id.tv_submit).performClick();
        settle();
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "order-evaluate-submitted");
        step("submitted: " + ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(com.ch999.order.R.id.util_dialog_message)).getText());
        // staffPages reuses this evaluation page after the success dialog, before the page is
        // destroyed.
        staffPages(a);
        page.pause().stop().destroy();
    }

    /** The evaluate center by its route member/order/evaluate-center, the link the user centre's data (the VIP club's
     *  task 去评价) gives: the orders to evaluate, then the filter tab 已评价 with the evaluated ones, one viewed (查看评价). */
    private static void evaluateCenter(ActivityController<MainActivity> main) throws Exception {
        // Takes the controller and uses only main.get(), both for the route and for evaluation().
        // The 已评价 tab is reached through the parent of its label.
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("https://m.shop.example/member/order/evaluate-center").context(main.get()).go();
        step("evaluate center by its route member/order/evaluate-center");
        ActivityController<com.ch999.order.page.EvaluateCenterActivity> center = Robolectric.buildActivity(com.ch999.order.page.EvaluateCenterActivity.class,
                started(main.get(), com.ch999.order.page.EvaluateCenterActivity.class)).setup();
        settle();
        shot(center.get(), "evaluate-center");
        ((View) Views.findText(center.get().getWindow().getDecorView(), "已评价").getParent()).performClick();
        step("filter tab 已评价 tapped");
        settle();
        shot(center.get(), "evaluate-center-evaluated");
        center.pause().stop().destroy();
        // evaluation(..., true) switches to 已评价 before tapping 查看评价 on order 30009.
        ActivityController<com.ch999.order.OrderActivity> viewed = evaluation(main.get(), "30009", "查看评价", true);
        shot(viewed.get(), "order-evaluate-viewed");
        viewed.pause().stop().destroy();
    }

    /** The member's orders: the user centre's 全部订单 opens the list (route member/order/list/mine): the state tabs
     *  (全部, then 待收货), 确认收货 on the first order there (asked first, then confirmed), that order's detail, 待付款's
     *  order detail with its address change, the toolbar's 搜索订单 with the search history and a history word searched, and all orders by the route
     *  member/order/more. */
    private static void orderList(MainActivity main) throws Exception {
        // ToolsViews.tap finds 全部订单 in main's decor view, and the order list it starts is read
        // from main's queue.
        main.findViewById(R.id.iv_tab_5).performClick();
        settle();
        com.ch999.user.ToolsViews.tap(main.getWindow().getDecorView(), "全部订单");
        step("user centre's 我的订单 全部订单 tapped");
        ActivityController<com.ch999.order.page.MyOrderActivity> orders = Robolectric.buildActivity(com.ch999.order.page.MyOrderActivity.class,
                started(main, com.ch999.order.page.MyOrderActivity.class)).setup();
        settle();
        shot(orders.get(), "order-list");
        Views.findText(orders.get().findViewById(R.id.order_tabs), "待收货").performClick();
        settle();
        shot(orders.get(), "order-list-receiving");
        androidx.viewpager.widget.ViewPager pager = orders.get().findViewById(R.id.order_pager);
        // The current tab's fragment is taken from the FragmentPagerAdapter at the pager's current
        // item, and its view is searched for the button.
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        Views.findText(page, "确认收货", true).performClick();
        // idleMainLooper() with no time runs what is due now, so the confirmation dialog exists
        // before it is saved.
        ShadowLooper.idleMainLooper();
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "order-confirm-receipt");
        step("确认收货 tapped, the app asks: order-confirm-receipt.png");
        Views.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        settle();
        step("确认收货 confirmed, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
        // orderDetail and orderAddressChange both work on this list screen before the search
        // toolbar; orderAddressChange leaves the list on its 待付款 tab.
        orderDetail(orders.get());
        orderAddressChange(orders.get());
        orders.get().findViewById(R.id.util_toolbar_right).performClick();
        step("搜索订单 tapped");
        ActivityController<com.ch999.order.page.MyOrderSearchActivity> search = Robolectric.buildActivity(com.ch999.order.page.MyOrderSearchActivity.class,
                started(orders.get(), com.ch999.order.page.MyOrderSearchActivity.class)).setup();
        settle();
        shot(search.get(), "order-search");
        Views.findText(search.get().getWindow().getDecorView(), "小米").performClick();
        settle();
        shot(search.get(), "order-search-result");
        search.pause().stop().destroy();
        orders.pause().stop().destroy();
        // The all-orders route opens a separate list screen from main.
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("https://m.shop.example/member/order/more").context(main).go();
        step("all orders by the route member/order/more");
        ActivityController<com.ch999.order.page.MyOrderAllListActivity> all = Robolectric.buildActivity(com.ch999.order.page.MyOrderAllListActivity.class,
                started(main, com.ch999.order.page.MyOrderAllListActivity.class)).setup();
        settle();
        shot(all.get(), "order-all");
        all.pause().stop().destroy();
    }

    /** The order list's actions and the pickup order 10003's detail: a cancelled order deleted, an unpaid one cancelled
     *  with a reason; 10003's distance to its store (a device fix), its remark edited, a picture uploaded to its
     *  attachments, its issued invoice added to the WeChat card; 10002's parcel trace from the carrier, its invoice
     *  fetched at a store; a staff member's WeChat contact; the newer evaluation's staff and product names. */
    private static void orderJobs(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_tab_5).performClick();
        settle();
        com.ch999.user.ToolsViews.tap(main.getWindow().getDecorView(), "全部订单");
        ActivityController<com.ch999.order.page.MyOrderActivity> orders = Robolectric.buildActivity(com.ch999.order.page.MyOrderActivity.class,
                started(main, com.ch999.order.page.MyOrderActivity.class)).setup();
        settle();
        // page is the current tab's fragment view as the list opens, and orderRow finds each
        // order's row within it by order id.
        androidx.viewpager.widget.ViewPager pager = orders.get().findViewById(R.id.order_pager);
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // 删除订单 is found within order 10004's row, then the confirmation's 确定; idleMainLooper()
        // lets the dialog appear before it is read.
        Views.findText(orderRow(page, "10004"), "删除订单", true).performClick();
        ShadowLooper.idleMainLooper();
        Views.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        settle();
        step("order 10004 deleted (删除订单, 确定): " + com.ch999.product.ProductCommentsTest.latestMessage());
        Views.findText(orderRow(page, "10001"), "取消订单", true).performClick();
        // The reason dialog is the latest right after 取消订单. A reason is tapped, the dialog saved,
        // then 确定.
        View reasons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Views.findText(reasons, "不想买了").performClick();
        save(reasons, "order-cancel");
        Views.findText(reasons, "确定").performClick();
        settle();
        step("order 10001 cancelled (不想买了): " + com.ch999.product.ProductCommentsTest.latestMessage());

        // The row itself is tapped to open order 10003's detail.
        orderRow(page, "10003").performClick();
        ActivityController<com.ch999.order.OrderActivity> pickup = Robolectric.buildActivity(com.ch999.order.OrderActivity.class,
                started(orders.get(), com.ch999.order.OrderActivity.class)).setup();
        settle();
        com.ch999.order.OrderActivity detail = pickup.get();
        shot(detail, "order-pickup-detail");
        step("pickup store " + ((TextView) detail.findViewById(com.ch999.order.R.id.tv_shop_distance)).getText().toString().replace("image ", ""));
        detail.findViewById(com.ch999.order.R.id.ll_remark).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        // The remark field is found by the text it holds and replaced; the AlertDialog's positive
        // button saves it.
        EditText input = (EditText) Views.findText(remark.getWindow().getDecorView(), "到店前电话联系");
        input.setText("周末到店自提，请保留包装盒");
        save(remark.getWindow().getDecorView(), "order-remark");
        ((androidx.appcompat.app.AlertDialog) remark).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        step("订单备注 edited: " + ((TextView) detail.findViewById(com.ch999.order.R.id.tv_remark)).getText() + ", the app says "
                + com.ch999.product.ProductCommentsTest.latestMessage());
        detail.findViewById(com.ch999.order.R.id.ll_add_wechat_card).performClick();
        settle();
        step("添加到微信卡包: " + com.ch999.product.ProductCommentsTest.latestMessage());
        // The attachment picker is started for a result and answered with a 120×90 PNG drawn into
        // the cache directory. The upload is then counted through the attachment list's adapter.
        detail.findViewById(com.ch999.order.R.id.tv_attachment_upload).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        File picture = new File(detail.getCacheDir(), "order-picture.png");
        Bitmap drawn = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        drawn.eraseColor(0xFF4A90D9);
        try (FileOutputStream stream = new FileOutputStream(picture)) {
            drawn.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        settle();
        View attachments = detail.findViewById(com.ch999.order.R.id.ll_attachment);
        // Climbs from ll_attachment to the nearest NestedScrollView ancestor and scrolls it to the
        // attachments' top; without such an ancestor the climb ends in a failed cast.
        View scroll = attachments;
        while (!(scroll instanceof androidx.core.widget.NestedScrollView)) scroll = (View) scroll.getParent();
        scroll.scrollTo(0, attachments.getTop());
        step("上传图片: " + com.ch999.product.ProductCommentsTest.latestMessage() + ", attachments "
                + ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(com.ch999.order.R.id.rlv_attachment_list)).getAdapter().getItemCount());
        shot(detail, "order-attachment-uploaded");
        pickup.pause().stop().destroy();

        orderRow(page, "10002").performClick();
        ActivityController<com.ch999.order.OrderActivity> shipped = Robolectric.buildActivity(com.ch999.order.OrderActivity.class,
                started(orders.get(), com.ch999.order.OrderActivity.class)).setup();
        settle();
        // The logistics row opens the trace as another OrderActivity, and tv_delivery_trace is
        // tapped on it before the picture.
        shipped.get().findViewById(com.ch999.order.R.id.mLogisticsStatusContent).performClick();
        ActivityController<com.ch999.order.OrderActivity> state = Robolectric.buildActivity(com.ch999.order.OrderActivity.class,
                started(shipped.get(), com.ch999.order.OrderActivity.class)).setup();
        settle();
        state.get().findViewById(com.ch999.order.R.id.tv_delivery_trace).performClick();
        settle();
        shot(state.get(), "order-state-carrier");
        state.pause().stop().destroy();
        shipped.get().findViewById(com.ch999.order.R.id.tv_receipt_show).performClick();
        ActivityController<com.ch999.order.view.InvoiceActivity> invoice = Robolectric.buildActivity(com.ch999.order.view.InvoiceActivity.class,
                started(shipped.get(), com.ch999.order.view.InvoiceActivity.class)).setup();
        settle();
        // Paper invoice first, then store pickup, which shows the city's stores in a list dialog;
        // chooseItem taps its first entry.
        invoice.get().findViewById(com.ch999.order.R.id.rb_invoice_paper).performClick();
        invoice.get().findViewById(com.ch999.order.R.id.rb_invoice_take_store).performClick();
        settle();
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "invoice-stores");
        step("纸质发票, 门店自取: the city's stores (invoice-stores.png)");
        chooseItem(ShadowDialog.getLatestDialog(), 0); // 昆明南屏街店
        settle();
        View take = invoice.get().findViewById(com.ch999.order.R.id.rg_invoice_take);
        ((android.widget.ScrollView) take.getParent().getParent()).scrollTo(0, take.getTop());
        invoice.get().getWindow().getDecorView().jumpDrawablesToCurrentState(); // radio buttons drawn checked, not mid-animation
        shot(invoice.get(), "invoice-store-chosen");
        invoice.pause().stop().destroy();
        shipped.pause().stop().destroy();
        orders.pause().stop().destroy();

        // Order 30017's evaluation is opened again to reach the staff home, this time for its
        // WeChat contact dialog.
        ActivityController<com.ch999.order.OrderActivity> evaluation = evaluation(main, "30017", "去评价", false);
        Views.shown(evaluation.get().getWindow().getDecorView(), com.ch999.order.R.id.iv_icon).get(1).performClick();
        ActivityController<com.ch999.order.OrderActivity> home = Robolectric.buildActivity(com.ch999.order.OrderActivity.class,
                started(evaluation.get(), com.ch999.order.OrderActivity.class)).setup();
        settle();
        home.get().findViewById(com.ch999.order.R.id.tv_staff_home_wechat).performClick();
        settle();
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "staff-wechat");
        step("staff home's 加企业微信: staff-wechat.png");
        home.pause().stop().destroy();
        evaluation.pause().stop().destroy();

        ActivityController<com.ch999.order.OrderActivity> newer = evaluation(main, "30020", "去评价", false);
        View root = newer.get().getWindow().getDecorView();
        // texts(View, id) lists the shown staff names; the product tab is tapped before the
        // product names are listed.
        step("newer evaluation's staff " + texts(root, com.ch999.order.R.id.tv_staff_name));
        newer.get().findViewById(com.ch999.order.R.id.product_tab).performClick();
        settle();
        step("and products " + texts(root, com.ch999.order.R.id.tv_goods_name));
        shot(newer.get(), "order-new-evaluate-names");
        newer.pause().stop().destroy();
    }

    /** The order list's row of that order, scrolled into the laid-out rows. */
    private static View orderRow(View page, String orderId) {
        // Walks every adapter position. Each is scrolled to, and the list is measured and laid out
        // again at its current size so the row exists as a view. Then each shown order-id text is
        // checked with endsWith: "10004" matches any text ending in 10004. The first match is
        // climbed to the list's direct child and returned; no match at any position throws
        // AssertionError.
        androidx.recyclerview.widget.RecyclerView rows = page.findViewById(com.ch999.order.R.id.swipe_target);
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            rows.scrollToPosition(position);
            rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
            rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
            for (View id : Views.shown(rows, com.ch999.order.R.id.tv_order_id)) {
                if (((TextView) id).getText().toString().endsWith(orderId)) {
                    View row = id;
                    while (row.getParent() != rows) row = (View) row.getParent();
                    return row;
                }
            }
        }
        throw new AssertionError("no row " + orderId);
    }

    /** Taps a row of a list dialog. */
    private static void chooseItem(Dialog dialog, int position) {
        // Builds a fresh item view from the list's adapter and calls performItemClick with the
        // position as both position and id. The dialog must be an androidx AlertDialog with a
        // list, or the cast or getListView fails.
        ListView items = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
    }

    /**
     * The same as texts(Activity, id), but it searches under any view passed in, such as a page's
     * decor view.
     */
    private static List<String> texts(View root, int id) {
        List<String> out = new java.util.ArrayList<>();
        for (View v : Views.shown(root, id)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** The order list's first row opens its detail (its URL, orderId=10002): state, address, products
     *  with photos, sums, attachments; the logistics row opens the delivery trace (OrderActivity with cls
     *  OrderStateFragment); 确认收货 asks, then confirms; the invoice button opens the invoice screens. */
    private static void orderDetail(Activity list) throws Exception {
        // The first laid-out row of the current tab is tapped, and it opens its detail as
        // OrderActivity, read from the list's queue.
        androidx.viewpager.widget.ViewPager pager = list.findViewById(R.id.order_pager);
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        androidx.recyclerview.widget.RecyclerView rows = page.findViewById(com.ch999.order.R.id.swipe_target);
        rows.getChildAt(0).performClick();
        step("order list's first row (order 10002) tapped");
        ActivityController<com.ch999.order.OrderActivity> order = Robolectric.buildActivity(com.ch999.order.OrderActivity.class,
                started(list, com.ch999.order.OrderActivity.class)).setup();
        settle();
        shot(order.get(), "order-detail");
        // Climbs to the nearest NestedScrollView. That view clamps the large scrollTo to its
        // bottom, and scrollTo(0, 0) brings it back before the logistics row is tapped.
        View attachments = order.get().findViewById(com.ch999.order.R.id.ll_attachment);
        View scroll = attachments;
        while (!(scroll instanceof androidx.core.widget.NestedScrollView)) scroll = (View) scroll.getParent();
        scroll.scrollTo(0, Integer.MAX_VALUE >> 2); // the page's end: invoice, attachments, links, service
        shot(order.get(), "order-detail-attachments");
        scroll.scrollTo(0, 0);
        step("tap the logistics row");
        order.get().findViewById(com.ch999.order.R.id.mLogisticsStatusContent).performClick();
        ActivityController<com.ch999.order.OrderActivity> state = Robolectric.buildActivity(com.ch999.order.OrderActivity.class,
                started(order.get(), com.ch999.order.OrderActivity.class)).setup();
        backend.settle();
        shot(state.get(), "order-state");
        state.pause().stop().destroy();
        step("tap 确认收货");
        // 确认收货 asks first. Its dialog is saved and 确定 tapped, and the latest dialog afterwards is
        // searched for the success text, printing nothing when it is not there.
        Views.findText(order.get().getWindow().getDecorView(), "确认收货", true).performClick();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        save(ask.getWindow().getDecorView(), "order-confirm-receipt");
        step("order/confirm-receipt asked");
        Views.findText(ask.getWindow().getDecorView(), "确定", true).performClick();
        backend.settle();
        android.app.Dialog result = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        step("confirmed: the app says " + (Views.findText(result.getWindow().getDecorView(), "确认收货成功", true) != null ? "确认收货成功" : "nothing"));
        // The invoice button's screens are handled by invoices(), which opens, uses and destroys
        // all of them before this order page is destroyed.
        order.get().findViewById(com.ch999.order.R.id.tv_receipt_show).performClick();
        step("the detail's invoice button tapped");
        invoices(order.get());
        order.pause().stop().destroy();
    }

    /** The user centre's 话费充值 ordered again opens the pay counter (amount, time left, pay methods): Alipay answers
     *  cancelled, WeChat is not installed, the balance without its password is refused; the white bill's instalments,
     *  6 periods chosen and paid: the pay success page. */
    private static void payment(MainActivity main) throws Exception {
        // The recharge is ordered as in tools(). PaymentCounterTest.started reads the pay
        // counter's intent from the recharge screen.
        main.findViewById(R.id.iv_tab_5).performClick();
        settle();
        com.ch999.user.ToolsViews.tap(main.findViewById(com.ch999.user.R.id.mly_function), "话费充值");
        ActivityController<com.ch999.user.view.RechargeablePhoneActivity> recharge = Robolectric.buildActivity(com.ch999.user.view.RechargeablePhoneActivity.class,
                com.ch999.user.ToolsViews.started(main, com.ch999.user.view.RechargeablePhoneActivity.class)).setup();
        ((TextView) recharge.get().findViewById(com.ch999.user.R.id.et_phone)).setText("13800138000");
        settle();
        com.ch999.user.ToolsViews.tap(recharge.get().findViewById(com.ch999.user.R.id.rv_recharge), "100元");
        recharge.get().findViewById(com.ch999.user.R.id.tv_recharge).performClick();
        settle();
        step("recharge ordered: the pay counter opens");
        ActivityController<com.ch999.payment.PayMentActivity> counter = Robolectric.buildActivity(com.ch999.payment.PayMentActivity.class,
                com.ch999.payment.PaymentCounterTest.started(recharge.get(), com.ch999.payment.PayMentActivity.class)).setup();
        settle();
        shot(counter.get(), "payment-counter");
        // Four tries on one counter. The first tap uses whatever the counter selected on opening,
        // which the step names; the next two methods are chosen by label. Each is followed by 立即支付
        // and the app's message, and only the first is settled.
        counter.get().findViewById(com.ch999.payment.R.id.pay_submit).performClick();
        settle();
        step("立即支付 by 支付宝: " + com.ch999.user.AccountViews.latestMessage());
        com.ch999.payment.PaymentCounterTest.choose(counter.get(), "微信支付");
        counter.get().findViewById(com.ch999.payment.R.id.pay_submit).performClick();
        step("立即支付 by 微信支付: " + com.ch999.user.AccountViews.latestMessage());
        com.ch999.payment.PaymentCounterTest.choose(counter.get(), "余额支付");
        counter.get().findViewById(com.ch999.payment.R.id.pay_submit).performClick();
        step("立即支付 by 余额支付 without the password: " + com.ch999.user.AccountViews.latestMessage());
        shot(counter.get(), "payment-balance");
        com.ch999.payment.PaymentCounterTest.choose(counter.get(), "白条分期");
        counter.get().findViewById(com.ch999.payment.R.id.pay_submit).performClick();
        ActivityController<com.ch999.payment.WhiteBillPaymentActivity> whiteBill = Robolectric.buildActivity(com.ch999.payment.WhiteBillPaymentActivity.class,
                com.ch999.payment.PaymentCounterTest.started(counter.get(), com.ch999.payment.WhiteBillPaymentActivity.class)).setup();
        shot(whiteBill.get(), "payment-white-bill");
        // The six-period option is tapped by its label: 6 payments of 17.50, which is 105.00 in
        // all.
        com.ch999.user.ToolsViews.tap(whiteBill.get().findViewById(com.ch999.payment.R.id.white_bill_stages), "¥17.50 × 6期");
        settle();
        shot(whiteBill.get(), "payment-white-bill-chosen");
        whiteBill.get().findViewById(com.ch999.payment.R.id.white_bill_submit).performClick();
        settle();
        ActivityController<com.ch999.cart.CommitOrderSuccessActivity> success = Robolectric.buildActivity(com.ch999.cart.CommitOrderSuccessActivity.class,
                com.ch999.payment.PaymentCounterTest.started(whiteBill.get(), com.ch999.cart.CommitOrderSuccessActivity.class)).setup();
        shot(success.get(), "payment-success");
        // tv_right_button on the success page is tapped, and isFinishing decides between closed
        // and still open.
        success.get().findViewById(com.ch999.cart.R.id.tv_right_button).performClick();
        step("完成: the pay success page " + (success.get().isFinishing() ? "closed" : "still open"));
        success.pause().stop().destroy();
        whiteBill.pause().stop().destroy();
        counter.pause().stop().destroy();
        recharge.pause().stop().destroy();

    }

    /** The recharge's pay counter by its pay link (trade/counter/6/R2026121601, as a web link or an order's pay button
     *  opens it): 找人代付 shows the pay-for-me request, whose link is copied for a friend. */
    private static void helpPay(MainActivity main) throws Exception {
        // Routers.open takes the pay link as a Uri, and the counter it starts is read from main's
        // queue.
        com.github.mzule.activityrouter.router.Routers.open(main, android.net.Uri.parse("https://m.shop.example/trade/counter/6/R2026121601"), null);
        ActivityController<com.ch999.payment.PayMentActivity> counter = Robolectric.buildActivity(com.ch999.payment.PayMentActivity.class,
                com.ch999.payment.PaymentCounterTest.started(main, com.ch999.payment.PayMentActivity.class)).setup();
        settle();
        counter.get().findViewById(com.ch999.payment.R.id.pay_help).performClick();
        settle();
        Dialog help = ShadowDialog.getLatestDialog();
        save(help.getWindow().getDecorView(), "payment-help-pay");
        step("找人代付: payment-help-pay.png");
        // 复制链接 puts the link on the clipboard. The first item of the primary clip is printed,
        // which throws if the clipboard is empty.
        Views.findText(help.getWindow().getDecorView(), "复制链接").performClick();
        step("复制链接: " + com.ch999.user.AccountViews.latestMessage() + " (" + ((android.content.ClipboardManager) main.getSystemService(
                android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText() + ")");
        counter.pause().stop().destroy();
    }

    /** The white bill's page that the pay password walk reached: the member's credit on top (`finance-credit.png`); its row
     *  额度特权 (`finance-credit-privilege.png`), then 申请提额: the credit application (`finance-credit-apply.png`),
     *  filled (`finance-credit-apply-filled.png`) and submitted. */
    private static void credit(ActivityController<com.ch999.finance.activity.BaitiaoDetailActivity> page) throws Exception {
        // The white bill page is settled and photographed with the credit on top; each entry is
        // tapped by its text inside baitiao_entries.
        settle();
        shot(page.get(), "finance-credit");
        Views.findText(page.get().findViewById(com.ch999.finance.R.id.baitiao_entries), "额度特权").performClick();
        step("额度特权 tapped");
        ActivityController<com.ch999.finance.activity.CreditPrivilegeActivity> privileges = Robolectric.buildActivity(
                com.ch999.finance.activity.CreditPrivilegeActivity.class, started(page.get(), com.ch999.finance.activity.CreditPrivilegeActivity.class)).setup();
        settle();
        shot(privileges.get(), "finance-credit-privilege");
        privileges.pause().stop().destroy();
        Views.findText(page.get().findViewById(com.ch999.finance.R.id.baitiao_entries), "申请提额").performClick();
        step("申请提额 tapped");
        ActivityController<com.ch999.finance.activity.CreditApplyActivity> apply = Robolectric.buildActivity(
                com.ch999.finance.activity.CreditApplyActivity.class, started(page.get(), com.ch999.finance.activity.CreditApplyActivity.class)).setup();
        settle();
        shot(apply.get(), "finance-credit-apply");
        ((TextView) apply.get().findViewById(com.ch999.finance.R.id.credit_apply_type)).setText("手机零售");
        // The form's text fields are set directly, and a province is tapped by its name in
        // credit_apply_provinces, before the filled picture and the submit.
        Views.findText(apply.get().findViewById(com.ch999.finance.R.id.credit_apply_provinces), "贵州省").performClick();
        ((TextView) apply.get().findViewById(com.ch999.finance.R.id.credit_apply_address)).setText("南明区花果园1号");
        ((TextView) apply.get().findViewById(com.ch999.finance.R.id.credit_apply_years)).setText("3年");
        ((TextView) apply.get().findViewById(com.ch999.finance.R.id.credit_apply_money)).setText("20000");
        shot(apply.get(), "finance-credit-apply-filled");
        apply.get().findViewById(com.ch999.finance.R.id.credit_apply_submit).performClick();
        settle();
        step("提交申请: " + com.ch999.user.AccountViews.latestMessage());
        apply.pause().stop().destroy();
    }

    /** The 待付款 tab's first order (10001) in its detail: 修改地址 opens the address change, another address picked
     *  and confirmed (its dialog, 我知道了 closes the screen). */
    private static void orderAddressChange(Activity list) throws Exception {
        // Switches the list to 待付款 and taps its first laid-out row; the detail it opens is read
        // from the list's queue.
        Views.findText(list.findViewById(R.id.order_tabs), "待付款").performClick();
        settle();
        androidx.viewpager.widget.ViewPager pager = list.findViewById(R.id.order_pager);
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        ((androidx.recyclerview.widget.RecyclerView) page.findViewById(com.ch999.order.R.id.swipe_target)).getChildAt(0).performClick();
        step("待付款's first row (order 10001) tapped");
        ActivityController<com.ch999.order.OrderActivity> order = Robolectric.buildActivity(com.ch999.order.OrderActivity.class,
                started(list, com.ch999.order.OrderActivity.class)).setup();
        settle();
        order.get().findViewById(com.ch999.order.R.id.modification_bt).performClick();
        step("the detail's 修改地址 tapped (route app/native/changeAddress)");
        ActivityController<com.ch999.order.view.AddressChangeActivity> change = Robolectric.buildActivity(com.ch999.order.view.AddressChangeActivity.class,
                started(order.get(), com.ch999.order.view.AddressChangeActivity.class)).setup();
        settle();
        shot(change.get(), "order-address-change");
        // Another address is chosen by its row's text in address_change_list. Submit shows a
        // dialog whose close button is tapped without settle before isFinishing is read.
        com.ch999.user.ToolsViews.tap(change.get().findViewById(com.ch999.order.R.id.address_change_list), "李娜 139****2211");
        settle();
        shot(change.get(), "order-address-change-chosen");
        change.get().findViewById(com.ch999.order.R.id.address_change_submit).performClick();
        settle();
        save(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "order-address-change-dialog");
        step("order/address-change-dialog");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.ch999.order.R.id.btn_close).performClick();
        step("我知道了: the address change " + (change.get().isFinishing() ? "closed" : "still open"));
        change.pause().stop().destroy();
        order.pause().stop().destroy();
    }

    /** The newer evaluation of order E30020 from the evaluate center's 去评价 (type P: MyOrderEvaluateFragment). */
    private static void newEvaluation(MainActivity main) throws Exception {
        // Opens order 30020 through the evaluate center like orderEvaluate, but this screen uses
        // R.id.rating bars and rb_submit.
        ActivityController<com.ch999.order.OrderActivity> page = evaluation(main, "30020", "去评价", false);
        Activity a = page.get();
        View root = a.getWindow().getDecorView();
        step("new evaluation of order E30020: staff, store, experience, products");
        shot(a, "order-new-evaluate");
        // Child stars[i] - 1 of each of the first three shown rating bars is tapped: 4 taps the
        // fourth child, 5 the fifth.
        List<View> bars = Views.shown(root, com.ch999.order.R.id.rating);
        int[] stars = {4, 5, 5};
        for (int i = 0; i < stars.length; i++) {
            ((ViewGroup) bars.get(i)).getChildAt(stars[i] - 1).performClick();
        }
        settle();
        step("staff scored 4 and 5, the store 5");
        shot(a, "order-new-evaluate-scored");
        // The first submit has a 4-star score but no tag; its dialog's message is printed and
        // dismissed. A tag and the experience text are then set and the product tab opened before
        // submitting again.
        a.findViewById(com.ch999.order.R.id.rb_submit).performClick();
        settle();
        step("submitted without a tag for 4 stars: " + ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(com.ch999.order.R.id.util_dialog_message)).getText());
        ShadowDialog.getLatestDialog().dismiss();
        Views.findText(root, "热情周到", true).performClick();
        ((android.widget.EditText) a.findViewById(com.ch999.order.R.id.etRecommendContent)).setText("店员讲解很耐心");
        a.findViewById(com.ch999.order.R.id.product_tab).performClick();
        settle();
        step("a tag chosen, the experience written, the 商品评价 tab");
        shot(a, "order-new-evaluate-products");
        a.findViewById(com.ch999.order.R.id.rb_submit).performClick();
        settle();
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "order-new-evaluate-submitted");
        step("submitted: " + ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(com.ch999.order.R.id.util_dialog_message)).getText());
        ShadowDialog.getLatestDialog().dismiss();
        page.pause().stop().destroy();
    }

    /** The evaluate center by its route, on its 已评价 tab if asked: the button of the order's row opens the evaluation
     *  link, whose type chooses the screen (OrderActivity with OrderEvaluateFragment or MyOrderEvaluateFragment). */
    private static ActivityController<com.ch999.order.OrderActivity> evaluation(MainActivity main, String orderId, String button,
            boolean evaluated) throws Exception {
        // Opens the evaluate center by its route, optionally switches to 已评价, and taps the order
        // row's button through OrderScreens.tapRowButton. The link it starts chooses the screen
        // through its cls extra. replaceFirst(".*\\.", "") drops everything up to the last dot, so
        // a.b.OrderEvaluateFragment prints as OrderEvaluateFragment; a link with no cls throws
        // here.
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("https://m.shop.example/member/order/evaluate-center").context(main).go();
        ActivityController<com.ch999.order.page.EvaluateCenterActivity> center = Robolectric.buildActivity(com.ch999.order.page.EvaluateCenterActivity.class,
                started(main, com.ch999.order.page.EvaluateCenterActivity.class)).setup();
        settle();
        View root = center.get().getWindow().getDecorView();
        if (evaluated) {
            ((View) Views.findText(root, "已评价").getParent()).performClick();
            settle();
        }
        com.ch999.order.OrderScreens.tapRowButton(root, orderId, button);
        Intent link = started(center.get(), com.ch999.order.OrderActivity.class);
        step("evaluate center: " + button + " on order " + orderId + " opens " + link.getStringExtra("cls").replaceFirst(".*\\.", "")
                + " (type " + link.getStringExtra("type") + ", code " + link.getStringExtra("code") + ")");
        // The evaluation screen is built from the link while the center is still alive; visible()
        // is called after setup().
        ActivityController<com.ch999.order.OrderActivity> page = Robolectric.buildActivity(com.ch999.order.OrderActivity.class, link).setup().visible();
        settle();
        // The center is closed before returning, so callers own only the evaluation screen.
        center.pause().stop().destroy();
        return page;
    }

    /** From the white bill's page, its row 我的银行卡: the member's cards (`bankcard.png`), 中国建设银行's
     *  deleted (`bankcard-deleted.png`); the add row's bind form (`bankcard-bind.png`), filled with a bank chosen
     *  (`bankcard-bind-filled.png`) and bound, back; the first card's management (`bankcard-manage.png`): applied with
     *  an allinCode (`bankcard-manage-applied.png`), a code sent to the phone and checked (`bankcard-manage-unbound.png`). */
    private static void bankCards(ActivityController<com.ch999.finance.activity.BaitiaoDetailActivity> page) throws Exception {
        // The card list is opened by its text in baitiao_entries. The first bank's credit card row
        // is found by its text and climbed to the list's direct child, and its delete button is
        // tapped.
        settle();
        step("back on the white bill page");
        com.ch999.user.ToolsViews.tap(page.get().findViewById(com.ch999.finance.R.id.baitiao_entries), "我的银行卡");
        ActivityController<com.ch999.finance.activity.BankCardActivity> cards = Robolectric.buildActivity(
                com.ch999.finance.activity.BankCardActivity.class, started(page.get(), com.ch999.finance.activity.BankCardActivity.class)).setup();
        settle();
        shot(cards.get(), "bankcard");
        View list = cards.get().findViewById(com.ch999.finance.R.id.bankcard_list);
        View row = Views.findText(list, "中国建设银行 信用卡");
        while (row.getParent() != list) row = (View) row.getParent();
        row.findViewById(com.ch999.finance.R.id.bankcard_delete).performClick();
        settle();
        step("删除 中国建设银行: " + com.ch999.user.AccountViews.latestMessage());
        shot(cards.get(), "bankcard-deleted");
        cards.get().findViewById(com.ch999.finance.R.id.bankcard_add).performClick();
        ActivityController<com.ch999.finance.activity.BankCardBindActivity> bind = Robolectric.buildActivity(
                com.ch999.finance.activity.BankCardBindActivity.class, started(cards.get(), com.ch999.finance.activity.BankCardBindActivity.class)).setup();
        settle();
        shot(bind.get(), "bankcard-bind");
        ((TextView) bind.get().findViewById(com.ch999.finance.R.id.bind_card_no)).setText("6217000010001234567");
        ((TextView) bind.get().findViewById(com.ch999.finance.R.id.bind_phone)).setText("13800138000");
        Views.findText(bind.get().findViewById(com.ch999.finance.R.id.bind_banks), "中国建设银行").performClick();
        shot(bind.get(), "bankcard-bind-filled");
        bind.get().findViewById(com.ch999.finance.R.id.bind_submit).performClick();
        settle();
        step("提交: " + com.ch999.user.AccountViews.latestMessage());
        // The bind form is left with onBackPressed and then destroyed. cards.pause().resume() runs
        // the list screen's onResume again, and the child count after settle is the number of
        // cards shown then.
        bind.get().onBackPressed();
        bind.pause().stop().destroy();
        cards.pause().resume();
        settle();
        step("back to the cards: " + ((ViewGroup) list).getChildCount() + " cards");
        // The first card is found by its masked number. Its management screen applies an
        // allinCode, sends a code to the phone and submits it, and manage_empty being shown prints
        // as unbound.
        com.ch999.user.ToolsViews.tap(list, "6225 **** **** 1234");
        ActivityController<com.ch999.finance.activity.BankCardManageActivity> manage = Robolectric.buildActivity(
                com.ch999.finance.activity.BankCardManageActivity.class, started(cards.get(), com.ch999.finance.activity.BankCardManageActivity.class)).setup();
        settle();
        shot(manage.get(), "bankcard-manage");
        ((TextView) manage.get().findViewById(com.ch999.finance.R.id.manage_allin_code)).setText("AL20481");
        manage.get().findViewById(com.ch999.finance.R.id.manage_apply).performClick();
        settle();
        shot(manage.get(), "bankcard-manage-applied");
        ((TextView) manage.get().findViewById(com.ch999.finance.R.id.manage_phone)).setText("13800138000");
        manage.get().findViewById(com.ch999.finance.R.id.manage_send).performClick();
        settle();
        step("发送验证码: " + com.ch999.user.AccountViews.latestMessage());
        ((TextView) manage.get().findViewById(com.ch999.finance.R.id.manage_code)).setText("123456");
        manage.get().findViewById(com.ch999.finance.R.id.manage_submit).performClick();
        settle();
        step("确认解绑 with the code: " + (manage.get().findViewById(com.ch999.finance.R.id.manage_empty).isShown() ? "unbound" : "still bound"));
        shot(manage.get(), "bankcard-manage-unbound");
        manage.pause().stop().destroy();
        cards.pause().stop().destroy();
    }

    /** 我的银行卡 again: the add row's bind form, filled and bound, closes, and the list is fetched again
     *  (`bankcard-added.png`); the first card's management, 修改银行卡: the bind form for that card with a new number,
     *  phone and bank, changed (`bankcard-update.png`). */
    private static void bankCardAddAndUpdate(ActivityController<com.ch999.finance.activity.BaitiaoDetailActivity> page) throws Exception {
        // Opens 我的银行卡 again without settling first. The bind form's intent is read into add before
        // the form is built.
        com.ch999.user.ToolsViews.tap(page.get().findViewById(com.ch999.finance.R.id.baitiao_entries), "我的银行卡");
        ActivityController<com.ch999.finance.activity.BankCardActivity> cards = Robolectric.buildActivity(
                com.ch999.finance.activity.BankCardActivity.class, started(page.get(), com.ch999.finance.activity.BankCardActivity.class)).setup();
        settle();
        cards.get().findViewById(com.ch999.finance.R.id.bankcard_add).performClick();
        Intent add = started(cards.get(), com.ch999.finance.activity.BankCardBindActivity.class);
        ActivityController<com.ch999.finance.activity.BankCardBindActivity> bind = Robolectric.buildActivity(
                com.ch999.finance.activity.BankCardBindActivity.class, add).setup();
        settle();
        ((TextView) bind.get().findViewById(com.ch999.finance.R.id.bind_card_no)).setText("6217000010007654321");
        ((TextView) bind.get().findViewById(com.ch999.finance.R.id.bind_phone)).setText("13800138000");
        Views.findText(bind.get().findViewById(com.ch999.finance.R.id.bind_banks), "中国建设银行").performClick();
        bind.get().findViewById(com.ch999.finance.R.id.bind_submit).performClick();
        settle();
        step("bankcard/提交: " + com.ch999.user.AccountViews.latestMessage() + ", the form closes: " + bind.get().isFinishing());
        bind.pause().stop().destroy();
        // pause() and resume() make the card list resume as it would when the bind form closes;
        // the children counted after settle show the list fetched again.
        cards.pause().resume();
        settle();
        step("bankcard/the list fetched again: " + ((ViewGroup) cards.get().findViewById(com.ch999.finance.R.id.bankcard_list)).getChildCount() + " cards");
        shot(cards.get(), "bankcard-added");
        com.ch999.user.ToolsViews.tap(cards.get().findViewById(com.ch999.finance.R.id.bankcard_list), "6225 **** **** 1234");
        ActivityController<com.ch999.finance.activity.BankCardManageActivity> manage = Robolectric.buildActivity(
                com.ch999.finance.activity.BankCardManageActivity.class, started(cards.get(), com.ch999.finance.activity.BankCardManageActivity.class)).setup();
        settle();
        // 修改银行卡 starts the same bind form class from the management screen, where a new number,
        // phone and bank are set.
        manage.get().findViewById(com.ch999.finance.R.id.manage_update).performClick();
        ActivityController<com.ch999.finance.activity.BankCardBindActivity> update = Robolectric.buildActivity(
                com.ch999.finance.activity.BankCardBindActivity.class, started(manage.get(), com.ch999.finance.activity.BankCardBindActivity.class)).setup();
        settle();
        ((TextView) update.get().findViewById(com.ch999.finance.R.id.bind_card_no)).setText("6225000020001234");
        ((TextView) update.get().findViewById(com.ch999.finance.R.id.bind_phone)).setText("13900139000");
        Views.findText(update.get().findViewById(com.ch999.finance.R.id.bind_banks), "招商银行").performClick();
        shot(update.get(), "bankcard-update");
        update.get().findViewById(com.ch999.finance.R.id.bind_submit).performClick();
        settle();
        step("bankcard/修改银行卡 提交: " + com.ch999.user.AccountViews.latestMessage());
        update.pause().stop().destroy();
        manage.pause().stop().destroy();
        cards.pause().stop().destroy();
    }

    /** From the white bill's page: 消费记录 (a consume row's payment; the 付款记录 tab, a row's detail), 资金授权 (a row's
     *  detail), 九机分期 and 附近门店 (the shops and the note on the nearest). */
    private static void financeRecords(ActivityController<com.ch999.finance.activity.BaitiaoDetailActivity> hub) throws Exception {
        step("records/back on the white bill's page");
        // hubRoot is the white bill page's decor view, taken once and searched for each entry.
        // Every record screen stays open until the last line and is then destroyed in reverse of
        // the order it was opened.
        View hubRoot = hub.get().getWindow().getDecorView();
        step("records/消费记录 tapped");
        com.ch999.user.ToolsViews.tap(hubRoot, "消费记录");
        ActivityController<com.ch999.finance.activity.ConsumeRecordActivity> records = Robolectric.buildActivity(
                com.ch999.finance.activity.ConsumeRecordActivity.class, started(hub.get(), com.ch999.finance.activity.ConsumeRecordActivity.class)).setup();
        settle();
        shot(records.get(), "records-consume");
        step("records/consume row 智能手机 X1 128G 黑色 tapped");
        com.ch999.user.ToolsViews.tap(records.get().getWindow().getDecorView(), "智能手机 X1 128G 黑色");
        ActivityController<com.ch999.finance.activity.ConsumePaymentActivity> consumePayment = Robolectric.buildActivity(
                com.ch999.finance.activity.ConsumePaymentActivity.class, started(records.get(), com.ch999.finance.activity.ConsumePaymentActivity.class)).setup();
        settle();
        shot(consumePayment.get(), "records-consume-payment");
        step("records/付款记录 tab tapped");
        // The 付款记录 tab is tapped on the consume record screen, which is still alive under the
        // payment screen opened from it.
        com.ch999.user.ToolsViews.tap(records.get().getWindow().getDecorView(), "付款记录");
        settle();
        shot(records.get(), "records-payment");
        step("records/payment row 12月账单还款 tapped");
        com.ch999.user.ToolsViews.tap(records.get().getWindow().getDecorView(), "12月账单还款");
        ActivityController<com.ch999.finance.activity.PaymentDetailActivity> paymentDetail = Robolectric.buildActivity(
                com.ch999.finance.activity.PaymentDetailActivity.class, started(records.get(), com.ch999.finance.activity.PaymentDetailActivity.class)).setup();
        settle();
        shot(paymentDetail.get(), "records-payment-detail");
        step("records/资金授权 tapped");
        com.ch999.user.ToolsViews.tap(hubRoot, "资金授权");
        ActivityController<com.ch999.finance.activity.CapitalActivity> capital = Robolectric.buildActivity(
                com.ch999.finance.activity.CapitalActivity.class, started(hub.get(), com.ch999.finance.activity.CapitalActivity.class)).setup();
        settle();
        shot(capital.get(), "records-capital");
        step("records/capital row 购机资金授权 tapped");
        com.ch999.user.ToolsViews.tap(capital.get().getWindow().getDecorView(), "购机资金授权");
        ActivityController<com.ch999.finance.activity.CapitalDetailActivity> capitalDetail = Robolectric.buildActivity(
                com.ch999.finance.activity.CapitalDetailActivity.class, started(capital.get(), com.ch999.finance.activity.CapitalDetailActivity.class)).setup();
        settle();
        shot(capitalDetail.get(), "records-capital-detail");
        step("records/九机分期 tapped");
        com.ch999.user.ToolsViews.tap(hubRoot, "九机分期");
        ActivityController<com.ch999.finance.activity.JiujiStageActivity> stage = Robolectric.buildActivity(
                com.ch999.finance.activity.JiujiStageActivity.class, started(hub.get(), com.ch999.finance.activity.JiujiStageActivity.class)).setup();
        settle();
        shot(stage.get(), "records-jiuji-stage");
        step("records/附近门店 tapped");
        com.ch999.user.ToolsViews.tap(hubRoot, "附近门店");
        ActivityController<com.ch999.finance.activity.NearShopActivity> shops = Robolectric.buildActivity(
                com.ch999.finance.activity.NearShopActivity.class, started(hub.get(), com.ch999.finance.activity.NearShopActivity.class)).setup();
        // backend.settle() runs before the near-shop message dialog is saved; settle() and the
        // picture follow.
        backend.settle();
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "records-near-shop-message");
        step("records/near shops message: " + com.ch999.user.AccountViews.latestMessage());
        settle();
        shot(shops.get(), "records-near-shop");
        // Closes the seven screens in reverse of the order they were opened, from the near shops
        // back to the consume records.
        for (ActivityController<?> c : java.util.Arrays.asList(shops, stage, capitalDetail, capital, paymentDetail, consumePayment, records))
            c.pause().stop().destroy();
    }

    /** From the white bill's page: 我的账单 (the categories as tabs, 已出账单 chosen), back, 全部账单, a bill's
     *  detail: the instalment code sent, typed and checked. */
    private static void bills(ActivityController<com.ch999.finance.activity.BaitiaoDetailActivity> hub) throws Exception {
        step("back on the white bill page");
        // 我的账单 is tapped by its text on the hub page; 已出账单 is tapped without settle and
        // photographed.
        Views.findText(hub.get().getWindow().getDecorView(), "我的账单").performClick();
        ActivityController<com.ch999.finance.activity.WhiteBillActivity> whiteBill = Robolectric.buildActivity(
                com.ch999.finance.activity.WhiteBillActivity.class, started(hub.get(), com.ch999.finance.activity.WhiteBillActivity.class)).setup();
        settle();
        shot(whiteBill.get(), "finance-white-bill");
        Views.findText(whiteBill.get().getWindow().getDecorView(), "已出账单").performClick();
        step("tab 已出账单 chosen");
        shot(whiteBill.get(), "finance-white-bill-category");
        // onBackPressed closes the bill screen, and its finishing state is printed as the white
        // bill page showing again.
        whiteBill.get().onBackPressed();
        step("back: the white bill page " + (whiteBill.get().isFinishing() ? "shows again" : "not reached"));
        whiteBill.pause().stop().destroy();
        Views.findText(hub.get().getWindow().getDecorView(), "全部账单").performClick();
        ActivityController<com.ch999.finance.activity.AllBillActivity> all = Robolectric.buildActivity(
                com.ch999.finance.activity.AllBillActivity.class, started(hub.get(), com.ch999.finance.activity.AllBillActivity.class)).setup();
        settle();
        shot(all.get(), "finance-all-bill");
        ((View) Views.findText(all.get().getWindow().getDecorView(), "11月账单").getParent().getParent()).performClick();
        // The 11月账单 row was tapped through the grandparent of its text.
        step("row 11月账单 tapped");
        ActivityController<com.ch999.finance.activity.BillDetailActivity> detail = Robolectric.buildActivity(
                com.ch999.finance.activity.BillDetailActivity.class, started(all.get(), com.ch999.finance.activity.BillDetailActivity.class)).setup();
        settle();
        shot(detail.get(), "finance-bill-detail");
        detail.get().findViewById(com.ch999.finance.R.id.bill_detail_send).performClick();
        settle();
        step("获取验证码: " + com.ch999.user.AccountViews.latestMessage());
        // The dialog shown by the code request is dismissed before the code is typed and checked.
        ShadowDialog.getLatestDialog().dismiss();
        ((TextView) detail.get().findViewById(com.ch999.finance.R.id.bill_detail_input)).setText("246810");
        detail.get().findViewById(com.ch999.finance.R.id.bill_detail_check).performClick();
        settle();
        step("确认分期 with 246810: " + com.ch999.user.AccountViews.latestMessage());
        shot(detail.get(), "finance-bill-detail-checked");
        detail.pause().stop().destroy();
        all.pause().stop().destroy();
    }

    /** The store search from the store list's search bar (searched empty first, then a word: a store chosen), the
     *  repair shops' link, the stores bought from by their link with a store's 导航 on the map and its navigation
     *  dialog, and the scan route reading a picked picture of a QR link. */
    private static void storeMap(MainActivity main) throws Exception {
        // Opens the store list as storeServices does. The search runs once with no word, its
        // dialog dismissed, and once with a word, then the first result is chosen.
        NearbyStoresTest.locate(main.getApplication());
        ActivityController<CityActivity> city = Robolectric.buildActivity(CityActivity.class,
                NearbyStoresTest.storesShortcut(main.getApplication())).setup();
        settle();
        city.get().findViewById(com.ch999.topic.R.id.address_search_layout).performClick();
        ActivityController<com.ch999.topic.view.fragment.StoreSearchActivity> search = Robolectric.buildActivity(
                com.ch999.topic.view.fragment.StoreSearchActivity.class,
                started(city.get(), com.ch999.topic.view.fragment.StoreSearchActivity.class)).setup();
        search.get().findViewById(com.ch999.topic.R.id.tv_search).performClick();
        step("store search with no word: " + com.ch999.product.ProductCommentsTest.latestMessage());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) search.get().findViewById(com.ch999.topic.R.id.et_store_search)).setText("南屏");
        settle();
        shot(search.get(), "store-search");
        shadowOf((ListView) search.get().findViewById(com.ch999.topic.R.id.lv_search_stores)).performItemClick(0);
        step("store chosen");
        settle();
        shot(city.get(), "store-search-result");
        search.pause().stop().destroy();
        city.pause().stop().destroy();

        // Router.Builder with to() and with() opens the purchased stores list, which is read from
        // main's queue.
        new com.gardevex.mylib.Routers.Router.Builder().to("https://m.shop.example/stores/purchased").with(main).go();
        ActivityController<com.ch999.topic.view.fragment.AlwaysStoreActivity> purchased = Robolectric.buildActivity(
                com.ch999.topic.view.fragment.AlwaysStoreActivity.class,
                started(main, com.ch999.topic.view.fragment.AlwaysStoreActivity.class)).setup();
        settle();
        shot(purchased.get(), "stores-purchased");
        ((ListView) purchased.get().findViewById(com.ch999.topic.R.id.lv_always_store)).getChildAt(0)
                .findViewById(com.ch999.topic.R.id.btn_navigation).performClick();
        // The navigation button inside the first row of lv_always_store starts the map, which is
        // built from the purchased screen's queue.
        ActivityController<com.ch999.topic.view.page.MapStoresActivity> map = Robolectric.buildActivity(
                com.ch999.topic.view.page.MapStoresActivity.class,
                started(purchased.get(), com.ch999.topic.view.page.MapStoresActivity.class)).setup();
        settle();
        shot(map.get(), "store-map");
        map.get().findViewById(com.ch999.topic.R.id.btn_navigation).performClick();
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "store-map-navigation");
        step("store-map/navigation");
        ShadowDialog.getLatestDialog().dismiss();
        map.pause().stop().destroy();
        purchased.pause().stop().destroy();

        new com.gardevex.mylib.Routers.Router.Builder().to("ZXingScan").with(main).go();
        ActivityController<com.ch999.topic.view.fragment.ZxingScanActivity> scan = Robolectric.buildActivity(
                com.ch999.topic.view.fragment.ZxingScanActivity.class,
                started(main, com.ch999.topic.view.fragment.ZxingScanActivity.class)).setup();
        // The scan screen starts a picture picker for a result as it opens. It is answered with a
        // QR picture from the test resources, and the decoded text is read from the scan screen's
        // result intent.
        Intent pick = shadowOf(scan.get()).getNextStartedActivityForResult().intent;
        shadowOf(scan.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(
                new File("src/test/resources/scan/qr-stores-purchased.png").getAbsoluteFile())));
        step("scan of a picked picture: " + shadowOf(scan.get()).getResultIntent().getStringExtra("result"));
        // The scanned link is opened by the scan screen itself, so the purchased stores list is
        // read from its queue.
        ActivityController<com.ch999.topic.view.fragment.AlwaysStoreActivity> scanned = Robolectric.buildActivity(
                com.ch999.topic.view.fragment.AlwaysStoreActivity.class,
                started(scan.get(), com.ch999.topic.view.fragment.AlwaysStoreActivity.class)).setup();
        settle();
        shot(scanned.get(), "scan-opened-link");
        scanned.pause().stop().destroy();
        scan.pause().stop().destroy();

        new com.gardevex.mylib.Routers.Router.Builder().to("ZXingScan").with(main).go();
        ActivityController<com.ch999.topic.view.fragment.ZxingScanActivity> bar = Robolectric.buildActivity(
                com.ch999.topic.view.fragment.ZxingScanActivity.class,
                started(main, com.ch999.topic.view.fragment.ZxingScanActivity.class)).setup();
        // A second scan is answered with a product bar-code picture; after settle the result and
        // the app's message are printed.
        pick = shadowOf(bar.get()).getNextStartedActivityForResult().intent;
        shadowOf(bar.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(
                new File("src/test/resources/scan/barcode-product.png").getAbsoluteFile())));
        settle();
        step("scan of a product's bar code " + shadowOf(bar.get()).getResultIntent().getStringExtra("result")
                + ", checked as a product code: " + com.ch999.product.ProductCommentsTest.latestMessage());
        bar.pause().stop().destroy();
    }

    /** The news: the route "news" opens the list; its rows open an article (its pictures in the preview, its comments,
     *  a comment's replies answered, all comments with one praised and one written), a picture news and a video news. */
    private static void news(MainActivity main) throws Exception {
        // The route "news" opens the list. Each row is opened by newsRow through its title, and
        // each screen is destroyed before the next row is tapped, except the article, which stays
        // open under its replies and comments.
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url("news").context(main).go();
        ActivityController<com.ch999.news.view.NewsActivity> list = Robolectric.buildActivity(com.ch999.news.view.NewsActivity.class,
                started(main, com.ch999.news.view.NewsActivity.class)).setup();
        settle();
        shot(list.get(), "news-list");

        newsRow(list.get(), "新款手机上手体验：续航与影像全面升级");
        ActivityController<com.ch999.news.view.NewsDetailActivity> article = Robolectric.buildActivity(com.ch999.news.view.NewsDetailActivity.class,
                started(list.get(), com.ch999.news.view.NewsDetailActivity.class)).setup();
        settle();
        shot(article.get(), "news-article");
        ((android.view.ViewGroup) article.get().findViewById(com.ch999.news.R.id.ll_news_imgs)).getChildAt(1).performClick();
        // The second picture in ll_news_imgs opens the preview.
        ActivityController<com.ch999.news.view.PreViewActivity> preview = Robolectric.buildActivity(com.ch999.news.view.PreViewActivity.class,
                started(article.get(), com.ch999.news.view.PreViewActivity.class)).setup();
        settle();
        shot(preview.get(), "news-preview");
        preview.pause().stop().destroy();
        Views.findText(article.get().getWindow().getDecorView(), "12评论").performClick();
        settle();
        shot(article.get(), "news-article-comments");

        // The comment is found by its author's text and climbed until its parent is a
        // RecyclerView, so the lookup for ll_reply searches only that comment.
        View comment = Views.findText(article.get().getWindow().getDecorView(), "数码控小王");
        while (!(comment.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) comment = (View) comment.getParent();
        comment.findViewById(com.ch999.news.R.id.ll_reply).performClick();
        ActivityController<com.ch999.news.view.ReplyCommentListActivity> replies = Robolectric.buildActivity(com.ch999.news.view.ReplyCommentListActivity.class,
                started(article.get(), com.ch999.news.view.ReplyCommentListActivity.class)).setup();
        settle();
        shot(replies.get(), "news-replies");
        newsRow(replies.get(), "阿杰");
        step("reply to 阿杰, hint: " + ((EditText) replies.get().findViewById(com.ch999.news.R.id.et_news_input)).getHint());
        // 发送 is tapped once empty with no settle, then again with text and a settle.
        replies.get().findViewById(com.ch999.news.R.id.tv_news_input_send).performClick();
        step("sent blank: " + com.ch999.user.AccountViews.latestMessage());
        ((EditText) replies.get().findViewById(com.ch999.news.R.id.et_news_input)).setText("拍照样张有吗");
        replies.get().findViewById(com.ch999.news.R.id.tv_news_input_send).performClick();
        settle();
        shot(replies.get(), "news-replies-answered");
        replies.pause().stop().destroy();

        article.get().findViewById(com.ch999.news.R.id.iv_news_input_comment).performClick();
        ActivityController<com.ch999.news.view.SingleCommentsListActivity> comments = Robolectric.buildActivity(com.ch999.news.view.SingleCommentsListActivity.class,
                started(article.get(), com.ch999.news.view.SingleCommentsListActivity.class)).setup();
        settle();
        shot(comments.get(), "news-comments");
        // The first comment is found the same way in the comment list, and its praise view is
        // tapped.
        View first = Views.findText(comments.get().getWindow().getDecorView(), "数码控小王");
        while (!(first.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) first = (View) first.getParent();
        first.findViewById(com.ch999.news.R.id.ll_pirse).performClick();
        settle();
        step("first comment praised: " + com.ch999.user.AccountViews.latestMessage());
        ((EditText) comments.get().findViewById(com.ch999.news.R.id.et_news_input)).setText("电池多大？");
        comments.get().findViewById(com.ch999.news.R.id.tv_news_input_send).performClick();
        settle();
        step("comment sent: " + com.ch999.user.AccountViews.latestMessage());
        shot(comments.get(), "news-comments-sent");
        comments.pause().stop().destroy();
        article.pause().stop().destroy();

        newsRow(list.get(), "图集：春季新品发布会现场");
        ActivityController<com.ch999.news.view.PicNewsActivity> pics = Robolectric.buildActivity(com.ch999.news.view.PicNewsActivity.class,
                started(list.get(), com.ch999.news.view.PicNewsActivity.class)).setup();
        settle();
        shot(pics.get(), "news-pictures");
        ((androidx.viewpager.widget.ViewPager) pics.get().findViewById(com.ch999.news.R.id.viewpage)).setCurrentItem(1);
        // setCurrentItem(1) above moved the pager to its second picture; this settle lets it load
        // before the picture.
        settle();
        shot(pics.get(), "news-pictures-second");
        pics.pause().stop().destroy();

        newsRow(list.get(), "视频：三分钟看懂平板怎么选");
        ActivityController<com.ch999.news.view.VideoNewsActivity> video = Robolectric.buildActivity(com.ch999.news.view.VideoNewsActivity.class,
                started(list.get(), com.ch999.news.view.VideoNewsActivity.class)).setup();
        settle();
        shot(video.get(), "news-video");
        video.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    /** Taps the list row that shows this text. */
    private static void newsRow(Activity screen, String text) {
        // Climbs from the text until the parent is a RecyclerView, so the tapped view is the whole
        // row.
        View row = Views.findText(screen.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    /** The Buy page (TopicJiujiBuyActivity; no route names it yet, so its intent opens it): a tab per activity
     *  category, the first one's entries and products, more products loaded at the grid's end, the second tab;
     *  an entry opens its page (TopicActNextActivity), sorted by price and shared; then topic 7's page
     *  (TopicCommentActivity, by its intent): frame, topic and comments, sorted hottest first, an empty comment
     *  refused, then one posted and the newest first. */
    private static void topics(MainActivity main) throws Exception {
        // The screen is started on main so that started() finds its intent in main's queue, as for
        // screens the app starts itself.
        main.startActivity(new Intent(main, com.ch999.topic.view.page.TopicJiujiBuyActivity.class));
        ActivityController<com.ch999.topic.view.page.TopicJiujiBuyActivity> buy = Robolectric.buildActivity(
                com.ch999.topic.view.page.TopicJiujiBuyActivity.class,
                started(main, com.ch999.topic.view.page.TopicJiujiBuyActivity.class)).setup();
        settle();
        shot(buy.get(), "topic-buy");
        // The first shown swipe_load_layout is the grid. setLoadingMore(true) starts its
        // load-more, and after settle position 7 is scrolled into view for the picture.
        View grid = Views.shown(buy.get().getWindow().getDecorView(), com.ch999.topic.R.id.swipe_load_layout).get(0);
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) grid).setLoadingMore(true);
        settle();
        step("grid end: more products loaded");
        androidx.recyclerview.widget.RecyclerView products = grid.findViewById(com.ch999.topic.R.id.swipe_target);
        products.scrollToPosition(7);
        settle();
        shot(buy.get(), "topic-buy-more");
        products.scrollToPosition(0);
        // The second tab is selected and photographed, then the first again, so the entry below is
        // tapped in the first tab's content.
        com.google.android.material.tabs.TabLayout tabs = buy.get().findViewById(com.ch999.topic.R.id.tab_FindFragment_title);
        tabs.getTabAt(1).select();
        settle();
        shot(buy.get(), "topic-buy-accessories");
        tabs.getTabAt(0).select();
        settle();
        ((View) Views.findText(buy.get().getWindow().getDecorView(), "旗舰手机专场", true).getParent()).performClick();
        ActivityController<com.ch999.topic.view.fragment.TopicActNextActivity> next = Robolectric.buildActivity(
                com.ch999.topic.view.fragment.TopicActNextActivity.class,
                started(buy.get(), com.ch999.topic.view.fragment.TopicActNextActivity.class)).setup();
        settle();
        shot(next.get(), "topic-act-next");
        ((android.widget.Spinner) next.get().findViewById(com.ch999.topic.R.id.spinner)).setSelection(1);
        // setSelection(1) above chose the spinner's second sort order.
        settle();
        shot(next.get(), "topic-act-next-sorted");
        // The toolbar's right view on the entry page starts the share screen, whose short class
        // name is printed.
        next.get().findViewById(R.id.util_toolbar_right).performClick();
        step("分享 opens " + started(next.get(), com.ch999.jiujibase.view.MyShareActivity.class).getComponent().getShortClassName());
        next.pause().stop().destroy();
        buy.pause().stop().destroy();

        // Topic 7 is opened with its tid extra. The hot sort is tapped, an empty send tried
        // without settle, then a comment sent and the newest sort shown.
        main.startActivity(new Intent(main, com.ch999.topic.view.page.TopicCommentActivity.class).putExtra("tid", "7"));
        ActivityController<com.ch999.topic.view.page.TopicCommentActivity> topic = Robolectric.buildActivity(
                com.ch999.topic.view.page.TopicCommentActivity.class,
                started(main, com.ch999.topic.view.page.TopicCommentActivity.class)).setup();
        settle();
        shot(topic.get(), "topic-comments");
        topic.get().findViewById(com.ch999.topic.R.id.tv_sort_hot).performClick();
        settle();
        shot(topic.get(), "topic-comments-hot");
        topic.get().findViewById(com.ch999.topic.R.id.btn_send).performClick();
        step("发送 with no comment: " + com.ch999.user.AccountViews.latestMessage());
        ((android.widget.EditText) topic.get().findViewById(com.ch999.topic.R.id.et_comment)).setText("期待新品到店");
        topic.get().findViewById(com.ch999.topic.R.id.btn_send).performClick();
        settle();
        step("发送: " + com.ch999.user.AccountViews.latestMessage());
        topic.get().findViewById(com.ch999.topic.R.id.tv_sort_new).performClick();
        settle();
        shot(topic.get(), "topic-comment-posted");
        topic.pause().stop().destroy();
    }

    /** Topic 7's event: where it takes place in the member's area, the sign-up sent with no name first (the harmless
     *  mistake), then signed up; a comment liked; the other topics, one opened. */
    private static void topicEvent(MainActivity main) throws Exception {
        // The same topic 7 page is opened again. The sign-up is sent once with only the phone and
        // once with name and phone, each followed by settle.
        main.startActivity(new Intent(main, com.ch999.topic.view.page.TopicCommentActivity.class).putExtra("tid", "7"));
        ActivityController<com.ch999.topic.view.page.TopicCommentActivity> topic = Robolectric.buildActivity(
                com.ch999.topic.view.page.TopicCommentActivity.class,
                started(main, com.ch999.topic.view.page.TopicCommentActivity.class)).setup();
        settle();
        shot(topic.get(), "topic-event");
        ((EditText) topic.get().findViewById(com.ch999.topic.R.id.et_signup_phone)).setText("13800138000");
        topic.get().findViewById(com.ch999.topic.R.id.btn_signup).performClick();
        settle();
        step("报名 with no name: " + com.ch999.user.AccountViews.latestMessage());
        ((EditText) topic.get().findViewById(com.ch999.topic.R.id.et_signup_name)).setText("张三");
        topic.get().findViewById(com.ch999.topic.R.id.btn_signup).performClick();
        settle();
        step("报名: " + com.ch999.user.AccountViews.latestMessage());
        ViewGroup comments = topic.get().findViewById(com.ch999.topic.R.id.ll_comments);
        // The first comment's praise view is tapped, and the comments' scrolling grandparent is
        // scrolled to their top before the picture.
        comments.getChildAt(0).findViewById(com.ch999.topic.R.id.tv_praise).performClick();
        settle();
        ((View) comments.getParent().getParent()).scrollTo(0, comments.getTop());
        shot(topic.get(), "topic-event-liked");
        // The other topic is tapped by its title, and the tid extra of the intent it started is
        // printed.
        Views.findText(topic.get().findViewById(com.ch999.topic.R.id.ll_topics), "门店体验活动怎么报名？").performClick();
        step("other topic opened: tid " + started(topic.get(), com.ch999.topic.view.page.TopicCommentActivity.class).getStringExtra("tid"));
        topic.pause().stop().destroy();
    }

    /** The newest intent the activity started for that screen. */
    /** The test page (its 首页 link: the home page as an activity with the complex, group-buy and flash-sale
     *  floors, a flash-sale reminder set; its 购物车 link through the router base page), the bug report sent,
     *  and the main screen's beacon service finding no beacon in range. */
    private static void homeAndShell(MainActivity main) throws Exception {
        // TestActivity.start queues the test page's intent on main; its home button then starts
        // HomeActivity from it.
        TestActivity.start(main, "main");
        ActivityController<TestActivity> test = Robolectric.buildActivity(TestActivity.class, started(main, TestActivity.class)).setup();
        shot(test.get(), "test-page");
        test.get().findViewById(R.id.btn_home).performClick();
        ActivityController<com.ch999.home.view.HomeActivity> home = Robolectric.buildActivity(com.ch999.home.view.HomeActivity.class,
                started(test.get(), com.ch999.home.view.HomeActivity.class)).setup();
        settle();
        shot(home.get(), "home-activity");
        androidx.recyclerview.widget.RecyclerView list = home.get().findViewById(com.ch999.home.R.id.sub_recycler_view);
        // Position 4, then the last position, are scrolled to, each with a settle before the
        // picture.
        list.scrollToPosition(4);
        settle();
        shot(home.get(), "home-activity-floors");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        shot(home.get(), "home-activity-grab");
        // Searches the laid-out children for a floor that has status_button and the product's
        // text, taps that button once and stops.
        for (int i = 0; i < list.getChildCount(); i++) {
            View remind = list.getChildAt(i).findViewById(com.ch999.home.R.id.status_button);
            if (remind != null && Views.findText(list.getChildAt(i), "快充移动电源 20000mAh") != null) {
                remind.performClick();
                settle();
                step("flash-sale reminder set: " + com.ch999.user.AccountViews.latestMessage());
                break;
            }
        }
        shot(home.get(), "home-activity-grab-reminded");
        home.pause().stop().destroy();
        // The cart button starts the router base page, read with getNextStartedActivity rather
        // than started(), so only the first intent in the queue is taken. Its action and data are
        // printed with whether it went on to the login.
        test.get().findViewById(R.id.btn_cart).performClick();
        Intent route = shadowOf(test.get()).getNextStartedActivity();
        ActivityController<RouterBaseActivity> base = Robolectric.buildActivity(RouterBaseActivity.class, route).setup();
        step("router base page: " + route.getAction() + " " + route.getData() + " opened "
                + (started(base.get(), com.ch999.user.LoginActivity.class) != null ? "the login" : "nothing") + ", finishing: " + base.get().isFinishing());
        base.pause().stop().destroy();
        test.pause().stop().destroy();

        // ReportBugActivity is built with an error extra; 发送 is settled, and the step prints
        // whether it started MainActivity.
        ActivityController<ReportBugActivity> report = Robolectric.buildActivity(ReportBugActivity.class,
                new Intent(main, ReportBugActivity.class).putExtra("error", "java.lang.IllegalStateException: walk")).setup();
        shot(report.get(), "report-bug");
        report.get().findViewById(R.id.btn_report).performClick();
        settle();
        step("bug report sent: " + com.ch999.user.AccountViews.latestMessage() + ", main screen restarted: "
                + (started(report.get(), MainActivity.class) != null));
        report.pause().stop().destroy();

        // Empties the application's started-service queue, keeping the last intent for
        // LocalBeaconService; if none was started, the intent built here is used. The service is
        // created, given startCommand(0, 1), settled, and asked whether it stopped itself.
        Intent beacon = new Intent(main, ch999.app.UI.service.LocalBeaconService.class);
        for (Intent i; (i = shadowOf(main.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(beacon.getComponent().getClassName())) beacon = i;
        }
        org.robolectric.android.controller.ServiceController<ch999.app.UI.service.LocalBeaconService> service =
                Robolectric.buildService(ch999.app.UI.service.LocalBeaconService.class, beacon).create().startCommand(0, 1);
        settle();
        step("beacon service: list loaded, no beacon in range, stopped: " + shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    /** The home tab's later floors, each style the parser fills drawn as rows (scrolled, a PNG each few floors); the
     *  home's theme and location requests. */
    private static void homeFloors(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_tab_1).performClick();
        settle();
        androidx.recyclerview.widget.RecyclerView list = null;
        // The last shown sub_recycler_view is kept. list stays null if none is shown, and the
        // adapter lookup throws.
        for (View v : Views.shown(main.getWindow().getDecorView(), com.ch999.home.R.id.sub_recycler_view)) list = (androidx.recyclerview.widget.RecyclerView) v;
        java.util.List<com.ch999.home.model.bean.HomeStyleBean> data = ((com.ch999.home.adapter.HomeStyleListAdapter) list.getAdapter()).getData();
        // Map.of maps floor item types to picture names, so a floor of type 6 is photographed as
        // home-floors-headlines after it is logged. Map.of rejects duplicate keys, and a type seen
        // on several floors rewrites its picture each time.
        java.util.Map<Integer, String> shots = java.util.Map.of(6, "home-floors-headlines", 16, "home-floors-recycle", 24, "home-floors-bargains",
                31000, "home-floors-adverts", 35, "home-floors-repair", 40, "home-floors-partners");
        // Starts at position 9 and stops at the end of the data or at the first
        // STYLE_QIANGOU_PROCUT item. Each position is brought to the top and given
        // backend.settle(300).
        for (int i = 9; i < data.size() && data.get(i).getItemType() != com.ch999.home.model.bean.HomeStyleBean.STYLE_QIANGOU_PROCUT; i++) {
            ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
            backend.settle(300);
            View floor = list.getLayoutManager().findViewByPosition(i);
            int style = data.get(i).getItemType();
            // A floor that is not laid out or not VISIBLE prints as hidden; otherwise the texts of
            // its ll_floor_items are printed through HomeActivityFloorsTest.texts.
            step("home floor " + style + " " + data.get(i).title + ": " + (floor == null || floor.getVisibility() != View.VISIBLE ? "hidden"
                    : com.ch999.home.HomeActivityFloorsTest.texts(floor.findViewById(com.ch999.home.R.id.ll_floor_items))));
            if (shots.containsKey(style)) shot(main, shots.get(style));
        }
        // The theme detail counts only when answered with 200. The location part prints the query
        // of the first position/v4 request, or none.
        step("home theme detail answered: " + backend.requests().stream().anyMatch(r -> r.path().endsWith("/nc/theme/detail/json/v1") && r.status() == 200)
                + "; home location asked (position/v4): " + backend.requests().stream().filter(r -> r.path().endsWith("/web/api/position/v4"))
                .map(MallBackend.Recorded::query).findFirst().orElse("none"));
    }

    /** The shell's jobs seen from the start: the main screen started again in a new process (the bug report's restart) runs
     *  its first start through SplashPresenter's code (update check, welcome info, policy, the privacy services, the
     *  member's device saved), and the upgrade it opens downloads the APK through AppApi.downloadFile; the swipe
     *  captcha of the login steps was loaded and checked by the backend; a lottery share asks for the lottery. */
    private static void shellJobs(MainActivity main) throws Exception {
        // isFirstStart is reached through reflection and set to true. set(null, ...) works because
        // the field is static, so the MainActivity built next goes through its first start.
        java.lang.reflect.Field first = MainActivity.class.getDeclaredField("isFirstStart");
        first.setAccessible(true);
        first.set(null, true);
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class)).setup();
        settle();
        shot(again.get(), "main-restarted");
        // The two stored privacy strings are printed side by side with whether saveUserDevice was
        // answered with 200; nothing is tapped on the restarted screen before these are read.
        step("privacy service stored: " + config.PreferenceUtils.getString("private_policy_title", "") + " "
                + config.PreferenceUtils.getString("private_policy_link", "") + "; member's device saved: "
                + backend.requests().stream().anyMatch(r -> r.path().endsWith("/member/saveUserDevice/v1") && r.status() == 200));
        ActivityController<JiujiUpgradeActivity> upgrade = Robolectric.buildActivity(JiujiUpgradeActivity.class,
                started(again.get(), JiujiUpgradeActivity.class)).setup();
        // Confirm starts the download. After settle, the size of app_update.apk in the external
        // apk directory and the button text are printed; File.length gives 0 when the file does
        // not exist.
        upgrade.get().findViewById(R.id.beta_confirm_button).performClick();
        settle();
        shot(upgrade.get(), "upgrade-downloaded");
        step("upgrade downloaded: " + new File(upgrade.get().getExternalFilesDir("apk"), "app_update.apk").length() + " bytes, button "
                + ((android.widget.TextView) upgrade.get().findViewById(R.id.beta_confirm_button)).getText());
        upgrade.pause().stop().destroy();
        again.pause().stop().destroy();
        // The swipe captcha's two requests were made during loginScreens; here they are only
        // looked up among all recorded requests.
        step("swipe captcha: picture loaded " + backend.requests().stream().anyMatch(r -> r.path().endsWith("/validation/api/image/getCode"))
                + ", drag checked " + backend.requests().stream().anyMatch(r -> r.path().endsWith("/validation/api/image/check")));
        // A lottery share (nothing in the app opens one: it is started with the share data it reads): 复制链接 copies the
        // link and asks for the lottery.
        com.ch999.jiujibase.data.ShareData lottery = new com.ch999.jiujibase.data.ShareData("分享", 3);
        lottery.setUrl("https://m.shop.example/lottery/L2024");
        lottery.setLotteryId("L2024");
        ActivityController<com.ch999.jiujibase.view.MyShareActivity> share = Robolectric.buildActivity(com.ch999.jiujibase.view.MyShareActivity.class,
                new Intent(main, com.ch999.jiujibase.view.MyShareActivity.class).putExtra("data", lottery)).setup();
        share.get().findViewById(com.ch999.jiujibase.R.id.item_share_copy).performClick();
        settle();
        // The first lottery/share/v3 request's query and status are printed, or none.
        step("lottery share: 复制链接, lottery asked: " + backend.requests().stream().filter(r -> r.path().endsWith("/lottery/share/v3"))
                .map(r -> r.query() + " -> " + r.status()).findFirst().orElse("none"));
        shot(share.get(), "share-lottery");
        share.pause().stop().destroy();
    }

    /**
     * Empties from's started-activity queue and returns the last intent whose component class name
     * equals screen's, or null. Every other intent is dropped: with [A, B, A2] queued and screen
     * A, it returns A2 and leaves the queue empty, so a later call for B finds nothing. Intents
     * without a component never match.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        return found;
    }

    /** The category tab's search box opens the search screen; a searched word opens the result list and is
     *  in the history the next time. */
    private static void productSearch(MainActivity main) throws Exception {
        // Two rounds on the category tab's search box. Round 0 searches a word through the
        // editor's search action and prints the next intent the search screen started; round 1
        // opens the search screen again and photographs it.
        main.findViewById(R.id.iv_tab_2).performClick();
        for (int round = 0; round < 2; round++) {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof com.ch999.product.view.fragment.ProductCategoryFragment && f.getView() != null)
                    f.getView().findViewById(R.id.llSearch).performClick();
            ActivityController<?> search = Robolectric.buildActivity(ProductSearchActivity.class, started(main, ProductSearchActivity.class)).setup();
            settle();
            if (round == 1) shot(search.get(), "product-search");
            else {
                EditText edit = search.get().findViewById(R.id.center_search_edit);
                edit.setText("iPhone 15");
                settle();
                edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                // getNextStartedActivity pops the result list's intent, and its toString is
                // printed; with nothing started it prints null.
                step("search 'iPhone 15' opens " + shadowOf(search.get()).getNextStartedActivity());
            }
            search.pause().stop().destroy();
        }
    }

    /** MainActivity opens the show-play screen when a demo product is stored and it was not left by its close button. */
    private static void showPlay() throws Exception {
        // The three show-play values are stored before the new MainActivity is built, since it
        // reads them while starting. Only SHOWPLAYPPID is written again afterwards.
        PreferenceUtils.putString("SHOWPLAYPPID", "1001");
        PreferenceUtils.putString("SHOWPLAYSHOPID", "12");
        PreferenceUtils.putString("SHOWPLAYAREA", "五华区");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The show-play screen is read from the new main screen's queue. Both are destroyed here,
        // and start()'s own main screen is untouched.
        ActivityController<?> show = Robolectric.buildActivity(ShowPlayActivity.class, started(main.get(), ShowPlayActivity.class)).setup();
        settle();
        shot(show.get(), "show-play");
        show.pause().stop().destroy();
        main.pause().stop().destroy();
        PreferenceUtils.putString("SHOWPLAYPPID", "");
    }

    /** The detail's comment title row: the product's comment list (its route product/comment/<ppid>); the first
     *  comment tapped: its detail with replies; the row's "回复": the reply screen, sent blank first (the app's
     *  message printed), then with text. */
    private static void productComments(com.ch999.product.view.activity.ProductDetailActivity detailPage) throws Exception {
        // The comment title row is scrolled into view and tapped. replies are the shown
        // tv_comment_reply views, and the parent of the first one is the first comment's row.
        scrollTo(detailPage, com.ch999.product.R.id.stub_comment_title);
        detailPage.findViewById(com.ch999.product.R.id.stub_comment_title).performClick();
        step("comment title row tapped");
        ActivityController<com.ch999.product.view.activity.AllCommentActivity> list = Robolectric.buildActivity(
                com.ch999.product.view.activity.AllCommentActivity.class,
                started(detailPage, com.ch999.product.view.activity.AllCommentActivity.class)).setup();
        settle();
        shot(list.get(), "product-comments");
        List<View> replies = Views.shown(list.get().getWindow().getDecorView(), com.ch999.product.R.id.tv_comment_reply);
        ((View) replies.get(0).getParent()).performClick();
        step("first comment tapped");
        ActivityController<?> detail = Robolectric.buildActivity(com.ch999.product.view.activity.CommentDetailActivity.class,
                started(list.get(), com.ch999.product.view.activity.CommentDetailActivity.class)).setup();
        settle();
        shot(detail.get(), "comment-detail");
        detail.pause().stop().destroy();
        // The same first 回复 view is tapped after the detail is destroyed, starting the reply
        // screen from the list.
        replies.get(0).performClick();
        step("first comment's 回复 tapped");
        ActivityController<com.ch999.product.view.activity.CommentReplyActivity> reply = Robolectric.buildActivity(
                com.ch999.product.view.activity.CommentReplyActivity.class, started(list.get(), com.ch999.product.view.activity.CommentReplyActivity.class)).setup();
        settle();
        reply.get().findViewById(com.ch999.product.R.id.tv_reply_send).performClick();
        step("reply sent blank, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage());
        // idleMainLooper(3, SECONDS) moves the main looper's clock 3 seconds forward and runs what
        // falls due before the reply text is typed.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        ((EditText) reply.get().findViewById(com.ch999.product.R.id.et_reply_content)).setText("谢谢分享，很有帮助。");
        shot(reply.get(), "comment-reply");
        reply.get().findViewById(com.ch999.product.R.id.tv_reply_send).performClick();
        settle();
        step("reply sent, the app says: " + com.ch999.product.ProductCommentsTest.latestMessage() + "; reply screen finishing: " + reply.get().isFinishing());
        reply.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    /** From the detail: the picture's 3D entry (the 3D view), the detail tabs' image-text and parameter pages, the
     *  "价格走势" row (the price trend), and "立即预约" (the reservation's result dialog, whose "我的预约" opens the
     *  member's appointments). */
    private static void productSide(com.ch999.product.view.activity.ProductDetailActivity detail) throws Exception {
        View page = detail.getWindow().getDecorView();
        // Each part is scrolled into view with scrollTo before it is tapped or photographed: the
        // picture area, the detail tabs, the product name, then the appointment row.
        scrollTo(detail, com.ch999.product.R.id.image_pager_container);
        detail.findViewById(com.ch999.product.R.id.ll_3dView).performClick();
        step("3D entry tapped");
        ActivityController<ThreeDActivity> threeD = Robolectric.buildActivity(ThreeDActivity.class, started(detail, ThreeDActivity.class)).setup();
        settle();
        shot(threeD.get(), "three-d");
        threeD.pause().stop().destroy();

        scrollTo(detail, com.ch999.product.R.id.layout_detail_tab);
        Views.findText(detail.findViewById(com.ch999.product.R.id.tlDetail), "商品介绍").performClick();
        settle();
        save(page, "product-image-text");
        // The web view is not drawn in the picture, so its HTML is measured through the WebView
        // shadow's last loadData call instead; with no such call, getLastLoadData is null and this
        // throws.
        step("tab 商品介绍 (web content, not drawn here): " + shadowOf((android.webkit.WebView)
                page.findViewById(com.ch999.product.R.id.wv)).getLastLoadData().data.length() + " chars of HTML");
        Views.findText(detail.findViewById(com.ch999.product.R.id.tlDetail), "规格参数").performClick();
        settle();
        shot(detail, "product-params");

        scrollTo(detail, com.ch999.product.R.id.product_name);
        detail.findViewById(com.ch999.product.R.id.ll_trend).performClick();
        step("价格走势 tapped");
        ActivityController<?> trend = Robolectric.buildActivity(com.ch999.product.view.activity.ProductPriceTrendActivity.class,
                started(detail, com.ch999.product.view.activity.ProductPriceTrendActivity.class)).setup();
        settle();
        shot(trend.get(), "product-price-trend");
        trend.pause().stop().destroy();

        scrollTo(detail, com.ch999.product.R.id.ll_appointment);
        shot(detail, "product-reserve");
        detail.findViewById(com.ch999.product.R.id.tv_appointment_Reminder).performClick();
        settle();
        // The reservation's result is a DialogFragment tagged yuyue. 我的预约 in its dialog starts the
        // appointments from the detail page.
        androidx.fragment.app.DialogFragment result = (androidx.fragment.app.DialogFragment)
                detail.getSupportFragmentManager().findFragmentByTag("yuyue");
        save(result.requireDialog().getWindow().getDecorView(), "product-yuyue-result");
        step("立即预约 tapped, result dialog");
        Views.findText(result.requireDialog().getWindow().getDecorView(), "我的预约").performClick();
        ActivityController<?> appointments = Robolectric.buildActivity(com.ch999.product.view.activity.MyAppointmentActivity.class,
                started(detail, com.ch999.product.view.activity.MyAppointmentActivity.class)).setup();
        settle();
        shot(appointments.get(), "product-appointment");
        appointments.pause().stop().destroy();
    }

    /** The detail's service tab and its repair point's "查看维修点" entry: the brand repair list, a brand chosen; then the
     *  off-sale screen as route goods/unsale opens it (nothing in the app links it). */
    private static void productRepair(MainActivity main, com.ch999.product.view.activity.ProductDetailActivity detail) throws Exception {
        scrollTo(detail, com.ch999.product.R.id.layout_detail_tab);
        // 售后服务 is tapped in the detail tabs, and 查看维修点 › is found inside vpDetail; the brand list
        // is read from the detail's queue.
        Views.findText(detail.findViewById(com.ch999.product.R.id.tlDetail), "售后服务").performClick();
        settle();
        shot(detail, "product-service");
        Views.findText(detail.findViewById(com.ch999.product.R.id.vpDetail), "查看维修点 ›").performClick();
        step("service tab's repair point tapped");
        ActivityController<com.ch999.product.view.activity.ProductRepairListActivity> list = Robolectric.buildActivity(
                com.ch999.product.view.activity.ProductRepairListActivity.class,
                started(detail, com.ch999.product.view.activity.ProductRepairListActivity.class)).setup();
        settle();
        Views.findText(list.get().findViewById(R.id.rv_brands), "小米").performClick();
        settle();
        step("brand 小米 chosen");
        shot(list.get(), "product-repair-list");
        list.pause().stop().destroy();

        // Routers.h opens the off-sale route from main, and ProductActivity is built from main's
        // queue.
        com.github.mzule.activityrouter.router.Routers.h(main, "goods/unsale");
        step("route goods/unsale opened");
        ActivityController<?> offSale = Robolectric.buildActivity(com.ch999.product.view.activity.ProductActivity.class,
                started(main, com.ch999.product.view.activity.ProductActivity.class)).setup();
        settle();
        shot(offSale.get(), "product-unsale");
        offSale.pause().stop().destroy();
    }

    /** The cart tab shown again: the products of the data. */
    private static void cartWithProducts(MainActivity main) throws Exception {
        // Home is tapped before the cart tab, with no settle between, so the cart tab is selected
        // anew and its contents shown after settle.
        main.findViewById(R.id.iv_tab_1).performClick();
        main.findViewById(R.id.iv_tab_4).performClick();
        settle();
        shot(main, "cart-with-products");
    }

    /** The second product checked, then "去结算": the confirm-order screen. */
    private static ActivityController<CartConfirmOrderActivity> confirmOrder(MainActivity main) throws Exception {
        // The second shown check mark is tapped, then 去结算. The confirm screen is returned still
        // open for receiveAddress.
        List<View> checks = Views.shown(main.getWindow().getDecorView(), R.id.ivCheck);
        checks.get(1).performClick();
        settle();
        main.findViewById(R.id.cart_buy_btn).performClick();
        ActivityController<CartConfirmOrderActivity> confirm =
                Robolectric.buildActivity(CartConfirmOrderActivity.class, started(main, CartConfirmOrderActivity.class)).setup();
        settle();
        shot(confirm.get(), "confirm-order");
        return confirm;
    }

    /** The confirm screen's address tapped: the address list; the second one chosen goes back. */
    private static void receiveAddress(ActivityController<CartConfirmOrderActivity> confirm) throws Exception {
        // rows.get(1) is the second shown address. After settle the confirm screen's address text
        // is printed, and both screens are destroyed here.
        confirm.get().findViewById(R.id.confirm_order_adress_info).performClick();
        ActivityController<ReceiveAddressSelectAndEditActivity> address = Robolectric.buildActivity(
                ReceiveAddressSelectAndEditActivity.class, started(confirm.get(), ReceiveAddressSelectAndEditActivity.class)).setup();
        settle();
        shot(address.get(), "receive-address");
        List<View> rows = Views.shown(address.get().getWindow().getDecorView(), R.id.rlcontent);
        rows.get(1).performClick();
        settle();
        step("address chosen: " + ((TextView) confirm.get().findViewById(R.id.confirm_order_adress_base_info)).getText());
        address.pause().stop().destroy();
        confirm.pause().stop().destroy();
    }

    /** The cart's own jobs from the cart tab: a product unchecked and checked again, a quantity raised, manage mode;
     *  the parts detail; checkout: a refused discount code, a coupon, pickup with a store, its contacts icon (the address
     *  book uploaded) and a time, points, submit (the payment route it opens is the payment walk's); the product
     *  appointment form, switched to delivery and sent. */
    private static void cartJobs(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_tab_4).performClick();
        settle();
        View decor = main.getWindow().getDecorView();
        // The first check is tapped twice, each time followed by reading the buy button's label
        // and the total, so the two lines show it unchecked and then checked again.
        Views.shown(decor, R.id.ivCheck).get(0).performClick();
        settle();
        step("first product unchecked: " + ((TextView) main.findViewById(R.id.cart_buy_btn)).getText() + " " + ((TextView) main.findViewById(R.id.cart_total_price)).getText());
        Views.shown(decor, R.id.ivCheck).get(0).performClick();
        settle();
        step("first product checked: " + ((TextView) main.findViewById(R.id.cart_buy_btn)).getText() + " " + ((TextView) main.findViewById(R.id.cart_total_price)).getText());
        Views.shown(decor, R.id.ivAdd).get(1).performClick();
        settle();
        step("second product's quantity raised");
        // tv_top_right_text switches into manage mode, check_all_area is tapped and the screen
        // photographed, and the same view switches back.
        main.findViewById(R.id.tv_top_right_text).performClick();
        settle();
        main.findViewById(R.id.check_all_area).performClick();
        settle();
        shot(main, "cart-manage");
        main.findViewById(R.id.tv_top_right_text).performClick();
        settle();
        // contentEquals compares the label's characters. With 去结算(3) nothing is tapped; any other
        // label gets one tap on the second check.
        if (!"去结算(3)".contentEquals(((TextView) main.findViewById(R.id.cart_buy_btn)).getText())) {
            Views.shown(main.getWindow().getDecorView(), R.id.ivCheck).get(1).performClick();
            settle();
        }
        step("both products checked: " + ((TextView) main.findViewById(R.id.cart_buy_btn)).getText());

        // No screen of the app opens the parts detail: it is started with the extra it reads.
        com.ch999.cart.model.CartInfoData.TuijianBean parts = new com.ch999.cart.model.CartInfoData.TuijianBean();
        List<com.ch999.cart.model.CartInfoData.TuijianBean.PJListBean> list = new java.util.ArrayList<>();
        for (String[] p : new String[][] {{"原装硅胶保护壳", "黑色", "49", "k70"}, {"小米手环8 表带", "亮黑色", "29", "band8"}}) {
            com.ch999.cart.model.CartInfoData.TuijianBean.PJListBean part = new com.ch999.cart.model.CartInfoData.TuijianBean.PJListBean();
            part.setName(p[0]);
            part.setColor(p[1]);
            part.setPrice(p[2]);
            part.setImg("https://img.shop.example/pic/" + p[3] + ".png");
            list.add(part);
        }
        parts.setPJList(list);
        ActivityController<com.ch999.cart.CartPartsDetailSelectActivity> partsPage = Robolectric.buildActivity(com.ch999.cart.CartPartsDetailSelectActivity.class,
                new Intent(main, com.ch999.cart.CartPartsDetailSelectActivity.class).putExtra("partsInfo", parts)).setup();
        settle();
        shot(partsPage.get(), "cart-parts-detail");
        partsPage.get().findViewById(R.id.cart_parts_detail_confirm_btn).performClick();
        step("part chosen, parts detail closed: " + partsPage.get().isFinishing());
        partsPage.pause().stop().destroy();

        main.findViewById(R.id.cart_buy_btn).performClick();
        ActivityController<CartConfirmOrderActivity> confirm =
                Robolectric.buildActivity(CartConfirmOrderActivity.class, started(main, CartConfirmOrderActivity.class)).setup();
        settle();
        CartConfirmOrderActivity c = confirm.get();
        // The discount row shows the coupon dialog. Its input entry opens a second dialog, where a
        // code is refused with the 优惠码不存在或已过期 text found in the dialog shown afterwards.
        c.findViewById(R.id.confirm_order_discount).performClick();
        settle();
        Dialog coupons = ShadowDialog.getLatestDialog();
        save(coupons.getWindow().getDecorView(), "confirm-order-coupons");
        step("confirm-order/coupons");
        coupons.findViewById(R.id.tv_input).performClick();
        settle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("WRONG88");
        settle();
        input.findViewById(R.id.tv_sure).performClick();
        settle();
        step("discount code WRONG88 refused: " + Views.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "优惠码不存在或已过期").getText());
        ShadowDialog.getLatestDialog().dismiss();
        // The coupon dialog, still open, is searched for 满2000减50, climbed to its clickable
        // ancestor and tapped; tv_sure applies it.
        View coupon = Views.findText(coupons.getWindow().getDecorView(), "满2000减50");
        while (!coupon.hasOnClickListeners()) coupon = (View) coupon.getParent();
        coupon.performClick();
        settle();
        coupons.findViewById(R.id.tv_sure).performClick();
        settle();
        step("coupon 满2000减50 used, payable " + ((TextView) c.findViewById(R.id.tv_total_price)).getText());

        // Delivery: 到店自取 is found in the ways dialog and climbed to its clickable ancestor, and
        // the store dialog is handled the same way.
        c.findViewById(R.id.confirm_order_delivery).performClick();
        settle();
        Dialog ways = ShadowDialog.getLatestDialog();
        save(ways.getWindow().getDecorView(), "confirm-order-delivery");
        step("confirm-order/delivery");
        View pickup = Views.findText(ways.getWindow().getDecorView(), "到店自取");
        while (!pickup.hasOnClickListeners()) pickup = (View) pickup.getParent();
        pickup.performClick();
        settle();
        shot(c, "confirm-order-pickup");
        c.findViewById(R.id.confirm_story_address).performClick();
        settle();
        Dialog stores = ShadowDialog.getLatestDialog();
        save(stores.getWindow().getDecorView(), "confirm-order-stores");
        step("confirm-order/stores");
        View store = Views.findText(stores.getWindow().getDecorView(), "昆明南屏街店");
        while (!store.hasOnClickListeners()) store = (View) store.getParent();
        store.performClick();
        settle();
        step("store chosen: " + ((TextView) c.findViewById(R.id.confirm_order_adress_base_info)).getText());
        // The phone's address book (CartConfirmOrderTest's contacts) is read as the pickup person's contact is picked.
        Robolectric.setupContentProvider(com.ch999.cart.CartConfirmOrderTest.AddressBook.class, android.provider.ContactsContract.AUTHORITY);
        // setupContentProvider above registers the test's address book under the contacts
        // authority, and READ_CONTACTS is granted so the contacts icon can read it.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        c.findViewById(R.id.ivContacts).performClick();
        settle();
        shot(c, "confirm-order-contacts");
        // The action of the next started activity is printed, then the first POST to a path ending
        // in UserCenter.aspx with its URL-decoded body and status.
        step("contacts icon: " + shadowOf(c).getNextStartedActivity().getAction() + ", address book uploaded: " + backend.requests().stream()
                .filter(r -> r.path().endsWith("/UserCenter.aspx") && r.method().equals("POST")).map(r -> android.net.Uri.decode(r.body()) + " -> " + r.status())
                .findFirst().orElse("none"));
        c.findViewById(R.id.confirm_order_receive_time).performClick();
        settle();
        Dialog time = ShadowDialog.getLatestDialog();
        save(time.getWindow().getDecorView(), "confirm-order-time");
        step("confirm-order/time");
        time.findViewById(R.id.tv_ok).performClick();
        settle();
        step("pickup time chosen");
        // Points are switched on, then ll_pick_area opens the JiFenChooseFragment, found with its
        // class name as tag; its dialog is saved and its confirm tapped.
        c.findViewById(R.id.confirm_order_jifen_switch_btn).performClick();
        settle();
        c.findViewById(R.id.ll_pick_area).performClick();
        settle();
        com.ch999.cart.view.JiFenChooseFragment points = (com.ch999.cart.view.JiFenChooseFragment)
                c.getSupportFragmentManager().findFragmentByTag(com.ch999.cart.view.JiFenChooseFragment.class.getName());
        save(points.getDialog().getWindow().getDecorView(), "confirm-order-points");
        step("confirm-order/points");
        points.requireView().findViewById(R.id.tv_jifen_confirm).performClick();
        settle();
        shot(c, "confirm-order-chosen");
        // Submitting starts the payment route. The first started intent is popped and printed with
        // its orderNo extra.
        c.findViewById(R.id.confirm_order_bottom_buy).performClick();
        settle();
        Intent pay = shadowOf(c).getNextStartedActivity();
        step("order submitted, payment route opened: " + pay.getComponent().getShortClassName() + " orderNo=" + pay.getStringExtra("orderNo"));
        confirm.pause().stop().destroy();

        // No screen of the app opens the appointment route (product_appointment): it is started with the extras it reads.
        ActivityController<com.ch999.cart.ProductAppointmentActivity> appointment = Robolectric.buildActivity(com.ch999.cart.ProductAppointmentActivity.class,
                new Intent(main, com.ch999.cart.ProductAppointmentActivity.class).putExtra("ppid", "71234")
                        .putExtra("productName", "Redmi K70 12GB+256GB 墨羽").putExtra("productImg", "https://img.shop.example/pic/k70.png")
                        .putExtra("appointMessage", "到货后短信通知，预约不收取费用")).setup();
        settle();
        com.ch999.cart.ProductAppointmentActivity a = appointment.get();
        shot(a, "cart-appointment");
        a.findViewById(R.id.layout_delivery).performClick();
        settle();
        Dialog appointWays = ShadowDialog.getLatestDialog();
        save(appointWays.getWindow().getDecorView(), "cart-appointment-delivery");
        step("cart-appointment/delivery");
        ((android.widget.RadioGroup) appointWays.findViewById(R.id.radio_delivery)).check(4);
        // RadioGroup.check above takes a view id, so 4 checks the button whose id is 4, not the
        // fifth button.
        settle();
        shot(a, "cart-appointment-address");
        a.findViewById(R.id.btn_commit).performClick();
        settle();
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "cart-appointment-result");
        step("cart-appointment/result");
        ShadowDialog.getLatestDialog().dismiss();
        // CacheManager is handed the appointment screen and stores 1 under AppointmentDeliveryWay
        // before the screen is destroyed.
        new com.gardevex.cache.CacheManager(a).putInt("AppointmentDeliveryWay", 1);
        appointment.pause().stop().destroy();
    }

    /** The cart's price on arrival; the address form's helpers from checkout (智能识别, 选择街道, 搜索地址 with the place's
     *  street, 使用附近门店地址); checkout with the balance: the harmless mistake, a wrong pay password refused, then the
     *  right one checked and the order committed; its pay counter, paid by the white bill, and the pay success page with the
     *  order's pay state, 再来一单 putting its product back into the basket. */
    private static void checkoutJobs(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_tab_1).performClick();
        main.findViewById(R.id.iv_tab_4).performClick();
        settle();
        settle(); // the cart's answer asks for the prices on arrival in turn
        shot(main, "cart-arrival-price");
        step("K70's price on arrival: " + ((TextView) Views.shown(main.getWindow().getDecorView(), R.id.tvDepreciateInfo).get(0)).getText());
        if (!"去结算(3)".contentEquals(((TextView) main.findViewById(R.id.cart_buy_btn)).getText())) {
            Views.shown(main.getWindow().getDecorView(), R.id.ivCheck).get(1).performClick();
            settle();
        }
        main.findViewById(R.id.cart_buy_btn).performClick();
        ActivityController<CartConfirmOrderActivity> confirm =
                Robolectric.buildActivity(CartConfirmOrderActivity.class, started(main, CartConfirmOrderActivity.class)).setup();
        settle();
        CartConfirmOrderActivity c = confirm.get();

        // The address screen is used only for its helpers. A new address is added and the parse
        // text parsed, then a street and a searched place are chosen from list dialogs by
        // position, and a nearby store is taken.
        c.findViewById(R.id.confirm_order_adress_info).performClick();
        ActivityController<ReceiveAddressSelectAndEditActivity> address = Robolectric.buildActivity(
                ReceiveAddressSelectAndEditActivity.class, started(c, ReceiveAddressSelectAndEditActivity.class)).setup();
        settle();
        ReceiveAddressSelectAndEditActivity a = address.get();
        a.findViewById(R.id.delivery_adress_add).performClick();
        settle();
        ((EditText) a.findViewById(R.id.et_address_parse)).setText("王芳 13912345678 云南省昆明市五华区护国街道南屏街88号");
        a.findViewById(R.id.tv_address_parse).performClick();
        settle();
        shot(a, "address-parsed");
        a.findViewById(R.id.tv_address_street_choose).performClick();
        settle();
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "address-streets");
        // chooseItem is given positions, so the street and place chosen are the second entries of
        // their lists.
        chooseItem(ShadowDialog.getLatestDialog(), 1); // 华山街道
        step("选择街道: " + ((TextView) a.findViewById(R.id.et_address_street)).getText());
        ((EditText) a.findViewById(R.id.et_address_detail)).setText("南屏");
        a.findViewById(R.id.tv_address_search).performClick();
        settle();
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "address-search");
        chooseItem(ShadowDialog.getLatestDialog(), 1); // 南屏步行街
        settle();
        step("搜索地址 南屏, 南屏步行街 chosen: " + ((TextView) a.findViewById(R.id.et_address_detail)).getText()
                + ", its street " + ((TextView) a.findViewById(R.id.et_address_street)).getText());
        a.findViewById(R.id.tv_address_near_shops).performClick();
        settle();
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "address-near-shops");
        chooseItem(ShadowDialog.getLatestDialog(), 1); // 昆明东风广场店
        shot(a, "address-filled");
        address.pause().stop().destroy();

        ((EditText) c.findViewById(R.id.confirm_order_balance_edit_box)).setText("100");
        // A balance of 100 was typed into the balance box above. Submit asks for the pay password
        // in a dialog.
        settle();
        // The first submit gets a wrong password and a settle. The second gets the other password,
        // and its settle lets the order be committed and the pay counter started.
        c.findViewById(R.id.confirm_order_bottom_buy).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_pwd)).setText("000000");
        settle();
        step("balance ¥100 used, submitted with the wrong pay password: " + com.ch999.product.ProductCommentsTest.latestMessage());
        c.findViewById(R.id.confirm_order_bottom_buy).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_pwd)).setText("778899");
        settle();
        ActivityController<com.ch999.payment.PayMentActivity> counter = Robolectric.buildActivity(com.ch999.payment.PayMentActivity.class,
                com.ch999.payment.PaymentCounterTest.started(c, com.ch999.payment.PayMentActivity.class)).setup();
        settle();
        step("the right pay password checked, the order committed: its pay counter "
                + ((TextView) counter.get().findViewById(com.ch999.payment.R.id.pay_order_no)).getText());
        confirm.pause().stop().destroy();
        // 白条分期 is chosen on the counter and paid with the second stage option; the success page is
        // read from the white bill screen's queue.
        com.ch999.payment.PaymentCounterTest.choose(counter.get(), "白条分期");
        counter.get().findViewById(com.ch999.payment.R.id.pay_submit).performClick();
        ActivityController<com.ch999.payment.WhiteBillPaymentActivity> whiteBill = Robolectric.buildActivity(com.ch999.payment.WhiteBillPaymentActivity.class,
                com.ch999.payment.PaymentCounterTest.started(counter.get(), com.ch999.payment.WhiteBillPaymentActivity.class)).setup();
        ((ViewGroup) whiteBill.get().findViewById(com.ch999.payment.R.id.white_bill_stages)).getChildAt(1).performClick();
        whiteBill.get().findViewById(com.ch999.payment.R.id.white_bill_submit).performClick();
        settle();
        ActivityController<com.ch999.cart.CommitOrderSuccessActivity> success = Robolectric.buildActivity(com.ch999.cart.CommitOrderSuccessActivity.class,
                com.ch999.payment.PaymentCounterTest.started(whiteBill.get(), com.ch999.cart.CommitOrderSuccessActivity.class)).setup();
        settle();
        shot(success.get(), "payment-success-state");
        // tv_right_string on the success page is tapped, and the app's message is printed after
        // settle.
        success.get().findViewById(com.ch999.cart.R.id.tv_right_string).performClick();
        settle();
        step("再来一单: " + com.ch999.product.ProductCommentsTest.latestMessage());
        success.pause().stop().destroy();
        whiteBill.pause().stop().destroy();
        counter.pause().stop().destroy();
    }

    /** The first product's spec tapped, then the dialog's picture: the image gallery. */
    private static void imageGallery(MainActivity main) throws Exception {
        // The first shown spec row in the cart opens the spec dialog. Its picture starts the
        // gallery, which is read from main's queue since the dialog belongs to main.
        List<View> specs = Views.shown(main.getWindow().getDecorView(), R.id.ll_spec);
        specs.get(0).performClick();
        settle();
        Dialog spec = ShadowDialog.getLatestDialog();
        save(spec.getWindow().getDecorView(), "cart-spec-dialog");
        spec.findViewById(R.id.img).performClick();
        ActivityController<ImageGalleryActivity> gallery =
                Robolectric.buildActivity(ImageGalleryActivity.class, started(main, ImageGalleryActivity.class)).setup();
        settle();
        shot(gallery.get(), "image-gallery");
        gallery.pause().stop().destroy();
        // The spec dialog is dismissed only after the gallery is destroyed.
        spec.dismiss();
    }

    /** The gallery again: a long press on the picture offers 保存图片, which saves it to the device's pictures. */
    private static void imageGallerySave(MainActivity main) throws Exception {
        Views.shown(main.getWindow().getDecorView(), R.id.ll_spec).get(0).performClick();
        settle();
        Dialog spec = ShadowDialog.getLatestDialog();
        spec.findViewById(R.id.img).performClick();
        ActivityController<ImageGalleryActivity> gallery =
                Robolectric.buildActivity(ImageGalleryActivity.class, started(main, ImageGalleryActivity.class)).setup();
        settle();
        ((androidx.viewpager.widget.ViewPager) gallery.get().findViewById(R.id.viewpager)).getChildAt(0).performLongClick();
        // The first child of the viewpager was long-pressed above; the sheet it shows is the
        // latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        save(sheet.getWindow().getDecorView(), "image-gallery-save");
        step("image-gallery/save sheet");
        // UserInfoTest.mediaStore runs before 保存图片 is tapped, and the toast after settle reports
        // the save.
        com.ch999.user.UserInfoTest.mediaStore(gallery.get());
        Views.findText(sheet.getWindow().getDecorView(), "保存图片").performClick();
        settle();
        step("image-gallery/saved: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        gallery.pause().stop().destroy();
        spec.dismiss();
    }

    /** The cart tab's first product tapped: its detail (pictures, price, name; combos, fittings), a spec chosen in the
     *  spec dialog, collected, added to the cart. */
    private static void productDetail(MainActivity main) throws Exception {
        // cartDetail opens the detail. The page is scrolled to four parts in turn for pictures,
        // then back to the product name before the spec is chosen.
        ActivityController<com.ch999.product.view.activity.ProductDetailActivity> detail = cartDetail(main);
        shot(detail.get(), "product-detail");
        scrollTo(detail.get(), com.ch999.product.R.id.product_name);
        shot(detail.get(), "product-detail-spec-combos");
        scrollTo(detail.get(), com.ch999.product.R.id.ll_recommend_fittings);
        shot(detail.get(), "product-detail-fittings-brand");
        scrollTo(detail.get(), com.ch999.product.R.id.image_text_detail);
        shot(detail.get(), "product-detail-guess-you-like");
        scrollTo(detail.get(), com.ch999.product.R.id.product_name);
        detail.get().findViewById(com.ch999.product.R.id.llChosen).performClick();
        settle();
        Dialog spec = ShadowDialog.getLatestDialog();
        save(spec.getWindow().getDecorView(), "product-spec");
        step("spec dialog");
        ((View) Views.findText(spec.getWindow().getDecorView(), "晴雪").getParent()).performClick();
        // 晴雪 was tapped through its parent in the spec dialog above.
        settle();
        save(spec.getWindow().getDecorView(), "product-spec-chosen");
        step("spec 晴雪 chosen");
        spec.dismiss();
        detail.get().findViewById(com.ch999.product.R.id.customer_fav).performClick();
        settle();
        step("collected: " + ((TextView) detail.get().findViewById(com.ch999.product.R.id.tv_collect)).getText());
        detail.get().findViewById(com.ch999.product.R.id.add_to_cart).performClick();
        settle();
        shot(detail.get(), "product-added-to-cart");
        step("cart count " + ((TextView) detail.get().findViewById(com.ch999.product.R.id.tv_badgeview)).getText());
        detail.pause().stop().destroy();
    }

    /** The cart tab's first product tapped: its detail. */
    private static ActivityController<com.ch999.product.view.activity.ProductDetailActivity> cartDetail(MainActivity main) throws Exception {
        // The cart tab's first shown llItemProduct starts the detail from main; the controller is
        // returned open and settled.
        main.findViewById(R.id.iv_tab_4).performClick();
        settle();
        Views.shown(main.getWindow().getDecorView(), R.id.llItemProduct).get(0).performClick();
        step("cart product tapped");
        ActivityController<com.ch999.product.view.activity.ProductDetailActivity> detail = Robolectric.buildActivity(
                com.ch999.product.view.activity.ProductDetailActivity.class,
                started(main, com.ch999.product.view.activity.ProductDetailActivity.class)).setup();
        settle();
        return detail;
    }

    /** The detail page scrolled to a part's top. */
    private static void scrollTo(Activity detail, int id) {
        // Works only on pages that have the product module's scrollableLayout. The part's drawing
        // rect is moved into the scroll view's coordinates and its top scrolled to, so a part 800
        // px down the content scrolls the page by 800 px. offsetDescendantRectToMyCoords throws
        // when the part is not inside that scroll view.
        androidx.core.widget.NestedScrollView scroll = detail.findViewById(com.ch999.product.R.id.scrollableLayout);
        View part = detail.findViewById(id);
        android.graphics.Rect rect = new android.graphics.Rect();
        part.getDrawingRect(rect);
        scroll.offsetDescendantRectToMyCoords(part, rect);
        scroll.scrollTo(0, rect.top);
        step("scrolled to " + detail.getResources().getResourceEntryName(id));
    }

    /** From the white bill page, its row 本期账单 opens the current bill (白条账单, then 分期账单), a picture is
     *  added from the picker (a file the run writes) and submitted; 借款/分期 opens the loan form, submitted, back;
     *  还款 opens the bill payment: the code sent to the phone, the bill paid, its result page. */
    private static void billPay(ActivityController<com.ch999.finance.activity.BaitiaoDetailActivity> page) throws Exception {
        settle();
        step("back on the white bill page; 本期账单 tapped");
        // 本期账单 opens the current bill, where 分期账单 is chosen. The picture button starts a picker
        // for a result, which is answered with a 240×160 PNG drawn into the cache directory.
        Views.findText(page.get().getWindow().getDecorView(), "本期账单").performClick();
        ActivityController<com.ch999.finance.activity.CurrentBillActivity> bill = Robolectric.buildActivity(
                com.ch999.finance.activity.CurrentBillActivity.class, started(page.get(), com.ch999.finance.activity.CurrentBillActivity.class)).setup();
        settle();
        shot(bill.get(), "finance-current-bill");
        Views.findText(bill.get().findViewById(com.ch999.finance.R.id.current_bill_types), "分期账单").performClick();
        settle();
        shot(bill.get(), "finance-current-bill-instalments");
        bill.get().findViewById(com.ch999.finance.R.id.current_bill_add_picture).performClick();
        Intent pick = shadowOf(bill.get()).getNextStartedActivityForResult().intent;
        File picture = new File(bill.get().getCacheDir(), "receipt.png");
        Bitmap drawn = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        drawn.eraseColor(0xFF4A90D9);
        try (FileOutputStream stream = new FileOutputStream(picture)) {
            drawn.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        shadowOf(bill.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        step("添加图片: the picker (" + pick.getAction() + ") answered " + picture.getName());
        bill.get().findViewById(com.ch999.finance.R.id.current_bill_submit_pictures).performClick();
        settle();
        // The ScrollView is asked to scroll by its child's full height, past the end;
        // ScrollView.scrollTo clamps that to the bottom.
        android.widget.ScrollView scroll = bill.get().findViewById(com.ch999.finance.R.id.current_bill_scroll);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        shot(bill.get(), "finance-current-bill-uploaded");
        // 借款/分期 opens BillPayActivity. Its text fields are set directly, and it is submitted and
        // then left with onBackPressed.
        bill.get().findViewById(com.ch999.finance.R.id.current_bill_loan).performClick();
        ActivityController<com.ch999.finance.activity.BillPayActivity> loan = Robolectric.buildActivity(
                com.ch999.finance.activity.BillPayActivity.class, started(bill.get(), com.ch999.finance.activity.BillPayActivity.class)).setup();
        settle();
        ((TextView) loan.get().findViewById(com.ch999.finance.R.id.bill_pay_name)).setText("张三");
        ((TextView) loan.get().findViewById(com.ch999.finance.R.id.bill_pay_id_card)).setText("530102199001011234");
        ((TextView) loan.get().findViewById(com.ch999.finance.R.id.bill_pay_id_value)).setText("2036-01-01");
        ((TextView) loan.get().findViewById(com.ch999.finance.R.id.bill_pay_bank_card)).setText("6225880000008888");
        ((TextView) loan.get().findViewById(com.ch999.finance.R.id.bill_pay_amount)).setText("3000");
        shot(loan.get(), "finance-bill-pay");
        loan.get().findViewById(com.ch999.finance.R.id.bill_pay_submit).performClick();
        settle();
        step("借款 submitted: " + com.ch999.user.AccountViews.latestMessage());
        loan.get().onBackPressed();
        loan.pause().stop().destroy();
        step("back on the current bill");
        // 还款 opens the bill payment: a code is sent, typed in and the bill paid; the result page
        // is read from the payment screen's queue.
        bill.get().findViewById(com.ch999.finance.R.id.current_bill_repay).performClick();
        ActivityController<com.ch999.finance.activity.BillPaymentActivity> payment = Robolectric.buildActivity(
                com.ch999.finance.activity.BillPaymentActivity.class, started(bill.get(), com.ch999.finance.activity.BillPaymentActivity.class)).setup();
        settle();
        ((TextView) payment.get().findViewById(com.ch999.finance.R.id.bill_payment_phone)).setText("13800138000");
        payment.get().findViewById(com.ch999.finance.R.id.bill_payment_send_code).performClick();
        settle();
        step("获取验证码: " + com.ch999.user.AccountViews.latestMessage());
        ((TextView) payment.get().findViewById(com.ch999.finance.R.id.bill_payment_code)).setText("123456");
        shot(payment.get(), "finance-bill-payment");
        payment.get().findViewById(com.ch999.finance.R.id.bill_payment_pay).performClick();
        settle();
        ActivityController<com.ch999.finance.activity.PayResultActivity> result = Robolectric.buildActivity(
                com.ch999.finance.activity.PayResultActivity.class, started(payment.get(), com.ch999.finance.activity.PayResultActivity.class)).setup();
        settle();
        shot(result.get(), "finance-pay-result");
        result.pause().stop().destroy();
        payment.pause().stop().destroy();
        bill.pause().stop().destroy();
    }

    /** At least 3 s: the main screen shows its content once the boot advert's 2 s countdown ends (1.5 s after a failed answer). */
    private static void settle() throws InterruptedException {
        backend.settle(3000);
    }

    /**
     * Saves the activity's decor view, then logs the name with its first dash turned into a slash:
     * main-home prints as main/home and user-center-upgrade as user/center-upgrade.
     */
    private static void shot(Activity activity, String name) throws IOException {
        save(activity.getWindow().getDecorView(), name);
        step(name.replaceFirst("-", "/"));
    }

    /**
     * Prints the step line, then every recorded request from index printed onwards as method,
     * scheme, host and path, plus ?query when the query is not empty, and status. printed ends
     * equal to the number recorded.
     */
    private static void step(String what) {
        System.out.println("step: " + what);
        List<MallBackend.Recorded> all = backend.requests();
        for (; printed < all.size(); printed++) {
            MallBackend.Recorded r = all.get(printed);
            System.out.println("request: " + r.method() + " " + r.scheme() + "://" + r.host() + r.path()
                    + (r.query().isEmpty() ? "" : "?" + r.query()) + " -> " + r.status());
        }
    }

    /**
     * A view with no size yet is sized to the display: a width of 0 falls back to widthPixels, and
     * likewise for height. The view is measured exactly at w × h and laid out at the origin before
     * drawing, so it is drawn at that size even if it had another one on screen. PNG is lossless,
     * so compress ignores the quality of 100.
     */
    private static void save(View decor, String name) throws IOException {
        DisplayMetrics dm = decor.getResources().getDisplayMetrics();
        int w = decor.getWidth() > 0 ? decor.getWidth() : dm.widthPixels;
        int h = decor.getHeight() > 0 ? decor.getHeight() : dm.heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(out, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("saved: " + file);
    }
}
