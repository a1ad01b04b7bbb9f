/*
 * Lets the member get a code, pay the bill and change the card's phone; each button calls a
 * different presenter method with its own task constant. The presenter answers through
 * onPaySuccess or onPayFail with that constant, so all three flows share one pair of callbacks.
 * Only a successful PAY leaves the screen: it routes to payResult with the trade number and closes
 * this one. The phone field starts filled with the member's mobile.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.presenter.BillPaymentPresenter;
import com.ch999.jiujibase.data.BaseInfo;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.Routers.Router;

/**
 * The bill's payment (route billPayment, the current bill's 还款): a code sent to the phone, the bill paid with the
 * phone and code (the pay result opens with the trade number the server answers), and the bank card's phone changed.
 */
public class BillPaymentActivity extends BaseActivity implements BillPaymentPresenter.PaymentCallback {
    /**
     * Task constants passed to the presenter and handed back in the callbacks. They must stay
     * distinct so onPaySuccess can tell a payment from the other two flows.
     */
    static final int SEND_CODE = 1;
    static final int PAY = 2;
    static final int CHANGE_PHONE = 3;
    private BillPaymentPresenter presenter;
    private EditText phone;
    private EditText code;
    private EditText card;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_bill_payment);
        presenter = new BillPaymentPresenter(this, this);
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void findViewById() {
        phone = findViewById(R.id.bill_payment_phone);
        code = findViewById(R.id.bill_payment_code);
        card = findViewById(R.id.bill_payment_card);
    }

    @Override
    public void setUp() {
        // Only the phone goes with the code request; the code field is read later by the pay and
        // change-phone buttons.
        findViewById(R.id.bill_payment_send_code).setOnClickListener(v -> presenter.payByCode(SEND_CODE, phone.getText().toString()));
        findViewById(R.id.bill_payment_pay).setOnClickListener(v ->
                presenter.payByBalance(PAY, phone.getText().toString(), code.getText().toString()));
        findViewById(R.id.bill_payment_change_phone).setOnClickListener(v -> presenter.payByCard(CHANGE_PHONE,
                phone.getText().toString(), code.getText().toString(), card.getText().toString()));
    }

    /** The member's phone to start with. */
    @Override
    public void refreshView() {
        // Runs once, from onCreate after the views are bound, so a number the member types
        // afterwards is not overwritten.
        phone.setText(BaseInfo.getInstance(this).getInfo().getUserMobile());
    }

    @Override
    public void onPaySuccess(int type, String no) {
        if (type == PAY) {
            Bundle bundle = new Bundle();
            bundle.putString("tradeNo", no);
            bundle.putBoolean("recharge", false);
            new Router.RouterBuilder().setUrl("payResult").setBundle(bundle).setContext(this).start();
            // finish follows start, so going back from the result page does not return to this
            // form.
            finish();
        } else {
            // For SEND_CODE and CHANGE_PHONE, the second argument is shown as a message rather
            // than used as a trade number.
            ToastUtils2.showMessage(this, no);
        }
    }

    @Override
    public void onPayFail(int type, String error) {
        ToastUtils2.showMessage(this, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests tagged with this activity are cancelled once it is destroyed.
        new HttpManager().cancelTag(this);
    }
}
