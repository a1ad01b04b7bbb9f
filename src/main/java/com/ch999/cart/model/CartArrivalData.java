/*
 * Holds one list of CardInfoArrival items, null until setCartList is called.
 */
package com.ch999.cart.model;

import java.util.List;

public class CartArrivalData {
    private List<CardInfoArrival> cartList;

    public List<CardInfoArrival> getCartList() {
        return cartList;
    }

    public void setCartList(List<CardInfoArrival> cartList) {
        this.cartList = cartList;
    }
}
