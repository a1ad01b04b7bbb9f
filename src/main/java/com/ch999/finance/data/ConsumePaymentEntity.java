/*
 * Holds the payment behind one consume record as eight string fields with plain getters and
 * setters. Its platform and storageId pair matches the one on ConsumeRecordEntity, which is how a
 * record points to its payment. It implements Serializable, so it can be passed whole as a
 * Serializable extra.
 */
package com.ch999.finance.data;

import java.io.Serializable;

/** The payment of one consume record: the purchase, amount, periods, way and state. */
public class ConsumePaymentEntity implements Serializable {
    private String platform;
    private String storageId;
    private String title;
    private String amount;
    /**
     * The number of periods is text, not an int, so any arithmetic on it needs parsing first.
     */
    private String periods;
    private String payWay;
    private String time;
    /**
     * The state is free text with no fixed set of values in this class.
     */
    private String status;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getStorageId() {
        return storageId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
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

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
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
