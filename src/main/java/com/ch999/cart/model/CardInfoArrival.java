/*
 * Holds a cart's id, its total price as text and its list of baskets. The baskets list is returned
 * as stored and is null until set.
 */
package com.ch999.cart.model;

import java.util.List;

public class CardInfoArrival {
    private String cartId;
    private String totalPrice;
    private List<BasketsBean> baskets;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<BasketsBean> getBaskets() {
        return baskets;
    }

    public void setBaskets(List<BasketsBean> baskets) {
        this.baskets = baskets;
    }
}
