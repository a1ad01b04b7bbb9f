package com.ch999.product.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.product.R;

/**
 * The off-sale product screen (route goods/unsale): tells the user the product is no longer sold; the
 * toolbar's back closes it.
 */
public class ProductActivity extends JiujiBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_unsale);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle(getString(R.string.product_unsale_title));
        toolbar.setBackTitle(getString(R.string.product_repair_back));
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }
}
