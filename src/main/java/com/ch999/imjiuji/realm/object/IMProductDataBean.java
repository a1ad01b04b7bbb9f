package com.ch999.imjiuji.realm.object;

import io.realm.RealmObject;

/** Product card data of the IM chat, cached by ppid. */
public class IMProductDataBean extends RealmObject {
    private String ppid;
    private String uqId;
    private String image;
    private String productName;
    private String color;
    private double price;
    private int productType;
    private String link;

    public IMProductDataBean() {
    }

    /** A product chosen from the browsing history, to be sent as a card. */
    public IMProductDataBean(String image, String productName, String color, double price, String uqId, int productType, String link) {
        this.image = image;
        this.productName = productName;
        this.color = color;
        this.price = price;
        this.uqId = uqId;
        this.productType = productType;
        this.link = link;
    }

    public String getProductName() {
        return productName;
    }

    public double getPrice() {
        return price;
    }

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getUqId() {
        return uqId;
    }

    public void setUqId(String uqId) {
        this.uqId = uqId;
    }
}
