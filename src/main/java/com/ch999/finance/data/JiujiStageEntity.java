/*
 * Plain holder for a member's instalment summary: a total and a list of per-purchase plans, each a
 * nested bean with title, amount per period, paid and total period counts, and a status. It has
 * only getters and setters; nothing is checked or computed.
 */
package com.ch999.finance.data;

import java.io.Serializable;
import java.util.List;

/** The member's instalments: the amount still to pay and one plan per instalment purchase. */
public class JiujiStageEntity implements Serializable {
    private String total;
    /**
     * Null until set. The outer class and the nested bean are both Serializable, so the whole
     * summary serializes as long as the list set here is itself serializable.
     */
    private List<StageBean> stages;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<StageBean> getStages() {
        return stages;
    }

    public void setStages(List<StageBean> stages) {
        this.stages = stages;
    }

    /** One instalment plan: the purchase, its amount per period, periods paid of all, and state. */
    public static class StageBean implements Serializable {
        private String title;
        private String amount;
        /**
         * paid and periods are plain ints with no check, so a paid count above periods, or a
         * negative count, is stored as given.
         */
        private int paid;
        private int periods;
        private String status;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getPaid() {
            return paid;
        }

        public void setPaid(int paid) {
            this.paid = paid;
        }

        public int getPeriods() {
            return periods;
        }

        public void setPeriods(int periods) {
            this.periods = periods;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
