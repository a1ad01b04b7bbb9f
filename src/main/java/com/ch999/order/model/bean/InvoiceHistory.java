/*
 * Wraps one page of the application list: the paging counters sit beside a list of RecordsBean
 * rows. The nested class is itself Serializable, because Java serialization writes the page
 * together with every row its list reaches.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;
import java.util.List;

/** getRecord/v1: one page (current, of pages; size 10) of the member's invoice applications. */
public class InvoiceHistory implements Serializable {
    /**
     * current, pages and total are stored exactly as set, and nothing checks that current is at
     * most pages. A caller deciding whether more pages exist must compare them itself, for example
     * current 2 with pages 3 leaves one page still to load.
     */
    private int current;
    private int pages;
    private int total;
    /**
     * Null, not an empty list, when never set, so readers must guard before iterating.
     */
    private List<RecordsBean> records;

    public int getCurrent() { return current; }
    public void setCurrent(int current) { this.current = current; }
    public int getPages() { return pages; }
    public void setPages(int pages) { this.pages = pages; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public List<RecordsBean> getRecords() { return records; }
    public void setRecords(List<RecordsBean> records) { this.records = records; }

    public static class RecordsBean implements Serializable {
        private int id;
        private String subId;
        private String title;
        private String money;
        private String statusName;
        private String applyTime;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getSubId() { return subId; }
        public void setSubId(String subId) { this.subId = subId; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getMoney() { return money; }
        public void setMoney(String money) { this.money = money; }
        public String getStatusName() { return statusName; }
        public void setStatusName(String statusName) { this.statusName = statusName; }
        public String getApplyTime() { return applyTime; }
        public void setApplyTime(String applyTime) { this.applyTime = applyTime; }
    }
}
