package com.ch999.order.model.bean;

import java.io.Serializable;

/** An order's invoice (OrderManageApi.getInvoiceableOrders): the page that shows or applies for it. */
public class InvoiceOrderInfoEntity implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
