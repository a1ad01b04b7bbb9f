/*
 * Tests the repayment screen opened from the current bill's repay button and the result page it
 * leads to. payment() reaches the screen through BillScreens and types the phone that the code,
 * pay and phone-change requests use. One test sends a code, pays and builds the result page from
 * the intent the pay started. Another checks that a refused pay and a phone change leave the
 * screen in place, and the last opens the result page directly with recharge set.
 */
package com.ch999.finance;

import static com.ch999.payment.PaymentCounterTest.started;
import static com.ch999.user.AccountViews.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import ch999.app.UI.Backend;

import com.ch999.finance.activity.BillPaymentActivity;
import com.ch999.finance.activity.PayResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** The bill's payment from the current bill's 还款: the code sent, the bill paid, its result page. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BillPaymentTest extends BillScreens {
    private BillPaymentActivity payment() throws Exception {
        BillPaymentActivity payment = from(currentBill("20481"), R.id.current_bill_repay, BillPaymentActivity.class);
        ((TextView) payment.findViewById(R.id.bill_payment_phone)).setText("13800138000");
        return payment;
    }

    private static String rows(PayResultActivity result) {
        StringBuilder all = new StringBuilder();
        android.widget.LinearLayout rows = result.findViewById(R.id.pay_result_rows);
        // Each row must be a TextView; a newline follows every row, which is why the expected
        // strings end with one.
        for (int i = 0; i < rows.getChildCount(); i++) all.append(((TextView) rows.getChildAt(i)).getText()).append('\n');
        return all.toString();
    }

    @Test
    public void theCodeIsSentAndThePayOpensItsResult() throws Exception {
        BillPaymentActivity payment = payment();
        payment.findViewById(R.id.bill_payment_send_code).performClick();
        backend.settle();
        // The message has no space before the masked phone, unlike the bill detail screen's.
        assertEquals("验证码已发送至138****8000", latestMessage());
        ((TextView) payment.findViewById(R.id.bill_payment_code)).setText("123456");
        payment.findViewById(R.id.bill_payment_pay).performClick();
        backend.settle();
        // The extras of the intent the pay started are checked first, and then the result page is
        // built from that same intent.
        Intent opened = started(payment, PayResultActivity.class);
        assertEquals("BT2026121601", opened.getStringExtra("tradeNo"));
        // The default passed is true, so this passes only when the extra is present and false, not
        // when it is missing.
        assertFalse(opened.getBooleanExtra("recharge", true));
        PayResultActivity result = open(PayResultActivity.class, opened);
        assertEquals("还款成功", text(result, R.id.pay_result_state));
        // The amount is shown with the currency sign and two decimals.
        assertEquals("¥1280.50", text(result, R.id.pay_result_amount));
        assertEquals("交易单号：BT2026121601\n支付方式：招商银行储蓄卡(8888)\n时间：2026-12-16 16:20\n", rows(result));
    }

    /** Each answer goes by the request it answers: a refused pay says why and opens nothing, a changed phone only says so. */
    @Test
    public void aRefusedPayStaysAndTheCardPhoneChangeOnlySaysSo() throws Exception {
        BillPaymentActivity payment = payment();
        ((TextView) payment.findViewById(R.id.bill_payment_code)).setText("000000");
        payment.findViewById(R.id.bill_payment_pay).performClick();
        backend.settle();
        assertEquals("验证码错误", latestMessage());
        ((TextView) payment.findViewById(R.id.bill_payment_card)).setText("6225880000008888");
        // The phone change reuses the phone and the code typed for the refused pay, plus the card
        // number, so its body starts phone, code, cardNo in that order.
        payment.findViewById(R.id.bill_payment_change_phone).performClick();
        backend.settle();
        assertEquals("银行卡预留手机已修改", latestMessage());
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/api/phoneVerify/updatePhone")
                && r.body().startsWith("phone=13800138000&code=000000&cardNo=6225880000008888&")));
        // Nothing was started: the refused pay opened no result page, and the phone change opened
        // nothing either.
        assertNull(shadowOf(payment).getNextStartedActivity());
        assertFalse(payment.isFinishing());
    }

    /** With recharge set, the result page loads the recharge's result. */
    @Test
    public void theResultPageLoadsARechargeByItsExtra() throws Exception {
        // A login with no screen before it is enough for the result page to load by tradeNo.
        Backend.login("20481", "shopper", "ticket-20481");
        PayResultActivity result = open(PayResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class)
                .putExtra("tradeNo", "RC2026121602").putExtra("recharge", true));
        assertEquals("充值成功", text(result, R.id.pay_result_state));
        // With recharge true, the rows are labelled for a recharge: first its number, then its
        // method.
        assertTrue(rows(result).startsWith("充值单号：RC2026121602\n充值方式：微信支付"));
    }
}
