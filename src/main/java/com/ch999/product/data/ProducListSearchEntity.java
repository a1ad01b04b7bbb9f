package com.ch999.product.data;

import java.util.ArrayList;

/** One page of search results. */
public class ProducListSearchEntity {
    private ProductBean product;
    private boolean hasGift;

    /** True when the page holds no products. */
    public boolean isEmpty() {
        return product == null || product.getPorductList() == null || product.getPorductList().isEmpty();
    }

    public ProductBean getProduct() { return product; }
    public void setProduct(ProductBean product) { this.product = product; }
    public boolean isHasGift() { return hasGift; }
    public void setHasGift(boolean hasGift) { this.hasGift = hasGift; }

    public static class ProductBean {
        private ArrayList<PorductListEntity> porductList = new ArrayList<>();

        public ArrayList<PorductListEntity> getPorductList() { return porductList; }
        public void setPorductList(ArrayList<PorductListEntity> porductList) { this.porductList = porductList; }

        /** A listed product (its fields come with the result list screen). */
        public static class PorductListEntity {
        }
    }
}
