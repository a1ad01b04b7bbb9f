/*
 * Shows the outcome of a payment or a recharge for the intent's trade number. refreshView chooses
 * one of two presenter requests from the recharge extra and tags it PAY or RECHARGE. onLoadSuccess
 * compares the task id it receives with RECHARGE to pick the row labels. The base class's dialog
 * is shown before the request and dismissed on success, failure and destroy; destroy also cancels
 * HTTP calls tagged with this activity.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.data.PaySuccessEntity;
import com.ch999.finance.presenter.PaymentPresenter2;
import com.gardevex.baselib.http.HttpManager;

/**
 * The pay result (route payResult, extras "tradeNo" and "recharge"): the pay's result, or the recharge's when
 * recharge is set, of the trade number: its state, amount, trade number, way and time.
 */
public class PayResultActivity extends BaseActivity implements PaymentPresenter2.PaymentView {
    /**
     * Task ids for the two requests; onLoadSuccess tests only for RECHARGE, so any other id gets
     * the payment labels.
     */
    static final int PAY = 1;
    static final int RECHARGE = 2;
    private TextView state;
    private TextView amount;
    private LinearLayout rows;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_pay_result);
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void findViewById() {
        state = findViewById(R.id.pay_result_state);
        amount = findViewById(R.id.pay_result_amount);
        rows = findViewById(R.id.pay_result_rows);
    }

    @Override
    public void setUp() {
    }

    @Override
    public void refreshView() {
        // A fresh presenter is built on each refreshView call, with this activity as both context
        // and callback.
        PaymentPresenter2 presenter = new PaymentPresenter2(this, this);
        String tradeNo = getIntent().getStringExtra("tradeNo");
        // Shown before the request so both onLoadSuccess and onLoadFail have a dialog to dismiss.
        dialog.show();
        // A missing "recharge" extra defaults to false, which takes the payment path.
        if (getIntent().getBooleanExtra("recharge", false)) {
            presenter.requestRechargeResult(RECHARGE, tradeNo);
        } else {
            presenter.requestPayResult(PAY, tradeNo);
        }
    }

    @Override
    public void onLoadSuccess(int taskId, Object data) {
        dialog.dismiss();
        // The cast expects a PaySuccessEntity; any other type here throws ClassCastException.
        PaySuccessEntity result = (PaySuccessEntity) data;
        state.setText(result.getState());
        // The amount string is only prefixed, e.g. "12.50" becomes "¥12.50".
        amount.setText("¥" + result.getAmount());
        // Clears old rows so that a second successful load does not stack a second set of three
        // rows.
        rows.removeAllViews();
        row(taskId == RECHARGE ? "充值单号" : "交易单号", result.getTradeNo());
        row(taskId == RECHARGE ? "充值方式" : "支付方式", result.getPayWay());
        row("时间", result.getPayTime());
    }

    /**
     * Builds one full-width white text row, "label：value", with 15dp padding converted to pixels
     * for this screen's density.
     */
    private void row(String label, String value) {
        int padding = DensityUtils.dip2px(this, 15);
        TextView row = new TextView(this);
        row.setText(label + "：" + value);
        row.setTextSize(15);
        row.setTextColor(ContextCompat.getColor(this, R.color.finance_text));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A one-pixel bottom margin leaves a thin gap between consecutive rows.
        params.bottomMargin = 1;
        rows.addView(row, params);
    }

    @Override
    public void onLoadFail(int taskId, String errMsg) {
        dialog.dismiss();
        ToastUtils2.showMessage(this, errMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
        // Cancels requests tagged with this activity, so a late answer is not delivered to a
        // destroyed screen.
        new HttpManager().cancelTag(this);
    }
}
