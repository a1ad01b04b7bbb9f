/*
 * Tests the phone recharge screen. Typing a number into et_phone loads what that number can be
 * recharged with, a face value is chosen from the list, and the recharge button sends the order.
 * mark records the request count before each test, so asked and sent only see that test's
 * requests, reading queries and bodies respectively. type settles the backend and lays the screen
 * out after each number, so the face-value list has bound rows to tap.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ch999.app.UI.Views.findText;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.MallBackend;
import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.user.view.RechargeablePhoneActivity;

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

import java.util.List;
import java.util.stream.Collectors;

/** Phone recharge from the user centre's "话费充值": a number, its face values, one chosen, the order sent. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ToolsRechargeTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private ActivityController<RechargeablePhoneActivity> page;
    private int before; // the requests of earlier tests

    @Before
    public void mark() {
        // Marked per test, so a list or order request from an earlier test is never counted.
        before = backend.requests().size();
    }

    @After
    public void close() {
        // Every test builds page, so close destroys it without a null check.
        page.pause().stop().destroy();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    @Test
    public void aChosenAmountIsOrderedForTheNumber() throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        ActivityController<MainActivity> main = Backend.agreedMain();
        main.get().findViewById(ch999.app.UI.R.id.iv_tab_5).performClick();
        backend.settle();
        ToolsViews.tap(main.get().findViewById(R.id.mly_function), "话费充值");
        // The screen is built from the intent the user centre started; main is destroyed at once
        // because close only tears down page.
        page = Robolectric.buildActivity(RechargeablePhoneActivity.class,
                ToolsViews.started(main.get(), RechargeablePhoneActivity.class)).setup();
        main.pause().stop().destroy();
        type("13800138000");
        RecyclerView amounts = page.get().findViewById(R.id.rv_recharge);
        // The list holds the six face values offered for this number.
        assertEquals(6, amounts.getAdapter().getItemCount());
        ToolsViews.tap(amounts, "100元");
        page.get().findViewById(R.id.tv_recharge).performClick();
        backend.settle();
        // Choosing 100元 sends the order with 99.80 as rechargePrice, not the face value.
        assertEquals(List.of("phone=13800138000&rechargePrice=99.80"), sent("/web/api/recharge/submitRechargeOrder/v1"));
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void onlyAValidNumberWithAChosenAmountIsOrdered() throws InterruptedException {
        // Built directly, with no member logged in.
        page = Robolectric.buildActivity(RechargeablePhoneActivity.class).setup();
        // An eleven-digit number the screen rejects; no face values are asked for it.
        type("12345678901");
        assertEquals("请输入正确的手机号码", text(R.id.tv_phone_tip));
        assertFalse(asked("/web/api/recharge/getRechargeList/v1").contains("phone=12345678901"));
        page.get().findViewById(R.id.tv_recharge).performClick();
        assertMessage("请输入正确的手机号码");

        type("13900139000"); // its face values come with none chosen
        assertEquals(2, ((RecyclerView) page.get().findViewById(R.id.rv_recharge)).getAdapter().getItemCount());
        page.get().findViewById(R.id.tv_recharge).performClick();
        assertMessage("请选择充值面额");

        type("13700137000"); // the backend refuses this number
        assertEquals("该号码暂不支持充值", text(R.id.tv_phone_tip));
        page.get().findViewById(R.id.tv_recharge).performClick();
        assertMessage("请选择充值面额"); // the other number's amounts are not ordered for this one
        // No order was sent at any step, and the screen stays open.
        assertEquals(0, sent("/web/api/recharge/submitRechargeOrder/v1").size());
        assertFalse(page.get().isFinishing());
    }

    @Test
    public void aDataPlanOfTheNumberIsToppedUp() throws InterruptedException {
        page = Robolectric.buildActivity(RechargeablePhoneActivity.class).setup();
        type("13800138000");
        // The number's carrier and region are shown above its three data plans.
        assertEquals("中国移动 云南", text(R.id.tv_flow_info));
        android.widget.LinearLayout plans = page.get().findViewById(R.id.ll_flow_plans);
        assertEquals(3, plans.getChildCount());
        // The second plan is chosen; its price 25 and its size 3G go into the submit body.
        plans.getChildAt(1).performClick();
        backend.settle();
        // The check stops at userID=, leaving its value unchecked since nobody is logged in here.
        assertTrue(sent("/app/2_0/ProductSearch.aspx").stream().anyMatch(b -> b.startsWith("act=FlowSubmit&phone=13800138000&prise=25&flow=3G&userID=")));
        assertMessage("流量充值已提交，稍后到账");
    }

    private void type(String phone) throws InterruptedException {
        ((EditText) page.get().findViewById(R.id.et_phone)).setText(phone);
        // Each typed number is settled and laid out before the caller reads the tip or the list.
        backend.settle();
        ToolsViews.laidOut(page.get());
    }

    private String text(int id) {
        return ((TextView) page.get().findViewById(id)).getText().toString();
    }

    private List<String> asked(String path) {
        List<MallBackend.Recorded> all = backend.requests();
        // Reads queries, for requests such as the face-value list that carry the phone in the URL;
        // sent reads bodies.
        return all.subList(before, all.size()).stream().filter(r -> r.path().equals(path)).map(MallBackend.Recorded::query).collect(Collectors.toList());
    }

    private List<String> sent(String path) {
        List<MallBackend.Recorded> all = backend.requests();
        return all.subList(before, all.size()).stream().filter(r -> r.path().equals(path)).map(MallBackend.Recorded::body).collect(Collectors.toList());
    }

    private static void assertMessage(String message) {
        Dialog shown = ShadowDialog.getLatestDialog();
        // Expects a dialog to have been shown, and looks for the exact message anywhere in its
        // views.
        assertNotNull(findText(shown.getWindow().getDecorView(), message));
    }
}
