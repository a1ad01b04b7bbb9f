/*
 * Shows one capital authorisation as five label-value rows. refreshView passes the "no" extra to
 * the presenter, and showCapitalDetail writes the answer into the shared records page.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.finance.R;
import com.ch999.finance.data.CapitalDetailData;
import com.ch999.finance.presenter.CapitalPresenter;

import finance.contract.CapitalDetailView;

/** One capital authorisation (route capitalDetail, extra "no"). */
public class CapitalDetailActivity extends BaseActivity implements CapitalDetailView {
    private CapitalPresenter presenter;
    private LinearLayout list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_records_page);
        presenter = new CapitalPresenter(this, this);
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void findViewById() {
        list = RecordRows.page(this, R.string.finance_records_capital_detail);
    }

    @Override
    public void setUp() {
    }

    @Override
    public void refreshView() {
        // A missing "no" extra reaches the presenter as null, since nothing checks it here.
        presenter.loadCapitalDetail(getIntent().getStringExtra("no"));
    }

    @Override
    public void showCapitalDetail(CapitalDetailData detail) {
        // Cleared before the rows are added, so a second answer replaces the first instead of
        // doubling the rows.
        list.removeAllViews();
        // The first row uses the record's own title as its label and its number as the value.
        RecordRows.add(list, detail.getTitle(), "授权编号 " + detail.getNo());
        RecordRows.add(list, "授权金额", "¥" + detail.getAmount());
        RecordRows.add(list, "收款账户", detail.getAccount());
        RecordRows.add(list, "授权时间", detail.getTime());
        RecordRows.add(list, "状态", detail.getStatus());
    }
}
