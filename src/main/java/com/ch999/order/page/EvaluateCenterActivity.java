package com.ch999.order.page;

import android.os.Bundle;

import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.order.R;
import com.ch999.order.fragment.MyOrderFragment;

/**
 * The evaluate center: the member's orders in MyOrderFragment's evaluate mode (the evaluate_center request), whose
 * answer's tabs switch between the orders to evaluate and the evaluated ones; a row's 评价 button opens the evaluation.
 */
public class EvaluateCenterActivity extends JiujiBaseActivity {
    private MDToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_center);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
    }

    @Override
    public void setUp() {
        toolbar.setMainTitle(getString(R.string.order_evaluate_center));
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        if (getSupportFragmentManager().findFragmentById(R.id.evaluate_center_content) == null) {
            Bundle args = new Bundle();
            args.putInt("orderType", 0);
            args.putBoolean("isEvaluate", true);
            MyOrderFragment fragment = new MyOrderFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.evaluate_center_content, fragment).commit();
        }
    }
}
