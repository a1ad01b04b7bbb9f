/*
 * Lists the bill periods a repayment paid off, for the repayNo and shopId the intent carries. The
 * presenter built in onCreate must set itself through setPresenter before refreshView requests the
 * entries. showSubsidiaries then rebuilds one row per entry, and onDestroy releases the presenter.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.finance.R;
import com.ch999.finance.data.RepaymentSubsidiaryEntity;
import com.ch999.finance.presenter.RepaymentSubsidiaryPresenter;

import java.util.ArrayList;

import app.baitiao.RepaymentSubsidiaryRequest;
import finance.contract.RepaymentSubsidiaryContract;

/**
 * A repayment's subsidiary entries (route repaymentSubsidiary, extras "repayNo" and "shopId"): one row per bill
 * period the repayment paid off, with its product, principal, interest and amount.
 */
public class RepaymentSubsidiaryActivity extends BaseActivity implements RepaymentSubsidiaryContract.View2 {
    private RepaymentSubsidiaryContract.Presenter presenter;
    private LinearLayout list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_repayment_subsidiary);
        // The constructor is relied on to call setPresenter; refreshView at the end of onCreate
        // needs the field set.
        new RepaymentSubsidiaryPresenter(this, this, new RepaymentSubsidiaryRequest(this));
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void setPresenter(RepaymentSubsidiaryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void findViewById() {
        list = findViewById(R.id.repayment_subsidiary_list);
    }

    @Override
    public void setUp() {
    }

    @Override
    public void refreshView() {
        // The extras are read on every call; their keys match those RepaymentDetailActivity puts
        // in its bundle.
        presenter.requestSubsidiaries(getIntent().getStringExtra("repayNo"), getIntent().getStringExtra("shopId"));
    }

    @Override
    public void showSubsidiaries(ArrayList<RepaymentSubsidiaryEntity> subsidiaries) {
        // Clearing first makes a repeated answer replace the rows rather than append.
        list.removeAllViews();
        for (RepaymentSubsidiaryEntity entry : subsidiaries) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_finance_repayment_subsidiary, list, false);
            ((TextView) row.findViewById(R.id.subsidiary_bill)).setText(entry.getBillName() + " " + entry.getPeriod());
            ((TextView) row.findViewById(R.id.subsidiary_amount)).setText("¥" + entry.getAmount());
            ((TextView) row.findViewById(R.id.subsidiary_product)).setText(entry.getProductName());
            ((TextView) row.findViewById(R.id.subsidiary_amounts)).setText(
                    getString(R.string.finance_repayment_subsidiary_amounts, entry.getPrincipal(), entry.getInterest()));
            list.addView(row);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
