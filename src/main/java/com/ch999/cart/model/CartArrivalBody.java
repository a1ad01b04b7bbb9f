/*
 * Wraps a list of CartInfo entries for the cart.
 */
package com.ch999.cart.model;

import java.util.ArrayList;
import java.util.List;

public class CartArrivalBody {
    /**
     * Starts as an empty list, so the getter gives null only after setCartList(null).
     */
    private List<CartInfo> cartList =new java.util.ArrayList<>();

    public List<CartInfo> getCartList() {
        return cartList;
    }

    public void setCartList(List<CartInfo> cartList) {
        this.cartList = cartList;
    }
}
