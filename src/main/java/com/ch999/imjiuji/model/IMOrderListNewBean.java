package com.ch999.imjiuji.model;

import java.util.List;

/** Page of the user's orders in the chat's order list: each order's id, title and status. */
public class IMOrderListNewBean {
    private List<OrderBean> list;

    public List<OrderBean> getList() { return list; }

    public static class OrderBean {
        private int orderId;
        private String title;
        private String status;

        public int getOrderId() { return orderId; }
        public String getTitle() { return title; }
        public String getStatus() { return status; }
    }
}
