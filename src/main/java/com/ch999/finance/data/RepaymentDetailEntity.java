/*
 * Plain holder for one repayment's detail: nine string fields with getters and setters. It is not
 * Serializable, unlike the payment holders.
 */
package com.ch999.finance.data;

/** One repayment's detail: what was repaid (principal, interest, late fee), how, when, and its state. */
public class RepaymentDetailEntity {
    /**
     * repayNo is stored as given, with no format check.
     */
    private String repayNo;
    private String shopName;
    /**
     * amount, principal, interest and lateFee are separate strings, and nothing here ties them
     * together. For example, principal 100.00, interest 5.00 and late fee 0.00 do not force amount
     * to be 105.00.
     */
    private String amount;
    private String principal;
    private String interest;
    private String lateFee;
    private String payWay;
    private String repayTime;
    private String status;

    public String getRepayNo() {
        return repayNo;
    }

    public void setRepayNo(String repayNo) {
        this.repayNo = repayNo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getLateFee() {
        return lateFee;
    }

    public void setLateFee(String lateFee) {
        this.lateFee = lateFee;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getRepayTime() {
        return repayTime;
    }

    public void setRepayTime(String repayTime) {
        this.repayTime = repayTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
