/*
 * Holds one white-bill consume record as five string fields with plain getters and setters. The
 * platform and storageId pair is carried so that the matching ConsumePaymentEntity can be
 * identified. It implements Serializable, so it can travel whole as a Serializable extra.
 */
package com.ch999.finance.data;

import java.io.Serializable;

/** A consume record of the white bill: the purchase, its amount and time; platform and storageId name its payment. */
public class ConsumeRecordEntity implements Serializable {
    private String platform;
    private String storageId;
    private String title;
    private String amount;
    /**
     * The time is kept as text, so any sorting or date maths needs parsing first.
     */
    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
