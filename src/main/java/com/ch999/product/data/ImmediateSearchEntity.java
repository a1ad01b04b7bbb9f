package com.ch999.product.data;

/** A suggestion shown while typing; without a link it opens the result list for its name and product id. */
public class ImmediateSearchEntity {
    private String name;
    private String productId;
    private String link;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
}
