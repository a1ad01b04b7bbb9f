/*
 * Tests the loan form reached from the current bill. BillScreens logs in member 20481 and opens
 * the white bill page and the current bill, then from() taps the loan button and builds the screen
 * it started. fill sets every field the submit sends. Both tests click submit and then check the
 * recorded request, the message, and that the submit button is usable again.
 */
package com.ch999.finance;

import static com.ch999.user.AccountViews.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ch999.finance.activity.BillPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** The loan form from the current bill's 借款/分期: its detail asked for on open, the loan submitted. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BillPayTest extends BillScreens {
    private static void fill(BillPayActivity pay) {
        ((TextView) pay.findViewById(R.id.bill_pay_name)).setText("张三");
        ((TextView) pay.findViewById(R.id.bill_pay_id_card)).setText("530102199001011234");
        ((TextView) pay.findViewById(R.id.bill_pay_id_value)).setText("2036-01-01");
        ((TextView) pay.findViewById(R.id.bill_pay_bank_card)).setText("6225880000008888");
        ((TextView) pay.findViewById(R.id.bill_pay_amount)).setText("3000");
    }

    @Test
    public void theLoanIsSubmittedWithTheForm() throws Exception {
        BillPayActivity pay = from(currentBill("20481"), R.id.current_bill_loan, BillPayActivity.class);
        // Opening the form asks for the loan detail with loanType=1 first in the query, and that
        // request must have been answered with status 200.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/api/loan/loanDetail")
                && r.query().startsWith("loanType=1&") && r.status() == 200));
        fill(pay);
        pay.findViewById(R.id.bill_pay_submit).performClick();
        backend.settle();
        // The body lists the fields in form order, with the name percent-encoded as UTF-8,
        // followed by the member pair.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/api/loan/loan") && r.body().equals(
                "loanType=1&name=%E5%BC%A0%E4%B8%89&idCard=530102199001011234&idValue=2036-01-01&bankCardCode=6225880000008888"
                        + "&tranAmt=3000&ch999MemberID=20481&signTicket=ticket-20481")));
        assertTrue(latestMessage().contains("借款申请已提交"));
        // The button must be enabled after a success too, so any loading state set on submit has
        // to end on both outcomes.
        assertTrue(pay.findViewById(R.id.bill_pay_submit).isEnabled());
    }

    /** A loan over the limit: the refusal reaches the view and the form is usable again. */
    @Test
    public void aRefusedLoanSaysWhyAndEndsItsLoading() throws Exception {
        BillPayActivity pay = from(currentBill("20481"), R.id.current_bill_loan, BillPayActivity.class);
        fill(pay);
        ((TextView) pay.findViewById(R.id.bill_pay_amount)).setText("999999");
        pay.findViewById(R.id.bill_pay_submit).performClick();
        backend.settle();
        assertEquals("借款金额超出可用额度", latestMessage());
        assertTrue(pay.findViewById(R.id.bill_pay_submit).isEnabled());
    }
}
