package com.ch999.product.data;

/** Product detail introduction (title of the description part). */
public class ProductDetailDetailEntity {
    private String title;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
