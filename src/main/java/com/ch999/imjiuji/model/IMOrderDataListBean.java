package com.ch999.imjiuji.model;

import java.util.List;

/** Order cards of the IM chat asked for by ids: each order's id and title. */
public class IMOrderDataListBean {
    private List<OrderDataBean> list;

    public List<OrderDataBean> getList() { return list; }

    public static class OrderDataBean {
        private String orderId;
        private String title;

        public String getOrderId() { return orderId; }
        public String getTitle() { return title; }
    }
}
