/*
 * Holds one bill from the member's full bill list as five string fields with plain getters and
 * setters. Amount and date are kept as text, so any formatting or arithmetic is left to the code
 * that reads them.
 */
package com.ch999.finance.data;

/** One of the member's bills in the full list; its code opens the bill's detail. */
public class AllBillEntity {
    private String code;
    private String title;
    private String date;
    private String amount;
    /**
     * The status is free text; no fixed set of values is enforced here.
     */
    private String status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
