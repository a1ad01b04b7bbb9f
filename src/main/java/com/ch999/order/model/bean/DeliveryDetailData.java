/*
 * Holds one delivery answer: three text fields and a list of LogBean steps, each a time and a
 * content string. Getters and setters pass values straight through, so nothing is parsed or sorted
 * here and the steps keep the order they were set in. LogBean is also the step type of WuliuLogs,
 * so a change to it affects both traces. Both classes are Serializable so the whole answer can be
 * written together.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;
import java.util.List;

/** An order's delivery (OrderManageApi.getDeliveryDetail): its state, the carrier and parcel number, and the trace, newest first. */
public class DeliveryDetailData implements Serializable {
    private String state;
    private String company;
    private String number;
    /**
     * Null when no steps were set; the list is stored by reference, not copied.
     */
    private List<LogBean> logs;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<LogBean> getLogs() {
        return logs;
    }

    public void setLogs(List<LogBean> logs) {
        this.logs = logs;
    }

    /** One step of the trace: when and what happened. */
    public static class LogBean implements Serializable {
        /**
         * Kept as text and never parsed, so its format is whatever the sender used.
         */
        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
