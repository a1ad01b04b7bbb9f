/*
 * Carries a list of service-code entries and a list of bottom links. The link type and the card
 * colour type are nested classes of RecommendCouponBean and MyCouponListBean, so changing those
 * classes changes this shape too. Getters and setters pass the lists through by reference, and
 * nothing is validated.
 */
package com.ch999.user.model;

import java.util.List;

public class ServiceCouponBean {
    private List<ServiceCodeListBean> serviceCodeList;
    private List<RecommendCouponBean.BottomLinksBean> bottomLink;

    public List<RecommendCouponBean.BottomLinksBean> getBottomLink() {
        return bottomLink;
    }

    public List<ServiceCodeListBean> getServiceCodeList() {
        return serviceCodeList;
    }

    public void setBottomLink(List<RecommendCouponBean.BottomLinksBean> bottomLink) {
        this.bottomLink = bottomLink;
    }

    public void setServiceCodeList(List<ServiceCodeListBean> serviceCodeList) {
        this.serviceCodeList = serviceCodeList;
    }

    /**
     * One service-code entry; status is an int while statusName is separate text, and nothing here
     * derives one from the other, so status 0 with any statusName is kept as given.
     */
    public static class ServiceCodeListBean{
        private String code;
        private String name;
        private int status;
        /**
         * Kept as a String, so no date parsing or range check happens here.
         */
        private String validTime;
        private String statusName;
        private String des;
        private String label;
        private String labelBackColor;
        /**
         * Null until setCardColor; label and labelBackColor are plain strings beside it.
         */
        private MyCouponListBean.ListBean.YouHuiMaColorBean cardColor;

        public MyCouponListBean.ListBean.YouHuiMaColorBean getCardColor() {
            return cardColor;
        }

        public String getCode() {
            return code;
        }

        public String getDes() {
            return des;
        }

        public String getLabel() {
            return label;
        }

        public String getLabelBackColor() {
            return labelBackColor;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getValidTime() {
            return validTime;
        }

        public void setCardColor(MyCouponListBean.ListBean.YouHuiMaColorBean cardColor) {
            this.cardColor = cardColor;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLabelBackColor(String labelBackColor) {
            this.labelBackColor = labelBackColor;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }

    }
}
