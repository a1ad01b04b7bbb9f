package com.ch999.cart;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.cart.databinding.ActivityCartOrderPaySuccessBinding;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.presenter.ConfirmOrderContract;
import com.ch999.cart.presenter.ConfirmOrderPresenter;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.config.RouterPaths;
import com.gardevex.mylib.Routers.Router;

/**
 * Shown after an order that is not paid online was submitted: it names the order from the
 * CommitOrderRequestEntity passed as extra "data"; the button closes the screen. An order paid online
 * (the pay counter passes it with onlinePay set, its "price" and "payType") shows the pay success page with the
 * order's pay state as the backend gives it; 再来一单 puts the order's products back into the basket.
 */
public class CommitOrderSuccessActivity extends BaseActivity implements ConfirmOrderContract.PayStateView {
    private TextView orderNoText;
    private TextView doneButton;
    private CommitOrderRequestEntity requestEntity;
    private ActivityCartOrderPaySuccessBinding paid;
    private ConfirmOrderPresenter presenter;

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
        paid = ActivityCartOrderPaySuccessBinding.inflate(getLayoutInflater());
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
        presenter = new ConfirmOrderPresenter(null, this);
        presenter.setPayView(this);
        presenter.loadPayState(requestEntity.getOrder().getId(), String.valueOf(requestEntity.getOrder().getType()));
    }

    @Override
    public void showPayState(OrderPayStateEntity entity) {
        paid.orderPayStateText.setText(entity.getState());
        paid.resultHintText.setText(entity.getHint());
        if (entity.getProducts() == null || entity.getProducts().isEmpty()) return;
        paid.rightStringText.setText("再来一单");
        paid.rightStringText.setOnClickListener(v -> {
            for (OrderPayStateEntity.ProductBean product : entity.getProducts()) {
                presenter.loadCachedOrder(this, product.getPpid(), product.getCount());
            }
        });
    }

    @Override
    public void showCachedOrder(Object message, boolean isPay) {
        ToastUtils2.show(this, String.valueOf(message));
    }

    @Override
    public void showError(String error) {
        ToastUtils2.show(this, error);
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
