package com.ch999.order.model.bean;

import java.io.Serializable;

/** Answer of the order requests (OrderManageApi, OrderActionApi, OrderListApi); fields as the screens read them. */
public class NewOrderData implements Serializable {
    // Members the order list's actions read (added by the order-list helper; the order-detail helper owns this bean).
    /** The invoice requests' number for an order's business: 1 the mall's orders ("mine"), 2 second-hand ones, 0 others. */
    public int getNumberOrderType(String orderType) {
        return "mine".equals(orderType) ? 1 : "secondhand".equals(orderType) ? 2 : 0;
    }

    /** A union order paid together with this one: its pay id and pay type. */
    public static class UnionInfoBean implements Serializable {
        private String unionPayId;
        private String unionPayType;

        public String getUnionPayId() {
            return unionPayId;
        }

        public String getUnionPayType() {
            return unionPayType;
        }

        public void setUnionPayId(String unionPayId) {
            this.unionPayId = unionPayId;
        }

        public void setUnionPayType(String unionPayType) {
            this.unionPayType = unionPayType;
        }
    }
}
