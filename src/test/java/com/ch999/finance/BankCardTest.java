/*
 * Tests the bank-card screens reached from the white bill page. Each screen is built with
 * Robolectric from the intent the screen before it started, rather than launched by Android.
 * cards() walks the whole way there: main screen, login as member 20481, routing to the white bill
 * page, then a tap on its bank-card entry. Controllers are kept newest first so close() can
 * destroy them after each test. Assertions read the requests the class-wide backend recorded,
 * through last() and requests(), and then the message or views the app shows.
 */
package com.ch999.finance;

import static com.ch999.user.AccountViews.latestMessage;
import static com.ch999.user.AccountViews.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;

import com.ch999.finance.activity.BaitiaoDetailActivity;
import com.ch999.finance.activity.BankCardActivity;
import com.ch999.finance.activity.BankCardBindActivity;
import com.ch999.finance.activity.BankCardManageActivity;
import com.ch999.payment.PaymentCounterTest;
import com.ch999.user.ToolsViews;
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

/** The member's bank cards from the white bill's page: the list and delete, the bind form, a card's management. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BankCardTest {
    /**
     * A class rule, so one backend serves every test in the class and its recorded requests pile
     * up across tests; that is why last() takes the newest one.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private static final String API = "/api/bankCard/";
    /**
     * Newest first, because open uses add(0, ...), so close() destroys screens before the screens
     * that started them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume, so the requests it sends on
        // opening go out before settle is called.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(0, controller);
        backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** The member's cards as the white bill page's row 我的银行卡 opens them. */
    private BankCardActivity cards() throws Exception {
        MainActivity main = open(MainActivity.class, Backend.agreedMain().getIntent());
        // Login comes after the main screen is built but before routing, so the white bill page
        // and every screen after it see member 20481 and its ticket, which every request body
        // below ends with.
        Backend.login("20481", "shopper", "ticket-20481");
        new Router.RouterBuilder().url("https://baitiao.shop.example/m/detail").context(main).go();
        BaitiaoDetailActivity page = open(BaitiaoDetailActivity.class, PaymentCounterTest.started(main, BaitiaoDetailActivity.class));
        ToolsViews.tap(page.findViewById(R.id.baitiao_entries), "我的银行卡");
        // Each open is given the intent the previous screen started, so any extras that screen set
        // reach the new one.
        return open(BankCardActivity.class, PaymentCounterTest.started(page, BankCardActivity.class));
    }

    private static List<String> rows(BankCardActivity cards) {
        List<String> banks = new ArrayList<>();
        LinearLayout list = cards.findViewById(R.id.bankcard_list);
        // Reads the bank label of every child row in list order; a child without a bankcard_bank
        // view gives null, and calling getText on it throws a NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++)
            banks.add(((TextView) list.getChildAt(i).findViewById(R.id.bankcard_bank)).getText().toString());
        return banks;
    }

    private static void delete(BankCardActivity cards, String bank) {
        // The found label can sit deep inside its row, so the loop climbs parents until it reaches
        // a direct child of the list; the delete button found after that belongs to that row only.
        View row = ch999.app.UI.Views.findText(cards.findViewById(R.id.bankcard_list), bank);
        while (row.getParent() != cards.findViewById(R.id.bankcard_list)) row = (View) row.getParent();
        row.findViewById(R.id.bankcard_delete).performClick();
    }

    /** The newest request to that path (the backend serves the whole class). */
    private static backend.MallBackend.Recorded last(String path) {
        List<backend.MallBackend.Recorded> sent = requests(backend, path);
        // With one matching request, size 1 gives index 0; with none, get(-1) throws
        // IndexOutOfBoundsException.
        return sent.get(sent.size() - 1);
    }

    private BankCardManageActivity manage(BankCardActivity cards) throws InterruptedException {
        // The masked number is the first listed card's, which is why the later update, status and
        // apply requests carry cardId C1001.
        ToolsViews.tap(cards.findViewById(R.id.bankcard_list), "6225 **** **** 1234");
        return open(BankCardManageActivity.class, PaymentCounterTest.started(cards, BankCardManageActivity.class));
    }

    private void sendCode(BankCardManageActivity manage, String phone) throws InterruptedException {
        ((TextView) manage.findViewById(R.id.manage_phone)).setText(phone);
        // The phone is set before the click so the send reads it; settle runs before returning so
        // callers can check the message straight away.
        manage.findViewById(R.id.manage_send).performClick();
        backend.settle();
    }

    @Test
    public void cardsListedAndOneDeleted() throws Exception {
        BankCardActivity cards = cards();
        assertEquals(List.of("招商银行 储蓄卡", "中国建设银行 信用卡", "中国工商银行 储蓄卡"), rows(cards));
        delete(cards, "中国建设银行 信用卡");
        backend.settle();
        // The form body is the deleted row's card id followed by signTicket and ch999MemberID from
        // the login; C1002 is the second row's card.
        assertEquals("cardId=C1002&signTicket=ticket-20481&ch999MemberID=20481", last(API + "delete").body());
        // The row disappears without the test reloading the list, and the two cards left keep
        // their order.
        assertEquals(List.of("招商银行 储蓄卡", "中国工商银行 储蓄卡"), rows(cards));
        assertEquals("银行卡已删除", latestMessage());
    }

    @Test
    public void refusedDeleteKeepsTheCardAndSaysWhy() throws Exception {
        BankCardActivity cards = cards();
        // The last card's delete is refused, so the backend's message is what is shown and all
        // three rows stay.
        delete(cards, "中国工商银行 储蓄卡");
        backend.settle();
        assertEquals("该银行卡有未还清的白条账单，暂不能删除", latestMessage());
        assertEquals(3, rows(cards).size());
    }

    @Test
    public void bindFormLoadsTheMemberBindsTheChosenBankOnceAndTheListIsFetchedAgain() throws Exception {
        BankCardActivity cards = cards();
        // The add button opens the bind form; the final assertion proves that nothing was sent to
        // the add path along the way.
        cards.findViewById(R.id.bankcard_add).performClick();
        Intent form = PaymentCounterTest.started(cards, BankCardBindActivity.class);
        BankCardBindActivity bind = open(BankCardBindActivity.class, form);
        assertEquals("张三", ((TextView) bind.findViewById(R.id.bind_user_name)).getText().toString());
        // The form's bank choices come loaded as four radio buttons.
        assertEquals(4, ((RadioGroup) bind.findViewById(R.id.bind_banks)).getChildCount());
        ((TextView) bind.findViewById(R.id.bind_card_no)).setText("6217000010001234567");
        ((TextView) bind.findViewById(R.id.bind_phone)).setText("13800138000");
        // Clicking the label picks that bank, which is sent by its code in bankCode.
        ch999.app.UI.Views.findText(bind.findViewById(R.id.bind_banks), "中国建设银行").performClick();
        bind.findViewById(R.id.bind_submit).performClick();
        backend.settle();
        // The name is form-encoded as UTF-8 percent escapes, and idNo is the loaded member's, not
        // a typed field; after the typed fields and bankCode come the login pair.
        assertEquals("userName=%E5%BC%A0%E4%B8%89&idNo=530102199001011234&bankCardNo=6217000010001234567&phone=13800138000"
                + "&bankCode=CCB&signTicket=ticket-20481&ch999MemberID=20481", last(API + "bind").body());
        assertEquals("绑定成功", latestMessage());
        // A successful bind finishes the form.
        assertTrue(bind.isFinishing());
        // Counted just before the cards screen shows again, so the check below proves exactly one
        // new list request from resuming, whatever earlier steps sent.
        int lists = requests(backend, API + "list").size();
        for (ActivityController<?> c : opened) if (c.get() == cards) c.pause().resume(); // the cards show again
        backend.settle();
        assertEquals(lists + 1, requests(backend, API + "list").size());
        assertTrue(requests(backend, API + "add").isEmpty());
    }

    @Test
    public void aManagedCardIsChangedOnTheBindForm() throws Exception {
        BankCardManageActivity manage = manage(cards());
        // The update button opens the same bind form, but for the managed card: its submit goes to
        // update with cardId, without the member's name and id number.
        manage.findViewById(R.id.manage_update).performClick();
        BankCardBindActivity form = open(BankCardBindActivity.class, PaymentCounterTest.started(manage, BankCardBindActivity.class));
        ((TextView) form.findViewById(R.id.bind_card_no)).setText("6225000020001234");
        ((TextView) form.findViewById(R.id.bind_phone)).setText("13900139000");
        ch999.app.UI.Views.findText(form.findViewById(R.id.bind_banks), "招商银行").performClick();
        form.findViewById(R.id.bind_submit).performClick();
        backend.settle();
        assertEquals("cardId=C1001&bankCardNo=6225000020001234&phone=13900139000&bankCode=CMB&signTicket=ticket-20481&ch999MemberID=20481",
                last(API + "update").body());
        assertEquals("银行卡已修改", latestMessage());
    }

    @Test
    public void managedCardShowsItsStatusAppliesAndUnbindsByCode() throws Exception {
        BankCardManageActivity manage = manage(cards());
        // Opening the manage screen asks for the card's status by GET, with cardId first in the
        // query.
        assertEquals("GET", last(API + "status").method());
        assertTrue(last(API + "status").query().startsWith("cardId=C1001&"));
        assertEquals("银行卡已绑定，通联支付未开通", ((TextView) manage.findViewById(R.id.manage_title)).getText().toString());
        ((TextView) manage.findViewById(R.id.manage_allin_code)).setText("AL20481");
        manage.findViewById(R.id.manage_apply).performClick();
        backend.settle();
        // The apply body starts with the card and the typed code; the subtitle then shows the
        // pending state.
        assertTrue(last(API + "apply").body().startsWith("cardId=C1001&allinCode=AL20481&"));
        assertEquals("通联支付开通申请已提交，请等待审核", ((TextView) manage.findViewById(R.id.manage_subtitle)).getText().toString());
        sendCode(manage, "13800138000");
        assertEquals("验证码已发送", latestMessage());
        ((TextView) manage.findViewById(R.id.manage_code)).setText("123456");
        manage.findViewById(R.id.manage_submit).performClick();
        backend.settle();
        // The code check goes to the user API with only the typed phone and code.
        assertEquals("mobile=13800138000&validCode=123456", last("/web/api/user/checkVerifyCode/v2").body());
        // A correct code hides the form and shows the empty view in its place.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.manage_empty).getVisibility());
        assertEquals(View.GONE, manage.findViewById(R.id.manage_form).getVisibility());
    }

    /** The code's answers: 0 and 2001 both mean sent, another code shows its userMsg; a wrong code is refused. */
    @Test
    public void verificationCodeAnswers() throws Exception {
        BankCardManageActivity manage = manage(cards());
        // Each phone draws a different answer from the backend data: the first is a sent answer,
        // the second a refusal whose userMsg is shown, and the third is sent.
        sendCode(manage, "13800000001");
        assertEquals("验证码已发送", latestMessage());
        sendCode(manage, "13800000002");
        assertEquals("该手机号不是银行卡预留的手机号", latestMessage());
        sendCode(manage, "13800138000");
        assertEquals("验证码已发送", latestMessage());
        ((TextView) manage.findViewById(R.id.manage_code)).setText("000000");
        manage.findViewById(R.id.manage_submit).performClick();
        backend.settle();
        assertEquals("验证码错误", latestMessage());
        // A refused code leaves the form shown so the member can type again.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.manage_form).getVisibility());
    }
}
