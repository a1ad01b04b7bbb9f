/*
 * Screen callbacks that a ProductDetailPresenter calls once each product detail request finishes.
 * They cover the main detail, city data, static and no-cache detail, specs, cart, provinces, live
 * address, recommendations, coupons and summary. Many of them report a success flag next to the
 * payload, so an implementation must check the flag before it uses the data.
 */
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

public interface ProductDetailView extends BaseView<ProductDetailPresenter> {
    void onProductDetailLoaded(ProductDetailDetailEntity entity);
    void onCityDetailLoaded(ProCityDetailEntity entity, boolean success);
    /**
     * Called to remove the loading indicator once a request ends.
     */
    void hideLoading();
    void onGuessYouLikeLoaded(ProCityDetailEntity.GuessYouLike data);
    void showDetailError(String message);
    void onDetailStaticLoaded(DetailStaticEntity entity, boolean isSuccess);
    void onProductSpecLoaded(ProductSpecEntity data);
    void onCartLoaded(Object obj);
    /**
     * Receives the TextView the caller passed in, so the province list can be shown in that view.
     */
    void onProvincesLoaded(TextView textView, int onWay, List<ProvinceData> list);
    void onDetailInfoLoaded(DetailNoCacheEntity entity, Boolean isSuccess);
    void onAddCartResult(boolean success, String msg);
    void onDetailStaticFailed();
    void onRushResult(boolean success, String msg);
    /**
     * Several success flags use the boxed Boolean type and may be null, so unboxing them without a
     * check can throw.
     */
    void onDetailNoCacheResult(Boolean success, DetailNoCacheEntity entity);
    void onCartCountLoaded(String msg);
    void onDetailNoCacheAltResult(Boolean success, DetailNoCacheEntity entity);
    void onLiveAddressFailed(String msg);
    void onLiveAddressLoaded(ProductLiveAddress data);
    void onRecommendationResult(boolean success, Object msg);
    void onPromotionCouponsResult(boolean success, List<PromotionCouponBean> list);
    void onProductSummaryFailed(String message);
    /**
     * Besides the success flag, it carries the message, a status code and an int type for the
     * summary request.
     */
    void onProductSummaryLoaded(boolean success, String msg, String code, int type);
    void dismissDialog();
}
