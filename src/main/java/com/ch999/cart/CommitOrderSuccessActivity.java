package com.ch999.cart;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.cart.databinding.ActivityCartOrderPaySuccessBinding;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.jiujibase.config.RouterPaths;
import com.gardevex.mylib.Routers.Router;

/**
 * Shown after an order that is not paid online was submitted: it names the order from the
 * CommitOrderRequestEntity passed as extra "data"; the button closes the screen. An order paid online
 * (the pay counter passes it with onlinePay set, its "price" and "payType") shows the pay success page.
 */
public class CommitOrderSuccessActivity extends BaseActivity {
    private TextView orderNoText;
    private TextView doneButton;
    private CommitOrderRequestEntity requestEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_order_success);
        requestEntity = (CommitOrderRequestEntity) getIntent().getSerializableExtra("data");
        if (requestEntity != null && requestEntity.isOnlinePay()) {
            showPaid();
            return;
        }
        findViewById();
        setUp();
        refreshView();
    }

    /** An order paid online (the pay counter's success): its number, amount and pay method; 查看订单 opens its detail. */
    private void showPaid() {
        ActivityCartOrderPaySuccessBinding paid = ActivityCartOrderPaySuccessBinding.inflate(getLayoutInflater());
        setContentView(paid.getRoot());
        paid.topTitleText.setText("支付结果");
        paid.orderPayStateText.setText("支付成功");
        paid.orderPriceText.setText(String.format(java.util.Locale.ROOT, "¥%.2f", getIntent().getDoubleExtra("price", 0)));
        paid.orderNumText.setText("订单号：" + requestEntity.getOrder().getId());
        paid.payTypeText.setText("支付方式：" + getIntent().getStringExtra("payType"));
        paid.resultHintText.setText("我们将尽快为您处理订单");
        paid.leftButton.setText("查看订单");
        paid.rightButton.setText("完成");
        paid.backButton.setOnClickListener(v -> finish());
        paid.rightButton.setOnClickListener(v -> finish());
        paid.leftButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", requestEntity.getOrder().getId());
            new Router.RouterBuilder().setUrl(RouterPaths.orderDetailPath).setBundle(bundle).setContext(this).start();
            finish();
        });
    }

    @Override
    public void findViewById() {
        orderNoText = findViewById(R.id.tv_order_no);
        doneButton = findViewById(R.id.tv_done);
    }

    @Override
    public void setUp() {
        doneButton.setOnClickListener(v -> finish());
    }

    @Override
    public void refreshView() {
        if (requestEntity != null && requestEntity.getOrder() != null) {
            orderNoText.setText("订单号：" + requestEntity.getOrder().getId());
        }
    }
}
