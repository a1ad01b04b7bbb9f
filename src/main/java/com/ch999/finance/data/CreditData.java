package com.ch999.finance.data;

import java.io.Serializable;

/** The member's white-bill credit as the white bill's page shows it: the limit, what is available and used, and the days of the month the bill is drawn up and due. */
public class CreditData implements Serializable {
    private double totalLimit;
    private double availableLimit;
    private double usedLimit;
    private int billDay;
    private int repaymentDay;

    public double getTotalLimit() {
        return totalLimit;
    }

    public void setTotalLimit(double totalLimit) {
        this.totalLimit = totalLimit;
    }

    public double getAvailableLimit() {
        return availableLimit;
    }

    public void setAvailableLimit(double availableLimit) {
        this.availableLimit = availableLimit;
    }

    public double getUsedLimit() {
        return usedLimit;
    }

    public void setUsedLimit(double usedLimit) {
        this.usedLimit = usedLimit;
    }

    public int getBillDay() {
        return billDay;
    }

    public void setBillDay(int billDay) {
        this.billDay = billDay;
    }

    public int getRepaymentDay() {
        return repaymentDay;
    }

    public void setRepaymentDay(int repaymentDay) {
        this.repaymentDay = repaymentDay;
    }
}
