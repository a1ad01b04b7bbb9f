/*
 * Plain holder for the outcome of a payment: state, trade number, amount, pay way and pay time,
 * all strings with getters and setters. Unlike most holders in this package it is not
 * Serializable, so it cannot travel as a Serializable value.
 */
package com.ch999.finance.data;

/** The result of a pay (or recharge): its state, trade number, amount, way and time. */
public class PaySuccessEntity {
    private String state;
    private String tradeNo;
    private String amount;
    private String payWay;
    private String payTime;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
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

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
