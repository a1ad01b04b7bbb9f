package com.ch999.order.model.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of the order requests (OrderManageApi, OrderActionApi, OrderListApi); fields as the screens read them. */
public class ChangeOrderAddressEntity implements Serializable {
    /** A hint above the list (order/getChangeOrderAddressInfo/v1 "tips"). */
    private String tips;
    /** The member's addresses the order may be sent to; the order's current one has "selected". */
    private List<OrderAddressListBean> orderAddressList;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<OrderAddressListBean> getOrderAddressList() {
        return orderAddressList;
    }

    public void setOrderAddressList(List<OrderAddressListBean> orderAddressList) {
        this.orderAddressList = orderAddressList;
    }

    public static class OrderAddressListBean implements Serializable {
        private Integer id;
        private String detialAddress;
        private String contactPersonInfo;
        private Boolean selected;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getDetialAddress() {
            return detialAddress;
        }

        public void setDetialAddress(String detialAddress) {
            this.detialAddress = detialAddress;
        }

        public String getContactPersonInfo() {
            return contactPersonInfo;
        }

        public void setContactPersonInfo(String contactPersonInfo) {
            this.contactPersonInfo = contactPersonInfo;
        }

        public Boolean getSelected() {
            return selected;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        /** The adapter marks the row chosen as the order's address (and unmarks the one before) through this. */
        public void setDefault(boolean chosen) {
            this.selected = chosen;
        }
    }
}
