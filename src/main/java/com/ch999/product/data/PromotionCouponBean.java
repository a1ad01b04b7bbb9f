/*
 * Carries one coupon promotion for the product detail: a title, the promotion's id, numeric type,
 * tag and description, and its coupons. Each CouponListEntity holds its amounts and validity as
 * plain strings, with a nested TypeBean naming the kind. Nothing in these classes parses or checks
 * any value.
 */
package com.ch999.product.data;

import java.util.List;

/** A promotion coupon offered on the product detail. */
public class PromotionCouponBean {
    private String title;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    // ---- the coupons of a coupon promotion (the promotion dialog) ----
    private String promotionId;
    /**
     * Stays 0 until set.
     */
    private int promotionType;
    private String tag;
    private String description;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<CouponListEntity> couponList;

    public String getPromotionId() { return promotionId; }
    public void setPromotionId(String promotionId) { this.promotionId = promotionId; }
    public int getPromotionType() { return promotionType; }
    public void setPromotionType(int promotionType) { this.promotionType = promotionType; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public List<CouponListEntity> getCouponList() { return couponList; }
    public void setCouponList(List<CouponListEntity> couponList) { this.couponList = couponList; }

    /** A coupon: value and threshold, kind, limits, validity, whether the member has it, its code and limit link. */
    public static class CouponListEntity {
        private String code;
        /**
         * price and limitPrice are text, for example "50" and "500". Compared as text, "9" sorts
         * after "50", so parse them before comparing amounts.
         */
        private String price;
        private String limitPrice;
        /**
         * Null when no kind was set, so getType().getName() needs a null check.
         */
        private TypeBean type;
        /**
         * Each string is one limit entry, kept as given.
         */
        private List<String> limit;
        private String validTime;
        /**
         * False until set; the getter is isIsUserReceive, following the field name.
         */
        private boolean isUserReceive;
        private String limitUrl;

        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getLimitPrice() { return limitPrice; }
        public void setLimitPrice(String limitPrice) { this.limitPrice = limitPrice; }
        public TypeBean getType() { return type; }
        public void setType(TypeBean type) { this.type = type; }
        public List<String> getLimit() { return limit; }
        public void setLimit(List<String> limit) { this.limit = limit; }
        public String getValidTime() { return validTime; }
        public void setValidTime(String validTime) { this.validTime = validTime; }
        public boolean isIsUserReceive() { return isUserReceive; }
        public void setIsUserReceive(boolean isUserReceive) { this.isUserReceive = isUserReceive; }
        public String getLimitUrl() { return limitUrl; }
        public void setLimitUrl(String limitUrl) { this.limitUrl = limitUrl; }

        /** The coupon's kind, by name. */
        public static class TypeBean {
            private String name;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
        }
    }
}
