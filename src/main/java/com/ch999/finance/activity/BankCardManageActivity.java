package com.ch999.finance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.presenter.BankCardManagePresenter;
import com.gardevex.mylib.Routers.Router;

import app.baitiao.BankCardManageRequest;
import finance.contract.ApplyContract;

/**
 * A finance screen of the route table RouterMapping_finance ("bankCardManage", String extra "cardId"): the card's
 * status as title and subtitle, 申请开通 with the allinCode, 修改银行卡 (the bind form for this card), and the
 * unbind: a verification code sent to the phone, then checked.
 */
public class BankCardManageActivity extends BaseActivity implements ApplyContract.View2 {
    private ApplyContract.Presenter presenter;
    private TextView title;
    private TextView subtitle;
    private EditText allinCode;
    private EditText phone;
    private EditText code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_bankcard_manage);
        new BankCardManagePresenter(this, new BankCardManageRequest(getIntent().getStringExtra("cardId")));
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void findViewById() {
        title = findViewById(R.id.manage_title);
        subtitle = findViewById(R.id.manage_subtitle);
        allinCode = findViewById(R.id.manage_allin_code);
        phone = findViewById(R.id.manage_phone);
        code = findViewById(R.id.manage_code);
    }

    @Override
    public void setUp() {
        findViewById(R.id.manage_apply).setOnClickListener(v ->
                presenter.requestApply(this, title.getText().toString(), allinCode.getText().toString()));
        // No image code on this screen: the code goes to the phone with an empty one.
        findViewById(R.id.manage_send).setOnClickListener(v -> presenter.requestCancel(this, phone.getText().toString(), ""));
        // AppApi.checkVerifyCode takes the phone first, then the code typed.
        findViewById(R.id.manage_submit).setOnClickListener(v ->
                presenter.requestSubmit(this, phone.getText().toString(), code.getText().toString()));
        // 修改银行卡: the bind form for this card.
        findViewById(R.id.manage_update).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("cardId", getIntent().getStringExtra("cardId"));
            new Router.RouterBuilder().setUrl("bankCardBind").setBundle(bundle).setContext(this).start();
        });
    }

    @Override
    public void refreshView() {
        presenter.requestStatus(this, "bankCard");
    }

    @Override
    protected void onDestroy() {
        dialog.dismiss();
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setPresenter(ApplyContract.Presenter presenter) {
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
    public void showTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void showSubtitle(String subtitle) {
        this.subtitle.setText(subtitle);
    }

    @Override
    public void onSucc(Object data) {
        ToastUtils2.showMessage(this, getString(R.string.finance_bankcard_manage_sent));
    }

    @Override
    public void onFail(String msg) {
        ToastUtils2.showMessage(this, msg);
    }

    /** The code checked: the card is unbound, the form goes. */
    @Override
    public void showEmpty() {
        findViewById(R.id.manage_form).setVisibility(View.GONE);
        findViewById(R.id.manage_empty).setVisibility(View.VISIBLE);
    }
}
