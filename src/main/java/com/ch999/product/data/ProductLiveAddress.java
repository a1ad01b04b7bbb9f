package com.ch999.product.data;

/** Live-stream address of a product. */
public class ProductLiveAddress {
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
