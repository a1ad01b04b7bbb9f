package com.ch999.cart.model;

/**
 * The confirm-order form as submitted: public fields that the screen fills and OrderApi sends
 * as form parameters of the same names.
 */
public class CommitOrderEntity {
    public String id;
    public String type;
    public String distribution;
    public String address;
    public String store;
    public int pay;
    public int splitOrder;
    public String appointArriveTime;
    public String appointToShopTime;
    public String appointToShopPhone;
    public String appointToShopName;
    public String backup;
    public String coupon;
    public int integral;
    public int integralUse;
    public String jiujiCorn;
    public String balance;
    public String verify;
    public String stockPosition;
    public String payPwd;
    public String ch999_id;
    public boolean selectFastSend;
    public String actualFee;
    public boolean selectRecover;
    public boolean useMemberInterest;

    /** Whether the pick-up phone is a mainland mobile number: 11 digits starting with 1. */
    public boolean isPhoneNum() {
        return appointToShopPhone != null && appointToShopPhone.matches("1\\d{10}");
    }
}
