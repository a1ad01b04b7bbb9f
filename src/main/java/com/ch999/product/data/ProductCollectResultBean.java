package com.ch999.product.data;

/** Result of collecting (favouriting) products. */
public class ProductCollectResultBean {
    private String message;

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }

    /** Whether the product is in the member's favourites after the request. */
    private boolean collected;

    public boolean isCollected() { return collected; }
    public void setCollected(boolean collected) { this.collected = collected; }
}
