/*
 * Declares the callbacks the cart screen implements, plus default methods that map the presenter's
 * calls onto them one to one. Each default only forwards its arguments unchanged, and overriding
 * one in the screen replaces that forwarding.
 */
package com.ch999.cart.view;

import com.ch999.baseres.BaseView;
import com.ch999.cart.model.CartArrivalData;
import com.ch999.cart.model.CartCollectData;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.CartSetServiceData;
import com.ch999.jiujibase.data.AdBean;

import java.util.List;

/**
 * What CartPresenter reports to the cart screen. The presenter calls the show/update names; each
 * forwards to the on... callback that the screen implements.
 */
public interface CartView extends BaseView {
    void onRequestStart();

    void onRequestFinish();

    void onServiceSet(CartSetServiceData cartSetServiceData);

    void onActivePriceChanged();

    void onRecommend(CartListData.RecommendBean data);

    void onAds(List<AdBean> ad);

    void onSpecChanged(String errorMessage);

    /**
     * needScroll arrives unchanged from updateCart.
     */
    void onCartChanged(Object obj, boolean needScroll);

    void onGroupArrivalPrice(CartArrivalData cartArrivalData, CartListData.CartBean product);

    void onProductArrivalPrice(CartArrivalData cartArrivalData, CartListData.CartBean.ProductBean product);

    void onMessage(String msg);

    void onProductChanged(int ppid);

    void onRequestArrivalPrice();

    void onProductSpec(CartProductSpecData data, String sourceTag, boolean fromPage, int position);

    void onDeleted(String msg);

    void onCollected(CartCollectData data);

    /**
     * The group-level active price goes to onGroupArrivalPrice; addArrivalProduct is the
     * per-product counterpart.
     */
    default void addArrivalBean(CartArrivalData data, CartListData.CartBean cartBean) {
        onGroupArrivalPrice(data, cartBean);
    }

    default void addArrivalProduct(CartArrivalData data, CartListData.CartBean.ProductBean productBean) {
        onProductArrivalPrice(data, productBean);
    }

    /**
     * Carries no data; the screen receives only the signal through onActivePriceChanged.
     */
    default void refreshArrival() {
        onActivePriceChanged();
    }

    /** The cart came from the network: its active prices are asked for next. */
    default void refreshCart() {
        // Takes no arguments; the screen's onRequestArrivalPrice decides what to request.
        onRequestArrivalPrice();
    }

    default void updateCart(Object message, boolean needScroll) {
        onCartChanged(message, needScroll);
    }

    default void onSpecUpdated(String error) {
        onSpecChanged(error);
    }

    /**
     * The parameter names differ from onProductSpec's: basketId arrives as sourceTag, isChange as
     * fromPage and type as position.
     */
    default void showProductSpec(CartProductSpecData data, String basketId, boolean isChange, int type) {
        onProductSpec(data, basketId, isChange, type);
    }

    default void showRecommend(CartListData.RecommendBean data) {
        onRecommend(data);
    }

    default void showDeleteResult(String msg) {
        onDeleted(msg);
    }

    /**
     * Errors share onMessage with other messages, so the screen cannot tell them apart by
     * callback.
     */
    default void showError(String msg) {
        onMessage(msg);
    }

    default void showAds(List<AdBean> ads) {
        onAds(ads);
    }
}
