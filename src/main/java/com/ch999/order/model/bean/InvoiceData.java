/*
 * Holds one electronic invoice row as plain read-write fields with no checks or logic. Every value
 * other than id stays the String it was set to, and since each field is an int or a String, Java
 * serialization can write the whole row.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;

/** One electronic invoice of getElectronicList/v1. */
public class InvoiceData implements Serializable {
    /**
     * id is a primitive int, so it reads 0 whenever it was never set rather than being null.
     */
    private int id;
    private String subId;
    private String title;
    private String money;
    private String invoiceDate;
    private String statusName;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getSubId() { return subId; }
    public void setSubId(String subId) { this.subId = subId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getInvoiceDate() { return invoiceDate; }
    public void setInvoiceDate(String invoiceDate) { this.invoiceDate = invoiceDate; }
    public String getStatusName() { return statusName; }
    public void setStatusName(String statusName) { this.statusName = statusName; }
}
