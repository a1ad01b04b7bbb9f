/*
 * Holds an order reference (string id and int type), a detail URL string and an onlinePay flag as
 * plain serializable fields.
 */
package com.ch999.cart.model;

import java.io.Serializable;

public class CommitOrderRequestEntity implements java.io.Serializable {
    private OrderBean order;
    private String orderDetailUrl;
    private boolean onlinePay;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public String getOrderDetailUrl() {
        return orderDetailUrl;
    }

    public void setOrderDetailUrl(String orderDetailUrl) {
        this.orderDetailUrl = orderDetailUrl;
    }

    public boolean isOnlinePay() {
        return onlinePay;
    }

    public void setOnlinePay(boolean onlinePay) {
        this.onlinePay = onlinePay;
    }

    /**
     * Must stay Serializable: the outer class serializes its non-transient order field, and Java
     * serialization fails on a field whose object is not Serializable.
     */
    public static class OrderBean implements java.io.Serializable {
        private String id;
        /**
         * An int here, while CommitOrderEntity keeps its type as a String.
         */
        private int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
