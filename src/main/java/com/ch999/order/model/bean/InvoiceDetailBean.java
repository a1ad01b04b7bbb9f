/*
 * Carries one invoice application as plain read-write fields with no checks and no derived values.
 * kind and invoiceType are bare ints, so any value besides those named in the class comment passes
 * through unchanged, and callers must branch on them themselves.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;

/** getDetail/v1: one invoice application (kind 0 personal, 1 company; invoiceType 1 electronic, 2 paper). */
public class InvoiceDetailBean implements Serializable {
    private int id;
    private String subId;
    /**
     * Defaults to 0 when never set, so an unset kind reads the same as a personal title.
     */
    private int kind;
    private String title;
    /**
     * taxNumber is a free String; nothing here requires it for kind 1 or clears it for kind 0.
     */
    private String taxNumber;
    /**
     * Defaults to 0 when never set, a value that is neither electronic (1) nor paper (2).
     */
    private int invoiceType;
    private String content;
    /**
     * money stays text, so no rounding or parsing happens here, for example "12.50" is kept
     * exactly as given.
     */
    private String money;
    private String statusName;
    private String applyTime;
    private String mobile;
    private String email;
    private String address;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getSubId() { return subId; }
    public void setSubId(String subId) { this.subId = subId; }
    public int getKind() { return kind; }
    public void setKind(int kind) { this.kind = kind; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTaxNumber() { return taxNumber; }
    public void setTaxNumber(String taxNumber) { this.taxNumber = taxNumber; }
    public int getInvoiceType() { return invoiceType; }
    public void setInvoiceType(int invoiceType) { this.invoiceType = invoiceType; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getStatusName() { return statusName; }
    public void setStatusName(String statusName) { this.statusName = statusName; }
    public String getApplyTime() { return applyTime; }
    public void setApplyTime(String applyTime) { this.applyTime = applyTime; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
