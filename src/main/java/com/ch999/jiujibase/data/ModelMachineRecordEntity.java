/*
 * Groups one day's display-time records: date names the day, and recordBeans holds one RecordBean
 * per product and store pair. toString on both classes prints the fields in a brace form, nesting
 * each record's text inside the day's.
 */
package com.ch999.jiujibase.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One day's demo machine (演示机) display times: per product (ppid) and store, the milliseconds
 * the show page was visible.
 */
public class ModelMachineRecordEntity {
    /** yyyy-MM-dd */
    private String date;
    /**
     * The list starts empty, so getRecordBeans returns null only after setRecordBeans has been
     * given null, and callers can add to the list directly.
     */
    private List<RecordBean> recordBeans = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<RecordBean> getRecordBeans() {
        return recordBeans;
    }

    public void setRecordBeans(List<RecordBean> recordBeans) {
        this.recordBeans = recordBeans;
    }

    @Override
    public String toString() {
        // List.toString adds the brackets and calls RecordBean.toString for each element; for
        // example, one record gives {date=D, records=[{ppid=P, shopid=S, duration=1500}]}.
        return "{date=" + date + ", records=" + recordBeans + "}";
    }

    public static class RecordBean {
        private String ppid;
        private String shopid;
        /** ms */
        private long duration;

        public String getPpid() {
            return ppid;
        }

        public void setPpid(String ppid) {
            this.ppid = ppid;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        @Override
        public String toString() {
            return "{ppid=" + ppid + ", shopid=" + shopid + ", duration=" + duration + "}";
        }
    }
}
