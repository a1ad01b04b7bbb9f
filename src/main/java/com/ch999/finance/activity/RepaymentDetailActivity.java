/*
 * Shows one repayment's fields in the fixed text views of its layout. The repayment number and
 * shop id are read from the intent before the presenter is built, because refreshView passes both
 * to requestRepayment. The presenter comes back through setPresenter, and its answer arrives in
 * showRepaymentDetail. The subsidiary row forwards the same two values to the repaymentSubsidiary
 * route, and onDestroy releases the presenter before the activity is torn down.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.finance.R;
import com.ch999.finance.data.RepaymentDetailEntity;
import com.ch999.finance.presenter.RepaymentDetailPresenter;
import com.gardevex.mylib.Routers.Router;

import app.baitiao.RepaymentDetailRequest;
import finance.contract.RepaymentDetailContract;

/**
 * One repayment (route repaymentDetail, extras "repayNo" and "shopId"): the amount and state, what it repaid,
 * how and when; the 还款明细 row opens its subsidiary entries (repaymentSubsidiary with the same extras).
 */
public class RepaymentDetailActivity extends BaseActivity implements RepaymentDetailContract.View2 {
    private RepaymentDetailContract.Presenter presenter;
    private String repayNo;
    private String shopId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_repayment_detail);
        // Both extras must be read before refreshView at the end of onCreate; a missing extra
        // leaves the field null.
        repayNo = getIntent().getStringExtra("repayNo");
        shopId = getIntent().getStringExtra("shopId");
        // The constructor is relied on to call setPresenter, because refreshView uses that field.
        new RepaymentDetailPresenter(this, this, new RepaymentDetailRequest(this));
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void setPresenter(RepaymentDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void findViewById() {
    }

    @Override
    public void setUp() {
        // The listener reads repayNo and shopId at click time, and uses the same keys that
        // RepaymentSubsidiaryActivity reads.
        findViewById(R.id.repayment_detail_subsidiary).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("repayNo", repayNo);
            bundle.putString("shopId", shopId);
            new Router.RouterBuilder().setUrl("repaymentSubsidiary").setBundle(bundle).setContext(this).start();
        });
    }

    @Override
    public void refreshView() {
        presenter.requestRepayment(repayNo, shopId);
    }

    @Override
    public void showRepaymentDetail(RepaymentDetailEntity detail) {
        // Money fields (amount, principal, interest, late fee) get a "¥" prefix; the others are
        // shown as received.
        show(R.id.repayment_detail_amount, "¥" + detail.getAmount());
        show(R.id.repayment_detail_status, detail.getStatus());
        show(R.id.repayment_detail_no, detail.getRepayNo());
        show(R.id.repayment_detail_shop, detail.getShopName());
        show(R.id.repayment_detail_principal, "¥" + detail.getPrincipal());
        show(R.id.repayment_detail_interest, "¥" + detail.getInterest());
        show(R.id.repayment_detail_late_fee, "¥" + detail.getLateFee());
        show(R.id.repayment_detail_pay_way, detail.getPayWay());
        show(R.id.repayment_detail_time, detail.getRepayTime());
    }

    /**
     * Casts to TextView, so each id passed here must name a TextView in
     * activity_finance_repayment_detail.
     */
    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy, while the activity is still intact.
        presenter.onDestroy();
        super.onDestroy();
    }
}
