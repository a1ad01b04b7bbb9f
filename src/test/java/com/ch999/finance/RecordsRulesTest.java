/*
 * Checks, for each record screen, whether a failed answer (code 1 with a msg) is shown to the user
 * as a message or silently dropped. It also checks how the near-shop screen handles a data field
 * that is an object or a string instead of a list. The backend reads from a temporary folder, and
 * each test writes GET.json answers into it with answer before opening a screen through route.
 * route logs member 20481 in, starts the route from the application context and builds the
 * activity recorded as started.
 */
package com.ch999.finance;

import static com.ch999.user.AccountViews.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.os.Bundle;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;

import com.ch999.finance.activity.CapitalActivity;
import com.ch999.finance.activity.CapitalDetailActivity;
import com.ch999.finance.activity.ConsumePaymentActivity;
import com.ch999.finance.activity.ConsumeRecordActivity;
import com.ch999.finance.activity.JiujiStageActivity;
import com.ch999.finance.activity.NearShopActivity;
import com.ch999.finance.activity.PaymentDetailActivity;
import com.ch999.jiujibase.data.BaseInfo;
import com.gardevex.mylib.Routers.Router;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Which failures of the record screens' requests reach the screen, and a near-shop answer that is no list (answers set per test). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RecordsRulesTest extends RecordsScreens {
    /**
     * Static fields initialize in textual order, so DATA and API exist before the class rule
     * builds backend from DATA.
     */
    private static final Path DATA = tempData();
    private static final Path API = DATA.resolve("credit.mall.example/api");
    @ClassRule
    public static final Backend backend = new Backend(DATA.toString());

    @Override
    Backend backend() {
        return backend;
    }

    /**
     * A static initializer cannot throw the checked IOException, so it is rethrown as
     * IllegalStateException.
     */
    private static Path tempData() {
        try {
            return Files.createTempDirectory("records-data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer to GET api/path. */
    private static void answer(String path, String json) throws IOException {
        // For example, answer("payment/detail", ...) writes payment/detail/GET.json under API.
        // createDirectories accepts folders that already exist, and Files.write overwrites an
        // earlier answer, which later tests rely on when they replace answers.
        Path dir = API.resolve(path);
        Files.createDirectories(dir);
        Files.write(dir.resolve("GET.json"), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * For example, failure("x") gives {"code":1,"msg":"x"}.
     */
    private static String failure(String msg) {
        return "{\"code\":1,\"msg\":\"" + msg + "\"}";
    }

    /** The screen as its route opens it, with member 20481. */
    private <T extends Activity> T route(String route, Bundle extras, Class<T> type) throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        // The route starts from the application context, so the started intent is recorded on the
        // application and read from there below.
        new Router.RouterBuilder().setUrl(route).setBundle(extras).setContext(JiujiApplication.instance).start();
        return open(Robolectric.buildActivity(type, shadowOf(JiujiApplication.instance).getNextStartedActivity()).setup());
    }

    /** The texts of all messages shown so far. */
    private static List<String> messages() {
        List<String> out = new ArrayList<>();
        // Every dialog shown so far counts, dismissed ones included, in the order shown. Each
        // contributes the first non-empty text in its window.
        for (Dialog d : ShadowDialog.getShownDialogs()) out.add(((TextView) findFirstText(d.getWindow().getDecorView())).getText().toString());
        return out;
    }

    /**
     * Searches depth first and returns the first TextView with non-empty text, or null when there
     * is none.
     */
    private static View findFirstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View t = findFirstText(((ViewGroup) view).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    @After
    public void logout() {
        // Clears the member after each test, since route logs in again every time.
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    @Test
    public void recordFailuresShowTheirMessage() throws Exception {
        answer("paymentRecord/consumeRecords", failure("消费记录暂不可查"));
        answer("paymentRecord/paymentRecords", failure("付款记录暂不可查"));
        answer("payment/detail", failure("付款详情暂不可查"));
        ConsumeRecordActivity records = route("consumeRecord", new Bundle(), ConsumeRecordActivity.class);
        assertEquals("消费记录暂不可查", latestMessage());
        // Switching to the 付款记录 tab sends the payment records request, whose failure is answered
        // above.
        tap(records, "付款记录");
        backend.settle();
        assertEquals("付款记录暂不可查", latestMessage());
        assertTrue(rows(records).isEmpty());
        Bundle extras = new Bundle();
        // The payment detail route is given a platform extra.
        extras.putString("platform", "P1");
        route("paymentDetail", extras, PaymentDetailActivity.class);
        assertEquals("付款详情暂不可查", latestMessage());
    }

    @Test
    public void capitalListAndInstalmentFailuresShowTheirMessage() throws Exception {
        answer("capital/authorizeOrderList", failure("授权记录暂不可查"));
        answer("jiujiStage/stages", failure("分期暂不可查"));
        route("capital", new Bundle(), CapitalActivity.class);
        assertEquals("授权记录暂不可查", latestMessage());
        route("jiujiStage", new Bundle(), JiujiStageActivity.class);
        assertEquals("分期暂不可查", latestMessage());
    }

    /** The consume payment and capital detail presenters drop failures: the screen stays empty, with no message. */
    @Test
    public void consumePaymentAndCapitalDetailFailuresShowNothing() throws Exception {
        answer("consume/payment", failure("消费付款暂不可查"));
        answer("capital/authorizeOrderDetail", failure("授权详情暂不可查"));
        Bundle extras = new Bundle();
        extras.putString("platform", "baitiao");
        extras.putString("storageId", "S1");
        assertTrue(rows(route("consumePayment", extras, ConsumePaymentActivity.class)).isEmpty());
        // "no" is added to the same bundle, so the capital detail route gets platform, storageId
        // and no.
        extras.putString("no", "C1");
        assertTrue(rows(route("capitalDetail", extras, CapitalDetailActivity.class)).isEmpty());
        // A null latest message means neither screen showed its failure.
        assertNull(latestMessage());
    }

    /** A shop list that is no list shows no shops and no error; a failed list shows its message. */
    @Test
    public void nearShopListThatIsNoListShowsNothing() throws Exception {
        // data is an object here, not a list of shops.
        answer("nearShop/shops", "{\"code\":0,\"data\":{\"name\":\"科技园店\"}}");
        answer("nearShop/nearShops", failure("门店暂不可查"));
        NearShopActivity shops = route("nearShop", new Bundle(), NearShopActivity.class);
        assertTrue(rows(shops).isEmpty());
        // The near-shops failure still shows even though the shop list showed nothing.
        assertEquals("门店暂不可查", latestMessage());
        answer("nearShop/shops", failure("门店列表暂不可查"));
        // The second round swaps the answers: the list fails and near-shops answers with a string.
        answer("nearShop/nearShops", "{\"code\":0,\"data\":\"附近有门店\"}");
        route("nearShop", new Bundle(), NearShopActivity.class);
        // Searches every dialog shown so far, not only the latest one.
        assertTrue(messages().contains("门店列表暂不可查"));
    }
}
