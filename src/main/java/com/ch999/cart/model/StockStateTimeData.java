/*
 * Gathers delivery, pick-up time, stock and payment data as one bean: delivery estimates and fees
 * under express and expressFee, pick-up time slots, stock states per ppid, payment and
 * distribution choices, reminder and weather notices, and several tip strings. Every field is a
 * plain value behind a getter and setter with no checks or derived state, so any rule between
 * fields lives in the code that fills or reads them. The nested classes are static and can be
 * built on their own. Unset primitives read as 0 or false and unset references as null.
 */
package com.ch999.cart.model;

import java.util.ArrayList;
import java.util.List;

public class StockStateTimeData {
    private AccessBean access;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList; each entry
     * is a labelled group of label/value items.
     */
    private ArrayList<AppointToShopTimeBean> appointToShopTime;
    private String areaPriceTips;
    private String deliveryDes;
    private ExpressBean express;
    private ExpressFeeBean expressFee;
    /**
     * Independent of hour3RemindFlag below: nothing here keeps the flag in step with whether this
     * list is empty or null.
     */
    private List<Hour3RemindMsgsBean> hour3RemindMsgs;
    private boolean hour3RemindFlag;
    /**
     * A single object, unlike pay which is a list; null until set.
     */
    private LockDistributionBean lockDistribution;
    /**
     * Reuses the member-interest type from CartConfirmOrderEntity, so both beans hold the same
     * shape of data and a change to that type affects both.
     */
    private CartConfirmOrderEntity.MemberInterestBean memberInterest;
    /**
     * Elements are this class's PayBean, which adds nothing to CartConfirmOrderEntity.PayBean; a
     * list of the parent type still cannot be passed to setPay without conversion, because Java
     * generics are invariant.
     */
    private List<PayBean> pay;
    private List<OrderProductBean> product;
    private String shopTimeLabel;
    private List<StockBean> stock;
    /**
     * Shares its name and String type with CommitOrderEntity.stockPosition; nothing in this class
     * copies one into the other.
     */
    private String stockPosition;
    private String warmTips;
    private WeatherWarningBean weatherWarning;

    public AccessBean getAccess() {
        return access;
    }

    public void setAccess(AccessBean access) {
        this.access = access;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object; every list
     * getter in this class behaves the same way.
     */
    public ArrayList<AppointToShopTimeBean> getAppointToShopTime() {
        return appointToShopTime;
    }

    public void setAppointToShopTime(ArrayList<AppointToShopTimeBean> appointToShopTime) {
        this.appointToShopTime = appointToShopTime;
    }

    public String getAreaPriceTips() {
        return areaPriceTips;
    }

    public void setAreaPriceTips(String areaPriceTips) {
        this.areaPriceTips = areaPriceTips;
    }

    public String getDeliveryDes() {
        return deliveryDes;
    }

    public void setDeliveryDes(String deliveryDes) {
        this.deliveryDes = deliveryDes;
    }

    public ExpressBean getExpress() {
        return express;
    }

    public void setExpress(ExpressBean express) {
        this.express = express;
    }

    public ExpressFeeBean getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(ExpressFeeBean expressFee) {
        this.expressFee = expressFee;
    }

    public List<Hour3RemindMsgsBean> getHour3RemindMsgs() {
        return hour3RemindMsgs;
    }

    public void setHour3RemindMsgs(List<Hour3RemindMsgsBean> hour3RemindMsgs) {
        this.hour3RemindMsgs = hour3RemindMsgs;
    }

    public boolean isHour3RemindFlag() {
        return hour3RemindFlag;
    }

    public void setHour3RemindFlag(boolean hour3RemindFlag) {
        this.hour3RemindFlag = hour3RemindFlag;
    }

    public LockDistributionBean getLockDistribution() {
        return lockDistribution;
    }

    public void setLockDistribution(LockDistributionBean lockDistribution) {
        this.lockDistribution = lockDistribution;
    }

    public CartConfirmOrderEntity.MemberInterestBean getMemberInterest() {
        return memberInterest;
    }

    public void setMemberInterest(CartConfirmOrderEntity.MemberInterestBean memberInterest) {
        this.memberInterest = memberInterest;
    }

    public List<PayBean> getPay() {
        return pay;
    }

    public void setPay(List<PayBean> pay) {
        this.pay = pay;
    }

    public List<OrderProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<OrderProductBean> product) {
        this.product = product;
    }

    public String getShopTimeLabel() {
        return shopTimeLabel;
    }

    public void setShopTimeLabel(String shopTimeLabel) {
        this.shopTimeLabel = shopTimeLabel;
    }

    public List<StockBean> getStock() {
        return stock;
    }

    public void setStock(List<StockBean> stock) {
        this.stock = stock;
    }

    public String getStockPosition() {
        return stockPosition;
    }

    public void setStockPosition(String stockPosition) {
        this.stockPosition = stockPosition;
    }

    public String getWarmTips() {
        return warmTips;
    }

    public void setWarmTips(String warmTips) {
        this.warmTips = warmTips;
    }

    public WeatherWarningBean getWeatherWarning() {
        return weatherWarning;
    }

    public void setWeatherWarning(WeatherWarningBean weatherWarning) {
        this.weatherWarning = weatherWarning;
    }

    /**
     * A labelled row with an icon, right-hand text and price, and bottom text; rightPrice is a
     * String, so nothing here formats or parses it.
     */
    public static class AccessBean {
        private String name;
        private String icon;
        private String rightText;
        private String rightPrice;
        private String bottomText;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getRightText() {
            return rightText;
        }

        public void setRightText(String rightText) {
            this.rightText = rightText;
        }

        public String getRightPrice() {
            return rightPrice;
        }

        public void setRightPrice(String rightPrice) {
            this.rightPrice = rightPrice;
        }

        public String getBottomText() {
            return bottomText;
        }

        public void setBottomText(String bottomText) {
            this.bottomText = bottomText;
        }
    }

    /**
     * A labelled group of time choices, used both for appointToShopTime and for
     * JiujiExpressBean.appointTime.
     */
    public static class AppointToShopTimeBean {
        private String label;
        private ArrayList<ItemBeanX> item;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public ArrayList<ItemBeanX> getItem() {
            return item;
        }

        public void setItem(ArrayList<ItemBeanX> item) {
            this.item = item;
        }

        /**
         * One choice as a label/value pair; the two strings are stored independently and need not
         * match.
         */
        public static class ItemBeanX {
            private String label;
            private String value;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Delivery estimates as text plus flags and two nested descriptions; the estimate times are
     * strings, so nothing here parses or compares them as dates.
     */
    public static class ExpressBean {
        private String estimateArriveTime;
        private String estimateSendTime;
        private String spotEstimateArriveTime;
        /**
         * A boolean here, while CommitOrderEntity carries its splitOrder choice as an int, so any
         * code moving the value between them must convert it.
         */
        private boolean canSplitOrder;
        private boolean display;
        /**
         * Null when unset, so callers must check it before reading its type or label.
         */
        private ExpressTypeBean expressType;
        private JiujiExpressBean jiujiExpress;

        public String getEstimateArriveTime() {
            return estimateArriveTime;
        }

        public void setEstimateArriveTime(String estimateArriveTime) {
            this.estimateArriveTime = estimateArriveTime;
        }

        public String getEstimateSendTime() {
            return estimateSendTime;
        }

        public void setEstimateSendTime(String estimateSendTime) {
            this.estimateSendTime = estimateSendTime;
        }

        public String getSpotEstimateArriveTime() {
            return spotEstimateArriveTime;
        }

        public void setSpotEstimateArriveTime(String spotEstimateArriveTime) {
            this.spotEstimateArriveTime = spotEstimateArriveTime;
        }

        public boolean isCanSplitOrder() {
            return canSplitOrder;
        }

        public void setCanSplitOrder(boolean canSplitOrder) {
            this.canSplitOrder = canSplitOrder;
        }

        public boolean isDisplay() {
            return display;
        }

        public void setDisplay(boolean display) {
            this.display = display;
        }

        public ExpressTypeBean getExpressType() {
            return expressType;
        }

        public void setExpressType(ExpressTypeBean expressType) {
            this.expressType = expressType;
        }

        public JiujiExpressBean getJiujiExpress() {
            return jiujiExpress;
        }

        public void setJiujiExpress(JiujiExpressBean jiujiExpress) {
            this.jiujiExpress = jiujiExpress;
        }

        public static class ExpressTypeBean {
            private String typeDesc;
            /**
             * An int code to which this class attaches no meaning; it reads 0 when unset.
             */
            private int type;
            private String label;
            private String icon;

            public String getTypeDesc() {
                return typeDesc;
            }

            public void setTypeDesc(String typeDesc) {
                this.typeDesc = typeDesc;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        /**
         * A support flag and its own appointment slots, reusing the outer AppointToShopTimeBean
         * type.
         */
        public static class JiujiExpressBean {
            private boolean support;
            private ArrayList<AppointToShopTimeBean> appointTime;

            public boolean isSupport() {
                return support;
            }

            public void setSupport(boolean support) {
                this.support = support;
            }

            public ArrayList<AppointToShopTimeBean> getAppointTime() {
                return appointTime;
            }

            public void setAppointTime(ArrayList<AppointToShopTimeBean> appointTime) {
                this.appointTime = appointTime;
            }
        }
    }

    /**
     * Fee figures and texts for normal and fast sending; actualFee and fastFee are strings, so any
     * total is computed by callers after parsing.
     */
    public static class ExpressFeeBean {
        /**
         * Same name and String type as CommitOrderEntity.actualFee.
         */
        private String actualFee;
        private String fastFee;
        private String fastText;
        private String icon;
        private String normalText;
        private String title;
        /**
         * canFastSend and selectFastSend are set independently; nothing here stops selectFastSend
         * being true while canFastSend is false.
         */
        private boolean canFastSend;
        private boolean selectFastSend;

        public String getActualFee() {
            return actualFee;
        }

        public void setActualFee(String actualFee) {
            this.actualFee = actualFee;
        }

        public String getFastFee() {
            return fastFee;
        }

        public void setFastFee(String fastFee) {
            this.fastFee = fastFee;
        }

        public String getFastText() {
            return fastText;
        }

        public void setFastText(String fastText) {
            this.fastText = fastText;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getNormalText() {
            return normalText;
        }

        public void setNormalText(String normalText) {
            this.normalText = normalText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isCanFastSend() {
            return canFastSend;
        }

        public void setCanFastSend(boolean canFastSend) {
            this.canFastSend = canFastSend;
        }

        public boolean isSelectFastSend() {
            return selectFastSend;
        }

        public void setSelectFastSend(boolean selectFastSend) {
            this.selectFastSend = selectFastSend;
        }
    }

    /**
     * A reminder message paired with a link string.
     */
    public static class Hour3RemindMsgsBean {
        private String msg;
        private String link;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * A distribution choice with an id, a payId, a name, a description and enable/selected flags;
     * id and payId are primitives and read 0 until set.
     */
    public static class LockDistributionBean {
        private int id;
        private int payId;
        private String name;
        private String descrip;
        private boolean enable;
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPayId() {
            return payId;
        }

        public void setPayId(int payId) {
            this.payId = payId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescrip() {
            return descrip;
        }

        public void setDescrip(String descrip) {
            this.descrip = descrip;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Declares no members, so it has exactly the fields and methods inherited from
     * CartConfirmOrderEntity.PayBean, under a separate type nested in this class.
     */
    public static class PayBean extends CartConfirmOrderEntity.PayBean {
    }

    /**
     * Stock state for one ppid as three strings; stockStatus is text rather than an enum, so any
     * value received is kept as is.
     */
    public static class StockBean {
        private int ppid;
        private String stockStatus;
        private String stockTitle;
        private String stockText;

        public int getPpid() {
            return ppid;
        }

        public void setPpid(int ppid) {
            this.ppid = ppid;
        }

        public String getStockStatus() {
            return stockStatus;
        }

        public void setStockStatus(String stockStatus) {
            this.stockStatus = stockStatus;
        }

        public String getStockTitle() {
            return stockTitle;
        }

        public void setStockTitle(String stockTitle) {
            this.stockTitle = stockTitle;
        }

        public String getStockText() {
            return stockText;
        }

        public void setStockText(String stockText) {
            this.stockText = stockText;
        }
    }

    /**
     * A weather notice: icon, text and a flag.
     */
    public static class WeatherWarningBean {
        private String icon;
        private String text;
        /**
         * Under JavaBeans naming the accessors isIsBad and setIsBad map to a property named isBad,
         * matching this field; keep the two names aligned when renaming.
         */
        private boolean isBad;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isIsBad() {
            return isBad;
        }

        public void setIsBad(boolean isBad) {
            this.isBad = isBad;
        }
    }
}
