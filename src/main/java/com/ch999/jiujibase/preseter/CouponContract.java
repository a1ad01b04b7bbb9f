/*
 * Declares the view callbacks through which CouponPresenter returns coupon data or errors.
 */
package com.ch999.jiujibase.preseter;

import com.ch999.jiujibase.model.CouponBean;

public class CouponContract {

    public interface CouponView {
        void showError(String error);
        void showCoupons(CouponBean coupon);

    }
}
