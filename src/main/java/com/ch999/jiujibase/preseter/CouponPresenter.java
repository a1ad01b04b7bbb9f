/*
 * Sends coupon requests through CouponApi and hands each answer to the CouponView. Both requests
 * report through the same showCoupons and showError, so the view cannot tell which request a reply
 * belongs to.
 */
package com.ch999.jiujibase.preseter;

import android.content.Context;

import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.request.CouponApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import okhttp3.Call;

public class CouponPresenter {
    private Context context;
    private CouponContract.CouponView view;
    private CouponApi couponApi;
    public CouponPresenter(Context context, CouponContract.CouponView view) {
        this.context = context;
        this.view = view;
        couponApi = new CouponApi();
    }

    /**
     * The parameters pass straight through; CouponDialog uses cardCode for the selected code and
     * tempCardCode for a typed one. The success payload is cast to CouponBean.
     */
    public void loadCoupons(String couponType, String bizId, String cardCode, String tempCardCode,String deliveryType, String areaCode ,String addressId,boolean useMemberInterest) {
        couponApi.queryCouponList(context, couponType,  bizId, cardCode,  tempCardCode, deliveryType, areaCode, addressId, useMemberInterest ,new JsonCallback<CouponBean>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception's localized message is passed on as the error text.
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String msg, int id) {
                view.showCoupons((CouponBean)data);
            }
        });
    }
    /**
     * All four values go straight to addOrSelectTmpCoupon, and the results and errors reach the
     * same view methods as loadCoupons.
     */
    public void addCoupon(String orderId, String newcode, String selectCode, boolean addFlag){
        couponApi.addOrSelectTmpCoupon(context, orderId, newcode, selectCode, addFlag, new JsonCallback<CouponBean>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String msg, int id) {
                view.showCoupons((CouponBean) data);
            }
        });
    }
}
