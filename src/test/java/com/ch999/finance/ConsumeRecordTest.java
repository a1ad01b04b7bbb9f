/*
 * Tests the consume records screen and its payments tab through RecordsScreens, with this class's
 * backend returned by backend(). One test opens a consume row's payment screen and checks its
 * intent extras and rows. The other switches to the payments tab and opens a payment row's detail.
 */
package com.ch999.finance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import ch999.app.UI.Backend;

import com.ch999.finance.activity.BaitiaoDetailActivity;
import com.ch999.finance.activity.ConsumePaymentActivity;
import com.ch999.finance.activity.ConsumeRecordActivity;
import com.ch999.finance.activity.PaymentDetailActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Arrays;

/** The white bill's 消费记录: the consume records and a record's payment, the payment records and a payment's detail. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConsumeRecordTest extends RecordsScreens {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Override
    Backend backend() {
        return backend;
    }

    @Test
    public void consumeRowOpensItsPayment() throws Exception {
        ConsumeRecordActivity records = tap(hub(), "消费记录", ConsumeRecordActivity.class);
        assertEquals(Arrays.asList("智能手机 X1 128G 黑色", "无线降噪耳机 Pro", "智能手环 8 标准版"), rows(records));
        ConsumePaymentActivity payment = tap(records, "无线降噪耳机 Pro", ConsumePaymentActivity.class);
        Intent intent = payment.getIntent();
        // Joining the two extras lets one assertion check both platform and storageId.
        assertEquals("baitiao S20261125", intent.getStringExtra("platform") + " " + intent.getStringExtra("storageId"));
        // On the payment screen, rows() gives the item title and then the field labels; infos()
        // holds the values, with index 1 the amount and index 2 the instalments.
        assertEquals(Arrays.asList("无线降噪耳机 Pro", "消费金额", "分期", "付款方式", "消费时间", "状态"), rows(payment));
        assertEquals("¥1799.00", infos(payment).get(1));
        assertEquals("6期", infos(payment).get(2));
    }

    @Test
    public void paymentTabRowOpensItsDetail() throws Exception {
        BaitiaoDetailActivity hub = hub();
        ConsumeRecordActivity records = tap(hub, "消费记录", ConsumeRecordActivity.class);
        // This tap names no screen class, so it starts none and only switches the tab in place;
        // settle then lets the new tab's list arrive.
        tap(records, "付款记录");
        backend.settle();
        assertEquals(Arrays.asList("12月账单还款", "11月账单还款", "10月账单还款"), rows(records));
        PaymentDetailActivity detail = tap(records, "11月账单还款", PaymentDetailActivity.class);
        // The payment's serial is carried under the extra "platform".
        assertEquals("P2026111002", detail.getIntent().getStringExtra("platform"));
        assertEquals(Arrays.asList("流水号 P2026111002", "¥980.50", "余额支付", "2026-11-10 20:41", "还款成功"), infos(detail));
    }
}
