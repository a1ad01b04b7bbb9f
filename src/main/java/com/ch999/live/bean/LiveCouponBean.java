/*
 * Bean for one live-room coupon. LivePlayerActivity lists name and price and collects the ruleCode
 * values.
 */
package com.ch999.live.bean;

/** A coupon handed out in a live room. */
public class LiveCouponBean {
    /**
     * Joined with commas across all coupons, so codes A and B give A,B, to request the
     * limited-time offer.
     */
    private String ruleCode;
    private String name;
    private String limitPrice;
    private String price;

    public String getRuleCode() { return ruleCode; }
    public void setRuleCode(String ruleCode) { this.ruleCode = ruleCode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLimitPrice() { return limitPrice; }
    public void setLimitPrice(String limitPrice) { this.limitPrice = limitPrice; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
}
