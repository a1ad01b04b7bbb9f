/*
 * Serializable holder for the detail of one payment record: six string fields with getters and
 * setters and no logic.
 */
package com.ch999.finance.data;

import java.io.Serializable;

/** The detail of one payment record: what was paid, amount, way, time and state. */
public class PaymentDetailEntity implements Serializable {
    /**
     * Every value, amount and time included, is a string kept exactly as set; no parsing or
     * formatting happens in this class, so null stays null.
     */
    private String platform;
    private String title;
    private String amount;
    private String payWay;
    private String time;
    /**
     * status is free text; nothing here limits it to a fixed set of states.
     */
    private String status;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
