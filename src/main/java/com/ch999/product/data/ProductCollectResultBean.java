package com.ch999.product.data;

/** Result of collecting (favouriting) products. */
public class ProductCollectResultBean {
    private String message;

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
