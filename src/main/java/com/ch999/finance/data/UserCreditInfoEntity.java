package com.ch999.finance.data;

import java.io.Serializable;

/** The member's credit info on the credit application: who applies and the limit the member has now. */
public class UserCreditInfoEntity implements Serializable {
    private String realName;
    private String mobile;
    private double creditLimit;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(double creditLimit) {
        this.creditLimit = creditLimit;
    }
}
