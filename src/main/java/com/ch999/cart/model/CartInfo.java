/*
 * Holds three Strings, cartId, cartGroupType and basketIds, with plain accessors and no parsing or
 * validation.
 */
package com.ch999.cart.model;

public class CartInfo {
    private String cartId;
    private String cartGroupType;
    private String basketIds;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getCartGroupType() {
        return cartGroupType;
    }

    public void setCartGroupType(String cartGroupType) {
        this.cartGroupType = cartGroupType;
    }

    public String getBasketIds() {
        return basketIds;
    }

    public void setBasketIds(String basketIds) {
        this.basketIds = basketIds;
    }

    /**
     * Leaves all three fields null. It must stay, because declaring the three-argument constructor
     * removes Java's implicit no-argument one.
     */
    public CartInfo() {}

    /**
     * Stores the arguments in the order cartId, cartGroupType, basketIds; since all three are
     * Strings, swapping two compiles silently.
     */
    public CartInfo(String cartId, String cartGroupType, String basketIds) { this.cartId = cartId; this.cartGroupType = cartGroupType; this.basketIds = basketIds; }
}
