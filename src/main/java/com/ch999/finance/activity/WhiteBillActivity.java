/*
 * Shows the member's white bills as a row of category tabs above the bills of the chosen tab.
 * onResume fetches the bills on every resume. showWhiteBills stores the categories, rebuilds the
 * tabs and calls refreshView, which colours the tabs and lists the chosen category's bills. The
 * chosen index survives reloads and falls back to 0 when the new list is too short. Tapping a tab
 * only changes the index and repaints, with no new fetch.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ch999.baseres.BaseActivity;
import com.ch999.finance.R;
import com.ch999.finance.data.WhiteBillEntity;
import com.ch999.finance.databinding.TabWhiteBillCategoryBinding;
import com.ch999.finance.presenter.WhiteBillPresenter;

import java.util.ArrayList;
import java.util.List;

import app.baitiao.WhiteBillRequest;
import finance.contract.WhiteBillContract;

/**
 * The white bills (route whiteBill, the white bill page's 我的账单): one tab per category, the chosen category's bills
 * below. The bills are fetched each time the screen shows; a failed fetch leaves what is shown.
 */
public class WhiteBillActivity extends BaseActivity implements WhiteBillContract.View2 {
    private WhiteBillContract.Presenter presenter;
    /**
     * Tab bindings kept in category order, so tabs.get(i) belongs to categories.get(i).
     */
    private final List<TabWhiteBillCategoryBinding> tabs = new ArrayList<>();
    private ArrayList<WhiteBillEntity> categories = new ArrayList<>();
    /**
     * Index into categories of the selected tab; it starts at 0.
     */
    private int chosen;
    private LinearLayout tabRow;
    private LinearLayout billRows;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_white_bill);
        // The constructor is relied on to call setPresenter before onResume runs the first fetch.
        new WhiteBillPresenter(this, this, new WhiteBillRequest(this));
        findViewById();
        setUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched here, not in onCreate, so returning to the screen reloads the bills.
        presenter.requestWhiteBills();
    }

    @Override
    public void findViewById() {
        tabRow = findViewById(R.id.white_bill_tabs);
        billRows = findViewById(R.id.white_bill_rows);
    }

    @Override
    public void setUp() {
    }

    @Override
    public void setPresenter(WhiteBillContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showWhiteBills(ArrayList<WhiteBillEntity> whiteBills) {
        // The list passed in is kept as the current categories; later taps read from it.
        categories = whiteBills;
        // Example: chosen 3 with a new list of 2 becomes 0; with an empty list it also becomes 0,
        // and refreshView returns before indexing.
        if (chosen >= categories.size()) chosen = 0;
        tabRow.removeAllViews();
        tabs.clear();
        for (int i = 0; i < categories.size(); i++) {
            // Passing true attaches the inflated tab to tabRow, so no addView call is needed.
            TabWhiteBillCategoryBinding tab = TabWhiteBillCategoryBinding.inflate(LayoutInflater.from(this), tabRow, true);
            tab.getRoot().setText(categories.get(i).getCategory());
            // A copy of the loop counter, since the lambda can only capture an effectively final
            // variable.
            int index = i;
            tab.getRoot().setOnClickListener(v -> choose(index));
            tabs.add(tab);
        }
        // Repaints so the rebuilt tabs get their colours and the bill rows match the possibly
        // reset index.
        refreshView();
    }

    private void choose(int index) {
        chosen = index;
        refreshView();
    }

    /** Marks the chosen tab and lists its category's bills. */
    @Override
    public void refreshView() {
        // The chosen tab gets red text on the chosen background; all others get normal text on
        // white.
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i).getRoot();
            tab.setTextColor(ContextCompat.getColor(this, i == chosen ? R.color.finance_red : R.color.finance_text));
            tab.setBackgroundResource(i == chosen ? R.color.finance_bills_tab_chosen_bg : android.R.color.white);
        }
        billRows.removeAllViews();
        // Checking isEmpty first means get(chosen) is never reached on an empty list; a category
        // with null bills shows no rows.
        if (categories.isEmpty() || categories.get(chosen).getBills() == null) return;
        for (WhiteBillEntity.BillBean bill : categories.get(chosen).getBills()) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_finance_bill_row, billRows, false);
            ((TextView) row.findViewById(R.id.finance_bill_title)).setText(bill.getTitle());
            ((TextView) row.findViewById(R.id.finance_bill_info)).setText(bill.getDate());
            ((TextView) row.findViewById(R.id.finance_bill_amount)).setText("¥" + bill.getAmount());
            billRows.addView(row);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base class tears the activity down.
        presenter.onDestroy();
        super.onDestroy();
    }
}
