/*
 * Bean for the limited-time offer. LivePlayerActivity shows it as one line and keeps it for its
 * claim button.
 */
package com.ch999.live.bean;

/** The limited-time coupon on offer in a live room. */
public class LiveLimitCouponBean {
    /**
     * The code sent by the claim request.
     */
    private String ruleCode;
    private String name;
    private String price;
    /**
     * Shown as the number of coupons left.
     */
    private int remain;

    public String getRuleCode() { return ruleCode; }
    public void setRuleCode(String ruleCode) { this.ruleCode = ruleCode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public int getRemain() { return remain; }
    public void setRemain(int remain) { this.remain = remain; }
}
