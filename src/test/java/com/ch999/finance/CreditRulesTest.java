/*
 * Tests how the credit screens show failed and refused answers, writing each answer into a fresh
 * temp directory that the class backend reads from. answer() writes JSON to host/path/METHOD.json.
 * open() logs in, routes a URL from the application context and builds the screen it started. Only
 * the last screen opened is kept, and close destroys it and clears the stored user.
 */
package com.ch999.finance;

import static com.ch999.user.AccountViews.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;

import com.ch999.finance.activity.BaitiaoDetailActivity;
import com.ch999.finance.activity.CreditApplyActivity;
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

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** The credit screens' failures and messages (answers set per test). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CreditRulesTest {
    /**
     * Declared before the class rule because static initialisers run in order, and the backend is
     * built from this path.
     */
    private static final Path DATA = tempData();
    @ClassRule
    public static final Backend backend = new Backend(DATA.toString());
    private ActivityController<?> opened;

    /**
     * createTempDirectory throws a checked IOException, which a static field initialiser cannot
     * let through, so it is rethrown unchecked.
     */
    private static Path tempData() {
        try {
            return Files.createTempDirectory("credit-data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer to METHOD https://host/path. */
    private static void answer(String hostPath, String method, String json) throws IOException {
        // The host and path become nested directories, so host/api/x gets its answer at
        // DATA/host/api/x/GET.json.
        Path dir = DATA.resolve(hostPath);
        Files.createDirectories(dir);
        // Files.write replaces an earlier file, so a later answer() for the same path and method
        // changes what the next request gets, as the submit test relies on.
        Files.write(dir.resolve(method + ".json"), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The screen as its route opens it, with the member logged in. */
    private <T extends Activity> T open(String url, Class<T> screen) throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        new Router.RouterBuilder().url(url).context(JiujiApplication.instance).go();
        // Routing from the application context leaves the started intent on the application's
        // shadow, and the screen is built from it.
        Intent started = shadowOf(JiujiApplication.instance).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(screen, started).setup();
        opened = controller;
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        // Checked for null because a test can fail before any screen opened.
        if (opened != null) opened.pause().stop().destroy();
        // Clears the stored user so the next test does not start logged in.
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    @Test
    public void aFailedCreditLoadShowsItsMessageAndKeepsTheRows() throws Exception {
        answer("credit.mall.example/api/certification/loadCertification", "GET", "{\"code\":5001,\"msg\":\"额度查询失败，请稍后再试\"}");
        BaitiaoDetailActivity page = open("https://baitiao.shop.example/m/detail", BaitiaoDetailActivity.class);
        assertEquals("额度查询失败，请稍后再试", latestMessage());
        // After the failure the credit area has no children, while all twelve entry rows are still
        // built.
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.baitiao_credit)).getChildCount());
        assertEquals(12, ((ViewGroup) page.findViewById(R.id.baitiao_entries)).getChildCount());
    }

    /** The credit info's failure is shown; the submit shows the answer's message (not its data), and a refusal's message. */
    @Test
    public void applicationShowsTheAnswersMessages() throws Exception {
        answer("m.shop.example/web/api/area/allAreaTree/v1", "GET", "{\"code\":0,\"data\":[{\"code\":53,\"name\":\"云南省\"},{\"code\":52,\"name\":\"贵州省\"}]}");
        answer("credit.mall.example/api/creditInfo/loadUserCreditInfo", "GET", "{\"code\":3,\"msg\":\"未查询到授信信息\"}");
        // The bare route name is enough to open the apply screen.
        CreditApplyActivity apply = open("baitiao", CreditApplyActivity.class);
        assertEquals("未查询到授信信息", latestMessage());
        // The province list holds the two provinces from the area answer.
        assertEquals(2, ((ViewGroup) apply.findViewById(R.id.credit_apply_provinces)).getChildCount());

        answer("credit.mall.example/api/creditInfo/saveCreditInfo", "POST", "{\"code\":0,\"msg\":\"申请已受理\",\"data\":\"A2026121601\"}");
        apply.findViewById(R.id.credit_apply_submit).performClick();
        backend.settle();
        // The message comes from msg, not from the data field.
        assertEquals("申请已受理", latestMessage());

        answer("credit.mall.example/api/creditInfo/saveCreditInfo", "POST", "{\"code\":7,\"msg\":\"申请额度超出上限\"}");
        apply.findViewById(R.id.credit_apply_submit).performClick();
        backend.settle();
        assertEquals("申请额度超出上限", latestMessage());
    }
}
