/*
 * Bean for a claim answer. LivePlayerActivity adds its message as a line of extra text.
 */
package com.ch999.live.bean;

/** The answer to claiming a limited-time coupon. */
public class LiveLimitCouponResultBean {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
