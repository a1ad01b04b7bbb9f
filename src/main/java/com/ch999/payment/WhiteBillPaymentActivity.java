/*
 * Reads the order number, type, price and pay method from the launching intent, shows the price,
 * and builds one tappable row for each instalment stage of the method. Tapping a row stores its
 * stage as the choice and redraws every row so that only the tapped one is checked and tinted. The
 * submit button sends an instalment payment request built from the method id, the price, the order
 * number and the chosen period count. On success it opens the pay success screen and closes; on
 * failure it shows the returned message.
 */
package com.ch999.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.payment.databinding.ItemWhiteBillPriceDialogListBinding;
import com.ch999.payment.model.PaymentApi;
import com.ch999.payment.model.bean.PaymentDetailData;
import com.gardevex.mylib.http.iface.DataResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The white bill's instalments (route whiteBillPay, opened by the pay counter with the extras "orderNo", "type",
 * "price" and the chosen pay method "method"): one row per number of periods with each period's amount and fee; one
 * chosen, the order is paid in instalments and the pay success page opens.
 */
public class WhiteBillPaymentActivity extends BaseActivity {
    private final PaymentApi api = new PaymentApi();
    /**
     * Every row that refreshView inflated, kept so that choose can reset all rows except the
     * tapped one.
     */
    private final List<ItemWhiteBillPriceDialogListBinding> rows = new ArrayList<>();
    private String orderNo;
    private int type;
    private double price;
    private PaymentDetailData.PayMethodBean method;
    /**
     * Stays null until a row is tapped, and pay refuses to send while it is null.
     */
    private PaymentDetailData.StageBean chosen;
    private LinearLayout stageList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_bill_payment);
        // Missing extras fall back to null, 0 and 0.0; a null method leaves the list empty because
        // of the guard in refreshView.
        orderNo = getIntent().getStringExtra("orderNo");
        type = getIntent().getIntExtra("type", 0);
        price = getIntent().getDoubleExtra("price", 0);
        method = (PaymentDetailData.PayMethodBean) getIntent().getSerializableExtra("method");
        // The order matters: stageList has to be found before refreshView adds rows to it, and
        // setUp reads the price that was just taken from the intent.
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void findViewById() {
        stageList = findViewById(R.id.white_bill_stages);
    }

    @Override
    public void setUp() {
        ((TextView) findViewById(R.id.white_bill_price)).setText(PayMentActivity.price(price));
        findViewById(R.id.white_bill_submit).setOnClickListener(v -> pay());
    }

    @Override
    public void refreshView() {
        // With no method or no stages, no rows are built, so pay can never get past its chosen
        // check.
        if (method == null || method.getStages() == null) return;
        for (PaymentDetailData.StageBean stage : method.getStages()) {
            // The row is inflated against the list but not attached, so its root gets the list's
            // layout params; the margin cast below relies on that, and addView attaches the row.
            ItemWhiteBillPriceDialogListBinding row = ItemWhiteBillPriceDialogListBinding.inflate(LayoutInflater.from(this), stageList, false);
            // The strings are shown as they arrive: with price "100.00" and num 3 the row reads
            // ¥100.00 × 3期.
            row.stagePrice.setText("¥" + stage.getPrice() + " × " + stage.getNum() + "期");
            row.stageInfo.setText("手续费 ¥" + stage.getFee() + "/期");
            // Each listener captures its own stage and binding, so the tap knows which row to
            // mark.
            row.getRoot().setOnClickListener(v -> choose(stage, row));
            ((ViewGroup.MarginLayoutParams) row.getRoot().getLayoutParams()).bottomMargin = 1;
            stageList.addView(row.getRoot());
            rows.add(row);
        }
    }

    private void choose(PaymentDetailData.StageBean stage, ItemWhiteBillPriceDialogListBinding row) {
        chosen = stage;
        for (ItemWhiteBillPriceDialogListBinding r : rows) {
            // The comparison is by reference, so only the tapped binding is checked and tinted,
            // and every other row goes back to white.
            r.stageCheckbox.setChecked(r == row);
            r.getRoot().setBackgroundResource(r == row ? R.color.pay_chosen_bg : android.R.color.white);
        }
    }

    private void pay() {
        if (chosen == null) {
            ToastUtils2.showMessage(this, "请选择分期期数");
            return;
        }
        // The id and the price are sent as strings, the fourth argument is the fixed "1", and the
        // last argument is the chosen period count.
        api.requestInstallmentPayment(this, false, String.valueOf(method.getId()), String.valueOf(price), orderNo, "1",
                String.valueOf(chosen.getNum()), new DataResponse() {
                    @Override
                    public void onSucc(Object response) {
                        // The success page gets a label made of the method's name, a space and the
                        // count, e.g. a name with 6 periods becomes "<name> 6期".
                        startActivity(PayMentActivity.paySuccess(WhiteBillPaymentActivity.this, orderNo, type, price,
                                method.getName() + " " + chosen.getNum() + "期"));
                        // Removes this screen, so going back from the success page does not land
                        // on the instalment choice again.
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils2.showMessage(WhiteBillPaymentActivity.this, msg);
                    }
                });
    }
}
