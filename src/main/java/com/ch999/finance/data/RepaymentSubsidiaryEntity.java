/*
 * Plain holder for one line of a repayment breakdown: bill name, period, product name, principal,
 * interest and amount, all strings, with getters and setters and no logic.
 */
package com.ch999.finance.data;

/** One entry of a repayment's breakdown: the bill period it paid off, for which product, and the amounts. */
public class RepaymentSubsidiaryEntity {
    private String billName;
    /**
     * period is a String, not a number, so it is kept as received and never compared or counted
     * here.
     */
    private String period;
    private String productName;
    private String principal;
    private String interest;
    /**
     * amount is not derived from principal and interest; all three are set independently.
     */
    private String amount;

    public String getBillName() {
        return billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
