/*
 * Holds an exchange-code list and a list of bottom links as plain mutable fields with getters and
 * setters and no logic of its own. It reuses RecommendCouponBean.BottomLinksBean for links and
 * MyCouponListBean's YouHuiMaColorBean for card styling, so changes to those types reach this one.
 * Both lists are null until set, and getters hand back the stored reference, so callers share it
 * and can mutate it.
 */
package com.ch999.user.model;

import java.util.List;

public class ExchangeCouponListBean {
    /**
     * 兑换码信息列表
     */
    private List<ExchangeCodeListBean> exchangeCodeList;

    /**
     * 底部的底部链接列表
     */
    private List<RecommendCouponBean.BottomLinksBean> bottomLink;

    /**
     * Returns null when no link list has been set, so callers must check before iterating.
     */
    public List<RecommendCouponBean.BottomLinksBean> getBottomLink() {
        return bottomLink;
    }

    public List<ExchangeCodeListBean> getExchangeCodeList() {
        return exchangeCodeList;
    }

    /**
     * Replaces the list reference; passing null clears it rather than emptying it.
     */
    public void setBottomLink(List<RecommendCouponBean.BottomLinksBean> bottomLink) {
        this.bottomLink = bottomLink;
    }

    public void setExchangeCodeList(List<ExchangeCodeListBean> exchangeCodeList) {
        this.exchangeCodeList = exchangeCodeList;
    }

    /**
     * One exchange code entry; every field is a String or a style object, so times are kept as
     * text and never parsed here.
     */
    public static class ExchangeCodeListBean{

        /**
         * "id": 兑换码主键id
         * "jpName": 兑换码名称
         * "startTime": 有效期开始时间
         * "endTime": 有效期结束时间
         * "validTime": 时间取值规则
         * "exchangeCode": 优惠券兑换码
         * "cardColor": 样式对象
         * "label": 兑换码标签文本
         * "labelBackColor": 兑换码标签背景颜色
         */
        private String id;
        private String jpName;
        private String startTime;
        private String endTime;
        private String validTime;
        private String exchangeCode;
        /**
         * Not among the keys in the comment above; like the others it stays null until setLink is
         * called.
         */
        private String link;
        /**
         * Typed as the coupon-list style object, so it carries the same five color strings used
         * for coupon cards.
         */
        private MyCouponListBean.ListBean.YouHuiMaColorBean cardColor;
        private String label;
        private String labelBackColor;

        public MyCouponListBean.ListBean.YouHuiMaColorBean getCardColor() {
            return cardColor;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getExchangeCode() {
            return exchangeCode;
        }

        public String getId() {
            return id;
        }

        public String getJpName() {
            return jpName;
        }

        public String getLabel() {
            return label;
        }

        public String getLabelBackColor() {
            return labelBackColor;
        }

        public String getLink() {
            return link;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getValidTime() {
            return validTime;
        }

        public void setCardColor(MyCouponListBean.ListBean.YouHuiMaColorBean cardColor) {
            this.cardColor = cardColor;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExchangeCode(String exchangeCode) {
            this.exchangeCode = exchangeCode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJpName(String jpName) {
            this.jpName = jpName;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLabelBackColor(String labelBackColor) {
            this.labelBackColor = labelBackColor;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }
    }

}
