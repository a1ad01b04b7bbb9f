/*
 * Shows a loan form whose type tabs are built in code from LOAN_TYPES, and submits the form
 * through the presenter. onCreate builds the presenter, binds the views, builds the tabs, marks
 * the chosen tab and asks for that type's loan detail. The order matters: the tabs exist only
 * after setUp, and the presenter field is filled only through setPresenter. loanType, starting at
 * "1", is the one piece of state that the tab listeners, refreshView and the submit listener all
 * share.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.presenter.BillPayPresenter;
import com.gardevex.baselib.http.HttpManager;

import app.baitiao.LoanRequest;
import finance.contract.LoanContract;

/**
 * The loan form (route billPay, the current bill's 借款/分期): the loan type, name, ID card and its validity, bank
 * card and amount, submitted; the chosen type's loan detail is asked for on open.
 */
public class BillPayActivity extends BaseActivity implements LoanContract.View2 {
    /** Each loan type's title and the loanType it sends. */
    static final String[][] LOAN_TYPES = {{"借款", "1"}, {"分期", "2"}};
    private LoanContract.Presenter presenter;
    private LinearLayout types;
    private EditText name;
    private EditText idCard;
    private EditText idValue;
    private EditText bankCard;
    private EditText amount;
    /**
     * Holds a tag value from LOAN_TYPES; "1" matches the first tab, so that tab is marked on open.
     */
    private String loanType = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_bill_pay);
        // The result of this expression is not kept here. Only setPresenter fills the field, so it
        // must have run by the time the loan detail is requested below.
        new BillPayPresenter(this, new LoanRequest());
        findViewById();
        setUp();
        refreshView();
        presenter.requestLoanDetail(this, loanType);
    }

    @Override
    public void findViewById() {
        types = findViewById(R.id.bill_pay_types);
        name = findViewById(R.id.bill_pay_name);
        idCard = findViewById(R.id.bill_pay_id_card);
        idValue = findViewById(R.id.bill_pay_id_value);
        bankCard = findViewById(R.id.bill_pay_bank_card);
        amount = findViewById(R.id.bill_pay_amount);
    }

    @Override
    public void setUp() {
        // One tab per row of LOAN_TYPES. Width 0 with weight 1 splits the strip evenly, so two
        // tabs get half each.
        for (String[] t : LOAN_TYPES) {
            TextView tab = new TextView(this);
            tab.setText(t[0]);
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            // The tag carries the loanType value, which the click listener and refreshView read
            // back, so each title stays paired with its value.
            tab.setTag(t[1]);
            tab.setOnClickListener(v -> {
                // A click only swaps loanType and re-marks the tabs. Nothing is requested; the new
                // type goes out with the next submit.
                loanType = (String) v.getTag();
                refreshView();
            });
            types.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Every field goes as typed, with no check here, so an empty field reaches the presenter
        // as an empty string.
        findViewById(R.id.bill_pay_submit).setOnClickListener(v -> presenter.requestLoan(this, loanType,
                name.getText().toString(), idCard.getText().toString(), idValue.getText().toString(),
                bankCard.getText().toString(), amount.getText().toString()));
    }

    /** The chosen loan type's tab marked. */
    @Override
    public void refreshView() {
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView tab = (TextView) types.getChildAt(i);
            // Compares strings: tag "2" with loanType "2" gives red text on the chosen background,
            // while every other tab gets plain text on white.
            boolean chosen = tab.getTag().equals(loanType);
            tab.setTextColor(ContextCompat.getColor(this, chosen ? R.color.finance_red : R.color.finance_text));
            tab.setBackgroundResource(chosen ? R.color.finance_billpay_chosen : android.R.color.white);
        }
    }

    @Override
    public void setPresenter(LoanContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /** Called as the loan is sent: the submit button waits. */
    @Override
    public void hideLoading() {
        findViewById(R.id.bill_pay_submit).setEnabled(false);
        dialog.show();
    }

    /** Called as the loan is answered: the submit button is back. */
    @Override
    public void showLoading() {
        dialog.dismiss();
        findViewById(R.id.bill_pay_submit).setEnabled(true);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.showMessage(this, message);
    }

    @Override
    public void showError(String message) {
        ToastUtils2.showMessage(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here as well, so the dialog does not stay up once the activity ends.
        dialog.dismiss();
        // Requests tagged with this activity are cancelled, and then the presenter is told the
        // view is gone.
        new HttpManager().cancelTag(this);
        presenter.onDestroy();
    }
}
