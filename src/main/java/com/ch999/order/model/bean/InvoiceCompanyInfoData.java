package com.ch999.order.model.bean;

import java.io.Serializable;

/** A company comanyInfo/v1 finds for the typed name: its name and tax number. */
public class InvoiceCompanyInfoData implements Serializable {
    private String name;
    private String creditCode;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCreditCode() { return creditCode; }
    public void setCreditCode(String creditCode) { this.creditCode = creditCode; }
}
