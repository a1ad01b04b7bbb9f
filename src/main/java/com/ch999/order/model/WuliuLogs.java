package com.ch999.order.model;

import com.ch999.order.model.bean.DeliveryDetailData;

import java.io.Serializable;
import java.util.List;

/** Delivery trace of a parcel, the answer of OrderManageApi.getLogisticsTrace: its state and steps, newest first. */
public class WuliuLogs implements Serializable {
    private String state;
    private List<DeliveryDetailData.LogBean> logs;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<DeliveryDetailData.LogBean> getLogs() {
        return logs;
    }

    public void setLogs(List<DeliveryDetailData.LogBean> logs) {
        this.logs = logs;
    }
}
