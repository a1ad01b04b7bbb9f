/*
 * Bean for a room's product list. LivePlayerActivity prints each product as its name and price,
 * one product per line.
 */
package com.ch999.live.bean;

import java.util.List;

/** The products shown in a live room, with the one being explained. */
public class LiveProductListBean {
    /**
     * Compared with each product's ppid. The matching product gets the explaining mark, becomes
     * the product for the want button, and enables that button.
     */
    private int explainingPpid;
    private List<LiveProductListBean.Product> list;

    public int getExplainingPpid() { return explainingPpid; }
    public void setExplainingPpid(int explainingPpid) { this.explainingPpid = explainingPpid; }
    public List<LiveProductListBean.Product> getList() { return list; }
    public void setList(List<LiveProductListBean.Product> list) { this.list = list; }

    /** One product of the live room. */
    public static class Product {
        private int ppid;
        private String name;
        /**
         * Kept as text and shown after the ¥ sign as received.
         */
        private String price;

        public int getPpid() { return ppid; }
        public void setPpid(int ppid) { this.ppid = ppid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
    }
}
