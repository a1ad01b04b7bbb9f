package com.ch999.user.model;

import java.util.List;

/** Phone recharge face values for a number ("recharge/getRechargeList/v1"). */
public class RechargeListEntity {
    private List<RechargeListBean> rechargeList;

    public List<RechargeListBean> getRechargeList() {
        return rechargeList;
    }

    public void setRechargeList(List<RechargeListBean> rechargeList) {
        this.rechargeList = rechargeList;
    }

    /** label is the face value, value the selling price; select marks the chosen one. */
    public static class RechargeListBean {
        private String label;
        private String value;
        private boolean select;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
