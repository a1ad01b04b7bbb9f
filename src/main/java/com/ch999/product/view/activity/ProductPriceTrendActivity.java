package com.ch999.product.view.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.product.R;
import com.ch999.product.data.ProductPriceTrendEntity;
import com.ch999.product.databinding.ActivityProductPriceTrendBinding;
import com.ch999.product.presenter.ProductPriceTrendPresenter;
import com.ch999.product.view.baseview.ResultCallback;

import java.util.ArrayList;

/**
 * A product's price trend, drawn by MyTrendView. Opened from the product detail with the String extras
 * {@link #EXTRA_PPID} (the product whose trend is loaded) and {@link #EXTRA_NAME} (shown above the chart).
 */
public class ProductPriceTrendActivity extends JiujiBaseActivity implements ResultCallback {
    public static final String EXTRA_PPID = "ppid";
    public static final String EXTRA_NAME = "productName";
    private static final int REQUEST_TREND = 1;
    private ActivityProductPriceTrendBinding binding;
    private ProductPriceTrendPresenter presenter;
    private String ppid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProductPriceTrendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUp();
        loadData();
    }

    @Override
    public void setUp() {
        ppid = getIntent().getStringExtra(EXTRA_PPID);
        binding.topTittle.setText(R.string.product_price_trend_title);
        binding.tvProductName.setText(getIntent().getStringExtra(EXTRA_NAME));
        binding.topBackImg.setOnClickListener(v -> finish());
        presenter = new ProductPriceTrendPresenter(this, this);
    }

    @Override
    public void loadData() {
        binding.loadingLayout.showLoading();
        presenter.loadPriceTrend(REQUEST_TREND, ppid);
    }

    @Override
    public void onSuccess(int code, Object obj) {
        ProductPriceTrendEntity entity = (ProductPriceTrendEntity) obj;
        // MyTrendView draws its no-data grid for an empty list.
        binding.myTrendView.setData(entity.getPriceTrends() != null ? entity.getPriceTrends() : new ArrayList<>());
        binding.myTrendView.setVisibility(View.VISIBLE);
        binding.loadingLayout.setDisplayViewLayer(4);
    }

    @Override
    public void onFailure(int code, String msg) {
        // the chart's own sample points are not the product's: only the message shows
        binding.myTrendView.setVisibility(View.INVISIBLE);
        binding.loadingLayout.showMessage(0, msg, "", Gravity.CENTER);
    }
}
