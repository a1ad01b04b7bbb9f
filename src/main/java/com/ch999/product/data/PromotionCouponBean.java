package com.ch999.product.data;

/** A promotion coupon offered on the product detail. */
public class PromotionCouponBean {
    private String title;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
