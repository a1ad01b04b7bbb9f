/*
 * Holds the products of a special-sale page, each with a name, an image, current and original
 * prices as text, and a link.
 */
package com.ch999.product.data;

import java.util.ArrayList;
import java.util.List;

/** The special-sale page of the category screen: its products. */
public class SpecialSale {
    /**
     * Starts as an empty list, so getProducts is non-null unless setProducts is given null.
     */
    private List<Product> products = new ArrayList<>();

    public List<Product> getProducts() { return products; }
    public void setProducts(List<Product> products) { this.products = products; }

    public static class Product {
        private String name;
        private String image;
        /**
         * price and originalPrice are separate strings; nothing here compares them or checks that
         * one is lower.
         */
        private String price;
        private String originalPrice;
        private String link;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getOriginalPrice() { return originalPrice; }
        public void setOriginalPrice(String originalPrice) { this.originalPrice = originalPrice; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }
}
