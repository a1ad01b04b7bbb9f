package com.ch999.finance.data;

import java.util.List;

/** The member's repayments (还款记录): the total repaid and one row per repayment. */
public class RepaymentsEntity {
    private String totalAmount;
    private List<RepaymentBean> list;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<RepaymentBean> getList() {
        return list;
    }

    public void setList(List<RepaymentBean> list) {
        this.list = list;
    }

    /** One repayment: its number and the store it was paid to (the keys of its detail), the amount and time. */
    public static class RepaymentBean {
        private String repayNo;
        private String shopId;
        private String shopName;
        private String amount;
        private String repayTime;

        public String getRepayNo() {
            return repayNo;
        }

        public void setRepayNo(String repayNo) {
            this.repayNo = repayNo;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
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

        public String getRepayTime() {
            return repayTime;
        }

        public void setRepayTime(String repayTime) {
            this.repayTime = repayTime;
        }
    }
}
