/*
 * Lists the member's repayments under their total. The presenter is created before the view setup,
 * and refreshView asks it to load under LOAD_REPAYMENTS. onSuccess ignores any other type, fills
 * the total and rebuilds one tappable row per repayment; onFail only shows a toast. Tapping a row
 * routes to repaymentDetail with that repayment's number and shop id.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.data.RepaymentsEntity;
import com.ch999.finance.presenter.RepaymentPresenter;
import com.gardevex.mylib.Routers.Router;

/**
 * The member's repayments (route repayment, the white bill page's 还款记录): the total repaid and one row per
 * repayment; a row opens its detail (repaymentDetail with "repayNo" and "shopId").
 */
public class RepaymentActivity extends BaseActivity implements RepaymentPresenter.RepaymentCallback {
    /** The type the list load is reported under. */
    static final int LOAD_REPAYMENTS = 1;
    private RepaymentPresenter presenter;
    private TextView total;
    private LinearLayout list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_repayment);
        // Created here, before refreshView at the end of onCreate uses it.
        presenter = new RepaymentPresenter(this, this);
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void findViewById() {
        total = findViewById(R.id.repayment_total);
        list = findViewById(R.id.repayment_list);
    }

    @Override
    public void setUp() {
    }

    @Override
    public void refreshView() {
        presenter.loadRepayments(LOAD_REPAYMENTS);
    }

    @Override
    public void onSuccess(int type, Object data) {
        // Answers under any other type are dropped without touching the screen.
        if (type != LOAD_REPAYMENTS) return;
        RepaymentsEntity repayments = (RepaymentsEntity) data;
        // The total goes into a string resource as its single format argument.
        total.setText(getString(R.string.finance_repayment_total, repayments.getTotalAmount()));
        // Rows are cleared before the null check, so an answer with no list shows the total and an
        // empty list, not stale rows.
        list.removeAllViews();
        if (repayments.getList() == null) return;
        for (RepaymentsEntity.RepaymentBean repayment : repayments.getList()) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_finance_repayment, list, false);
            ((TextView) row.findViewById(R.id.repayment_amount)).setText("¥" + repayment.getAmount());
            ((TextView) row.findViewById(R.id.repayment_time)).setText(repayment.getRepayTime());
            ((TextView) row.findViewById(R.id.repayment_shop)).setText(repayment.getShopName());
            // Each lambda captures its own loop variable, so every row opens the repayment it
            // displays.
            row.setOnClickListener(v -> openDetail(repayment));
            list.addView(row);
        }
    }

    /**
     * The bundle keys "repayNo" and "shopId" must match what RepaymentDetailActivity reads from
     * its intent.
     */
    private void openDetail(RepaymentsEntity.RepaymentBean repayment) {
        Bundle bundle = new Bundle();
        bundle.putString("repayNo", repayment.getRepayNo());
        bundle.putString("shopId", repayment.getShopId());
        new Router.RouterBuilder().setUrl("repaymentDetail").setBundle(bundle).setContext(this).start();
    }

    @Override
    public void onFail(int type, String error) {
        // On failure the total and the rows keep whatever they showed before.
        ToastUtils2.showMessage(this, error);
    }
}
