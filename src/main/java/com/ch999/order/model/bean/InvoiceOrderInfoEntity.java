package com.ch999.order.model.bean;

import java.io.Serializable;

/** Answer of the order requests (OrderManageApi, OrderActionApi, OrderListApi); fields as the screens read them. */
public class InvoiceOrderInfoEntity implements Serializable {
    // Member the order list's invoice button reads (added by the order-list helper).
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
