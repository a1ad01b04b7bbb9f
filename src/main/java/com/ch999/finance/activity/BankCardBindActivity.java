package com.ch999.finance.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.data.UserBankData;
import com.ch999.finance.presenter.BankCardBindPresenter;

import app.baitiao.BankCardBindRequest;
import finance.contract.BankCardContract;

/**
 * A finance screen of the route table RouterMapping_finance ("bankCardBind"): the bind form. The member's name, id
 * number and the banks to choose load first; the card number, phone and a bank chosen, 提交 binds the card and
 * closes the form (the card list fetches the cards again when it shows). Opened with a "cardId" (修改银行卡), 提交
 * changes that card's number, phone and bank.
 */
public class BankCardBindActivity extends BaseActivity implements BankCardContract.View2 {
    private BankCardContract.Presenter presenter;
    private EditText userName;
    private EditText idNo;
    private EditText cardNo;
    private EditText phone;
    private RadioGroup banks;
    private String bankCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_bankcard_bind);
        new BankCardBindPresenter(this, new BankCardBindRequest(this));
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void findViewById() {
        userName = findViewById(R.id.bind_user_name);
        idNo = findViewById(R.id.bind_id_no);
        cardNo = findViewById(R.id.bind_card_no);
        phone = findViewById(R.id.bind_phone);
        banks = findViewById(R.id.bind_banks);
    }

    @Override
    public void setUp() {
        banks.setOnCheckedChangeListener((group, checkedId) -> bankCode = (String) group.findViewById(checkedId).getTag());
        String cardId = getIntent().getStringExtra("cardId");
        findViewById(R.id.bind_submit).setOnClickListener(v -> {
            if (cardId == null) {
                presenter.addBankCard(this, userName.getText().toString(), idNo.getText().toString(),
                        cardNo.getText().toString(), phone.getText().toString(), bankCode);
            } else {
                presenter.updateBankCard(this, cardId, cardNo.getText().toString(), phone.getText().toString(), bankCode);
            }
        });
    }

    @Override
    public void refreshView() {
        presenter.queryBankCards(this);
    }

    @Override
    protected void onDestroy() {
        dialog.dismiss();
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setPresenter(BankCardContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /** Left empty, as PayPasswordActivity leaves it: the presenters call hideLoading before a request and showLoading after. */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.showMessage(this, msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.showMessage(this, msg);
        finish();
    }

    @Override
    public void showSuccess(String result) {
        ToastUtils2.showMessage(this, getString(R.string.finance_bankcard_updated));
    }

    /** The member's name and id number into the form, one choice per bank. */
    @Override
    public void showBankCard(UserBankData data) {
        userName.setText(data.getUserName());
        idNo.setText(data.getIdNo());
        banks.removeAllViews();
        for (UserBankData.BankBean bank : data.getBanks()) {
            RadioButton choice = new RadioButton(this);
            choice.setId(android.view.View.generateViewId());
            choice.setText(bank.getBankName());
            choice.setTextSize(15);
            choice.setTag(bank.getBankCode());
            banks.addView(choice, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
