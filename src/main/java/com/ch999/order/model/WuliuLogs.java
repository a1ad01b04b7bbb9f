package com.ch999.order.model;

import java.io.Serializable;

/** Delivery trace of a parcel, the answer of OrderManageApi.getLogisticsTrace. */
public class WuliuLogs implements Serializable {
}
