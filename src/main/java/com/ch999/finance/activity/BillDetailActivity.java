/*
 * Shows the bill code from the "code" extra and wires two buttons to the presenter: one asks for a
 * code to be sent, the other submits the typed code. The presenter answers through the three show
 * methods, and each shows the text as a ToastUtils2 message.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.presenter.BillDetailPresenter;

import app.baitiao.InstallmentCodeRequest;
import finance.contract.StringView;

/**
 * A bill's detail (route billDetail, extra "code" the bill's code): its instalment code check. 获取验证码 has the code
 * sent to the member, the code typed and 确认分期 checks it; the backend's message or failure is shown.
 */
public class BillDetailActivity extends BaseActivity implements StringView {
    private BillDetailPresenter presenter;
    private EditText input;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_bill_detail);
        // The presenter is not kept here; setPresenter fills the field the buttons use.
        new BillDetailPresenter(this, this, new InstallmentCodeRequest(this));
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void findViewById() {
        input = findViewById(R.id.bill_detail_input);
    }

    @Override
    public void setUp() {
        findViewById(R.id.bill_detail_send).setOnClickListener(v -> presenter.loadBillList());
        // The input is read when the button is clicked, not when setUp runs, so the latest text is
        // sent.
        findViewById(R.id.bill_detail_check).setOnClickListener(v -> presenter.loadBillDetail(input.getText().toString()));
    }

    @Override
    public void refreshView() {
        ((TextView) findViewById(R.id.bill_detail_code)).setText("账单编号 " + getIntent().getStringExtra("code"));
    }

    @Override
    public void setPresenter(BillDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * showWarning, showPrompt and showNotice all show the backend's text the same way.
     */
    @Override
    public void showWarning(String msg) {
        ToastUtils2.showMessage(this, msg);
    }

    @Override
    public void showPrompt(String msg) {
        ToastUtils2.showMessage(this, msg);
    }

    @Override
    public void showNotice(String msg) {
        ToastUtils2.showMessage(this, msg);
    }
}
