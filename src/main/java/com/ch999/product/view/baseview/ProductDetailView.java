package com.ch999.product.view.baseview;

import android.widget.TextView;

import com.ch999.commonModel.ProvinceData;
import com.ch999.product.common.BaseView;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductDetailDetailEntity;
import com.ch999.product.data.ProductLiveAddress;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.data.PromotionCouponBean;
import com.ch999.product.presenter.ProductDetailPresenter;

import java.util.List;

/**
 * View contract for the product detail screen, driven by ProductDetailPresenter. It covers detail,
 * city, static, spec, no-cache, coupon and address results.
 */
public interface ProductDetailView extends BaseView<ProductDetailPresenter> {
    void showProductDetail(ProductDetailDetailEntity entity);
    void showCityDetail(ProCityDetailEntity entity, boolean success);
    void hideLoading();
    void showGuessYouLike(ProCityDetailEntity.GuessYouLike data);
    void showDetailError(String message);
    void showStaticDetail(DetailStaticEntity entity, boolean isSuccess);
    void showSpec(ProductSpecEntity data);
    void showDetailData(Object obj);
    void showProvinceList(TextView textView, int onWay, List<ProvinceData> list);
    /**
     * These Boolean parameters are boxed, unlike the boolean flags elsewhere, so implementations
     * must allow null before unboxing.
     */
    void showNoCacheDetail(DetailNoCacheEntity entity, Boolean isSuccess);
    void showAddToast(boolean success, String msg);
    void hideProgress();
    void showAddressResult(boolean success, String msg);
    void showNoCacheUpdate(Boolean success, DetailNoCacheEntity entity);
    void showMessage(String msg);
    void showNoCacheRefresh(Boolean success, DetailNoCacheEntity entity);
    void showFailure(String msg);
    void showLiveAddress(ProductLiveAddress data);
    void showPromotion(boolean success, Object msg);
    void showCoupons(boolean success, List<PromotionCouponBean> list);
    void showWarning(String message);
    void showResult(boolean success, String msg, String code, int type);
    void dismissDialog();
}
