package com.ch999.finance.data;

import java.io.Serializable;

/** A payment record of the white bill: what was paid, the amount and time; platform names its detail. */
public class PaymentRecordEntity implements Serializable {
    private String platform;
    private String title;
    private String amount;
    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
