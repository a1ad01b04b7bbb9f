package com.ch999.product.data;

/** The gift offered for a search; only a price above 0 is shown. */
public class GiftEntity {
    private double price;

    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
}
