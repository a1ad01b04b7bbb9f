/*
 * Holds the detail of one capital authorisation as six string fields with plain getters and
 * setters. It implements Serializable so it can travel whole as a Serializable extra. It repeats
 * the summary's number, purpose, amount, time and state and adds the account.
 */
package com.ch999.finance.data;

import java.io.Serializable;

/** One capital authorisation's detail: number, purpose, amount, account, time and state. */
public class CapitalDetailData implements Serializable {
    private String no;
    private String title;
    private String amount;
    /**
     * The account the authorisation concerns, kept as text exactly as received.
     */
    private String account;
    private String time;
    private String status;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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
