package com.ch999.order.model.bean;

import java.io.Serializable;

/** getDefaultInvoice/v2: the member's default title and the mobile and email invoices go to. */
public class InvoiceRiseDefaultData implements Serializable {
    private InvoiceRiseData title;
    private String mobile;
    private String email;

    public InvoiceRiseData getTitle() { return title; }
    public void setTitle(InvoiceRiseData title) { this.title = title; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
}
