package com.ch999.product.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.product.R;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductDetailDetailEntity;
import com.ch999.product.data.ProductLiveAddress;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.data.PromotionCouponBean;
import com.ch999.product.presenter.ProductDetailPresenter;
import com.ch999.product.view.baseview.ProductDetailView;

import java.util.List;

import product.api.ProductApiClient;

/**
 * 商品详情页: opened by route ("productDetail", product URLs with :ppid) with the String extras ppid and, from
 * UrlRouter, product_name / product_price / product_info shown until the detail requests answer.
 */
public class ProductDetailActivity extends JiujiBaseActivity implements ProductDetailView {
    private ProductDetailPresenter presenter;
    private String ppid;
    private TextView tvName, tvPrice, tvInfo, tvCartCount, tvMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity_product);
        findViewById();
        new ProductDetailPresenter(this, new ProductApiClient(this), this);
        setUp();
        loadData();
    }

    @Override
    public void findViewById() {
        tvName = findViewById(R.id.detail_name);
        tvPrice = findViewById(R.id.detail_price);
        tvInfo = findViewById(R.id.detail_info);
        tvCartCount = findViewById(R.id.detail_cart_count);
        tvMessage = findViewById(R.id.detail_message);
    }

    @Override
    public void setUp() {
        ppid = getIntent().getStringExtra("ppid");
        tvName.setText(getIntent().getStringExtra("product_name"));
        showPrice(getIntent().getStringExtra("product_price"));
        tvInfo.setText(getIntent().getStringExtra("product_info"));
    }

    @Override
    public void loadData() {
        if (TextUtils.isEmpty(ppid)) {
            return;
        }
        int cityId = BaseInfo.getInstance(context).getInfo().getCityId();
        presenter.loadDetailStatic(ppid, "");
        presenter.loadProductDetail(ppid, "", "");
        presenter.loadCityDetail(ppid, "", "", cityId, "");
        presenter.loadDetailWithLimit(ppid, cityId, "", "", "");
        presenter.loadCartCount(context);
    }

    private void showPrice(String price) {
        tvPrice.setText(TextUtils.isEmpty(price) ? "" : getString(R.string.detail_price_format, price));
    }

    private void showText(String msg) {
        if (isAlive()) tvMessage.setText(msg);
    }

    @Override
    public void setPresenter(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        if (isAlive()) dialog.show();
    }

    @Override
    public void hideLoading() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public void onProductDetailLoaded(ProductDetailDetailEntity entity) {
        if (entity != null && !TextUtils.isEmpty(entity.getTitle())) tvInfo.setText(entity.getTitle());
    }

    @Override
    public void onCityDetailLoaded(ProCityDetailEntity entity, boolean success) {
        if (entity != null && !TextUtils.isEmpty(entity.getPrice())) showPrice(entity.getPrice());
    }

    @Override
    public void onGuessYouLikeLoaded(ProCityDetailEntity.GuessYouLike data) {
    }

    @Override
    public void showDetailError(String message) {
        showText(message);
    }

    @Override
    public void onDetailStaticLoaded(DetailStaticEntity entity, boolean isSuccess) {
        if (entity != null && !TextUtils.isEmpty(entity.getName())) tvName.setText(entity.getName());
    }

    @Override
    public void onProductSpecLoaded(ProductSpecEntity data) {
    }

    @Override
    public void onCartLoaded(Object obj) {
        hideLoading();
    }

    @Override
    public void onProvincesLoaded(TextView textView, int onWay, List<ProvinceData> list) {
    }

    @Override
    public void onDetailInfoLoaded(DetailNoCacheEntity entity, Boolean isSuccess) {
    }

    @Override
    public void onAddCartResult(boolean success, String msg) {
        showText(msg);
    }

    @Override
    public void onDetailStaticFailed() {
    }

    @Override
    public void onRushResult(boolean success, String msg) {
        if (!success) showText(msg);
    }

    @Override
    public void onDetailNoCacheResult(Boolean success, DetailNoCacheEntity entity) {
    }

    @Override
    public void onCartCountLoaded(String msg) {
        tvCartCount.setText(getString(R.string.detail_cart_count, msg));
    }

    @Override
    public void onDetailNoCacheAltResult(Boolean success, DetailNoCacheEntity entity) {
    }

    @Override
    public void onLiveAddressFailed(String msg) {
    }

    @Override
    public void onLiveAddressLoaded(ProductLiveAddress data) {
    }

    @Override
    public void onRecommendationResult(boolean success, Object msg) {
    }

    @Override
    public void onPromotionCouponsResult(boolean success, List<PromotionCouponBean> list) {
    }

    @Override
    public void onProductSummaryFailed(String message) {
        showText(message);
    }

    @Override
    public void onProductSummaryLoaded(boolean success, String msg, String code, int type) {
    }

    @Override
    public void dismissDialog() {
        hideLoading();
    }
}
