package com.ch999.order.model.bean;

import java.io.Serializable;

/** Answer of the order requests (OrderManageApi, OrderActionApi, OrderListApi); fields as the screens read them. */
public class InvoiceData implements Serializable {
}
