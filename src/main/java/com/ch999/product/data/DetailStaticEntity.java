package com.ch999.product.data;

/** Static (cacheable) product detail: the product name. */
public class DetailStaticEntity {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
