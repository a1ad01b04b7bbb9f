/*
 * Pairs a total count with a list of record beans; every field in both types has a getter and a
 * setter, so either can be filled field by field or changed in place. Each record mixes product
 * values, display values such as status, color and alpha, and the chosen flag.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * A page of followed products or browsing history. visitStr groups history rows by visit day;
 * status with color is the product's state label; chosen is the local selection in edit mode.
 */
public class CollectionsOrHistoriesData {
    /**
     * Kept apart from records; nothing here ties it to records.size().
     */
    private int total;
    /**
     * Null until set, so a caller must check before iterating.
     */
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One product row; id and ppid are separate integers, both 0 when absent.
     */
    public static class RecordsBean {
        private int id;
        private int ppid;
        private int productType;
        private String productName;
        private String productColor;
        private String gleavelName;
        /**
         * The price stays text and is shown as sent; no arithmetic happens on it here.
         */
        private String price;
        /**
         * image and imagePath are two independent strings; neither is derived from the other here.
         */
        private String image;
        private String imagePath;
        private String link;
        private String visitStr;
        private String status;
        private String color;
        /**
         * A float that defaults to 0.0f when the source omits it.
         */
        private float alpha;
        /**
         * effective defaults to false and effectiveStatus to null; the two are set separately and
         * nothing here keeps them in step.
         */
        private boolean effective;
        private String effectiveStatus;
        /**
         * Starts false for every new record, so a freshly loaded page has nothing selected until
         * setChosen is called.
         */
        private boolean chosen;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPpid() {
            return ppid;
        }

        public void setPpid(int ppid) {
            this.ppid = ppid;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductColor() {
            return productColor;
        }

        public void setProductColor(String productColor) {
            this.productColor = productColor;
        }

        public String getGleavelName() {
            return gleavelName;
        }

        public void setGleavelName(String gleavelName) {
            this.gleavelName = gleavelName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getVisitStr() {
            return visitStr;
        }

        public void setVisitStr(String visitStr) {
            this.visitStr = visitStr;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public float getAlpha() {
            return alpha;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public boolean isEffective() {
            return effective;
        }

        public void setEffective(boolean effective) {
            this.effective = effective;
        }

        public String getEffectiveStatus() {
            return effectiveStatus;
        }

        public void setEffectiveStatus(String effectiveStatus) {
            this.effectiveStatus = effectiveStatus;
        }

        public boolean isChosen() {
            return chosen;
        }

        /**
         * Changes only this object; nothing is sent anywhere.
         */
        public void setChosen(boolean chosen) {
            this.chosen = chosen;
        }
    }
}
