/*
 * Shows one payment record as five titled rows on the shared records page. The presenter built in
 * onCreate must hand itself back through setPresenter before refreshView asks it for the detail of
 * the intent's "platform" value. showPaymentDetail then rebuilds the rows, and showError shows
 * failures as a toast.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.data.PaymentDetailEntity;
import com.ch999.finance.presenter.PaymentDetailPresenter;

import app.baitiao.PaymentDetailRequest;
import finance.contract.PaymentDetailContract;

/** The detail of one payment record (route paymentDetail, extra "platform"). */
public class PaymentDetailActivity extends BaseActivity implements PaymentDetailContract.View2 {
    private PaymentDetailContract.Presenter presenter;
    private LinearLayout list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_records_page);
        findViewById();
        setUp();
        // The object is not kept. Its constructor is relied on to call setPresenter, because
        // refreshView on the next line uses the field.
        new PaymentDetailPresenter(this, this, new PaymentDetailRequest());
        refreshView();
    }

    @Override
    public void findViewById() {
        list = RecordRows.page(this, R.string.finance_records_payment_detail);
    }

    @Override
    public void setUp() {
    }

    @Override
    public void refreshView() {
        // A missing extra is passed on as null; no check happens here.
        presenter.requestPaymentDetail(getIntent().getStringExtra("platform"));
    }

    @Override
    public void setPresenter(PaymentDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.showMessage(this, msg);
    }

    @Override
    public void showPaymentDetail(PaymentDetailEntity detail) {
        // Clears earlier rows so a repeated answer replaces the five rows instead of adding five
        // more.
        list.removeAllViews();
        // The first row uses the record's own title and shows its platform value after the
        // serial-number label.
        RecordRows.add(list, detail.getTitle(), "流水号 " + detail.getPlatform());
        RecordRows.add(list, "付款金额", "¥" + detail.getAmount());
        RecordRows.add(list, "付款方式", detail.getPayWay());
        RecordRows.add(list, "付款时间", detail.getTime());
        RecordRows.add(list, "状态", detail.getStatus());
    }
}
