package com.ch999.payment.model.bean;

import java.io.Serializable;

/** Answer of PaymentApi.getHelpPayInfo (order/helpPay/v1): the pay-for-me request a friend opens, its amount and link. */
public class PayShowInfoBean implements Serializable {
    private String title;
    private double price;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
