package com.ch999.product.data;

/** A special price of a listed product. */
public class SpaciaPriceEntity {
    private String ppid;
    private String price;

    public String getPpid() { return ppid; }
    public void setPpid(String ppid) { this.ppid = ppid; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
}
