/*
 * Serializable holder for the pay counter's answer: the order, its subToken, total price, balance
 * and remaining time, plus one PayMethodBean per pay method and, inside a method, one StageBean
 * per instalment option. Because every level is Serializable, WhiteBillPaymentActivity can receive
 * a single PayMethodBean through getSerializableExtra. Fields the answer leaves out keep Java
 * defaults: null for strings and lists, 0 for numbers and false for selected.
 */
package com.ch999.payment.model.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of PaymentApi.getPaymentMethod (order/paymentMethod/v4): the order's amount, the seconds left to pay, the pay
 *  methods and the token a friend pays the order by (subToken). */
public class PaymentDetailData implements Serializable {
    private String orderNo;
    /**
     * Null unless it is set; nothing in this class checks or derives it.
     */
    private String subToken;

    public String getSubToken() {
        return subToken;
    }

    public void setSubToken(String subToken) {
        this.subToken = subToken;
    }
    private double totalPrice;
    private long remainTime;
    private double balance;
    /**
     * Null when the answer has no methods, so readers check it before iterating.
     */
    private List<PayMethodBean> payMethods;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public List<PayMethodBean> getPayMethods() {
        return payMethods;
    }

    public void setPayMethods(List<PayMethodBean> payMethods) {
        this.payMethods = payMethods;
    }

    /** One pay method: its payType id (sent as payType), its kind (alipay, wechat, balance, whiteBill), name and, for the white bill, its instalments. */
    public static class PayMethodBean implements Serializable {
        /**
         * WhiteBillPaymentActivity sends this id as a string in the instalment request.
         */
        private int id;
        private String kind;
        private String name;
        private String description;
        /**
         * Only its setter changes this flag; the class itself never does.
         */
        private boolean selected;
        /**
         * Null or empty for methods without instalments, and WhiteBillPaymentActivity then shows
         * no rows.
         */
        private List<StageBean> stages;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<StageBean> getStages() {
            return stages;
        }

        public void setStages(List<StageBean> stages) {
            this.stages = stages;
        }
    }

    /** One instalment choice of the white bill: the number of periods, each period's amount and its fee. */
    public static class StageBean implements Serializable {
        /**
         * Sent as the period count in the instalment request, and shown in the row text and in the
         * success label.
         */
        private int num;
        /**
         * Kept as text, so screens show it exactly as received, with no rounding or formatting.
         */
        private String price;
        private String fee;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }
}
