/*
 * Holds a basket's id and its price as display text. Both are strings and stay null until set.
 */
package com.ch999.cart.model;

public class BasketsBean {
    private String basketId;
    private String priceText;

    public String getBasketId() {
        return basketId;
    }

    public void setBasketId(String basketId) {
        this.basketId = basketId;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }
}
