package com.ch999.product.data;

/** Result of asking to be reminded of a deposit sale. */
public class DepositRemindBean {
    private String message;

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
