package com.ch999.order.model.bean;

import java.io.Serializable;

/** A staff member's WeChat contact (OrderManageApi.getStaffWechatInfo): the name shown there and the account to add. */
public class StaffWechatInfo implements Serializable {
    private String name;
    private String wechatId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }
}
