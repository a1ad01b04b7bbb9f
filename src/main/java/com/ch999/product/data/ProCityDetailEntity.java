package com.ch999.product.data;

/** Product detail for the chosen city (delivery, price), plus the guess-you-like list bean. */
public class ProCityDetailEntity {
    private String price;

    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }

    /** Recommended products ("guess you like") for a product. */
    public static class GuessYouLike {
        private String title;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
