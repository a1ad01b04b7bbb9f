/*
 * Shows the payment of one consume record, keyed by the "platform" and "storageId" extras, as six
 * rows on the shared records page. The presenter is built after the views are bound and is stored
 * only through setPresenter. refreshView then sends both extras, and showConsumePayment rebuilds
 * the rows from the answer.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.finance.R;
import com.ch999.finance.data.ConsumePaymentEntity;
import com.ch999.finance.presenter.ConsumePaymentPresenter;

import app.baitiao.ConsumePaymentRequest;
import finance.contract.ConsumePaymentContract;

/** The payment of one consume record (route consumePayment, extras "platform" and "storageId"). */
public class ConsumePaymentActivity extends BaseActivity implements ConsumePaymentContract.View2 {
    private ConsumePaymentContract.Presenter presenter;
    private LinearLayout list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_records_page);
        findViewById();
        setUp();
        // Must come before refreshView, which uses the presenter field that setPresenter fills.
        new ConsumePaymentPresenter(this, this, new ConsumePaymentRequest());
        refreshView();
    }

    @Override
    public void findViewById() {
        list = RecordRows.page(this, R.string.finance_records_consume_payment);
    }

    @Override
    public void setUp() {
    }

    @Override
    public void refreshView() {
        // Both extras go as read, so a missing one is passed as null.
        presenter.payConsumption(getIntent().getStringExtra("platform"), getIntent().getStringExtra("storageId"));
    }

    @Override
    public void setPresenter(ConsumePaymentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showConsumePayment(ConsumePaymentEntity payment) {
        // Cleared so that a second answer replaces the first rather than adding six more rows.
        list.removeAllViews();
        RecordRows.add(list, payment.getTitle(), "订单号 " + payment.getStorageId());
        // Only the amount gets a ¥ prefix; the other values are shown as they come.
        RecordRows.add(list, "消费金额", "¥" + payment.getAmount());
        RecordRows.add(list, "分期", payment.getPeriods());
        RecordRows.add(list, "付款方式", payment.getPayWay());
        RecordRows.add(list, "消费时间", payment.getTime());
        RecordRows.add(list, "状态", payment.getStatus());
    }
}
