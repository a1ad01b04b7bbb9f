package com.ch999.cart;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.cart.model.CommitOrderRequestEntity;

/**
 * Shown after an order that is not paid online was submitted: it names the order from the
 * CommitOrderRequestEntity passed as extra "data"; the button closes the screen.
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
        findViewById();
        setUp();
        refreshView();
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
