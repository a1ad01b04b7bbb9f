/*
 * Lists every bill as an inflated row and routes a tapped row to billDetail with the bill's code.
 * The presenter is built with this view, and refreshView asks it for bills, which come back
 * through showBills. The presenter field is set only by setPresenter, and onDestroy hands teardown
 * to the presenter first.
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
import com.ch999.finance.data.AllBillEntity;
import com.ch999.finance.presenter.AllBillPresenter;
import com.gardevex.mylib.Routers.Router;

import java.util.ArrayList;

import app.baitiao.AllBillRequest;
import finance.contract.AllBillContract;

/** All the member's bills (route allBill, the white bill page's 全部账单); a row opens the bill's detail (billDetail, "code"). */
public class AllBillActivity extends BaseActivity implements AllBillContract.View2 {
    private AllBillContract.Presenter presenter;
    private LinearLayout billRows;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_all_bill);
        // The new presenter is not stored here; the field comes only from setPresenter and must be
        // set before refreshView below.
        new AllBillPresenter(this, this, new AllBillRequest(this));
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void findViewById() {
        billRows = findViewById(R.id.all_bill_rows);
    }

    @Override
    public void setUp() {
    }

    @Override
    public void refreshView() {
        presenter.requestBills();
    }

    @Override
    public void setPresenter(AllBillContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBills(ArrayList<AllBillEntity> bills) {
        // The rows are cleared first, so each result replaces the list instead of adding
        // duplicates; an empty list leaves it blank.
        billRows.removeAllViews();
        for (AllBillEntity bill : bills) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_finance_bill_row, billRows, false);
            ((TextView) row.findViewById(R.id.finance_bill_title)).setText(bill.getTitle());
            ((TextView) row.findViewById(R.id.finance_bill_info)).setText(bill.getDate() + "  " + bill.getStatus());
            ((TextView) row.findViewById(R.id.finance_bill_amount)).setText("¥" + bill.getAmount());
            // Each lambda captures its own bill, so a row opens that bill's code.
            row.setOnClickListener(v -> open(bill.getCode()));
            billRows.addView(row);
        }
    }

    private void open(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        new Router.RouterBuilder().setUrl("billDetail").setBundle(bundle).setContext(this).start();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
