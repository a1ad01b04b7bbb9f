/*
 * Models one order's detail as a tree of read-write beans. The outer object holds the order id and
 * a trend string, one nested bean for each section, and lists of products, attachments, buttons,
 * cancel reasons and link rows. The only logic is getNumberOrderType, which turns an order type
 * string into the number the invoice requests take; it reads no field, so callers pass the string
 * in themselves. Each nested class here is Serializable because Java serialization walks the whole
 * tree and fails on any reachable object whose class is not.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;
import java.util.List;

/** An order's detail (OrderManageApi.getOrderDetail): state, address, record, sums, products, attachments, buttons. */
public class NewOrderData implements Serializable {
    /**
     * The top-level order number. OrderRecordBean carries an orderId of its own, and nothing here
     * keeps the two equal.
     */
    private int orderId;
    private String trend;
    /**
     * Each section bean is null until set, so a screen must check it before reading into it. For
     * example, getAddress().getShop() throws a NullPointerException when address was never filled.
     */
    private StatusBean status;
    private AddressBean address;
    private OrderRecordBean orderRecord;
    private PayInfoBean payInfo;
    private EinvoiceBean einvoice;
    /**
     * Lists default to null rather than to an empty list, so every caller must guard before
     * iterating products, attachment, buttons, orderCancerReasons or linkInfo.
     */
    private List<ProductBean> products;
    private List<AttachmentBean> attachment;
    private List<ButtonsBean> buttons;
    /**
     * Its element type is the OrderCancerReasonsBean class nested in ButtonsBean, so moving or
     * renaming that nested class changes this field's type too.
     */
    private List<ButtonsBean.OrderCancerReasonsBean> orderCancerReasons;
    private AfterSaleTipsBean afterSaleTips;
    private ImServiceInfoBean imServiceInfo;
    /**
     * LinkInfo is nested in this class, so the element type's full name is NewOrderData.LinkInfo.
     */
    private List<LinkInfo> linkInfo;
    private UnionInfoBean unionInfo;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getTrend() {
        return trend;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public OrderRecordBean getOrderRecord() {
        return orderRecord;
    }

    public void setOrderRecord(OrderRecordBean orderRecord) {
        this.orderRecord = orderRecord;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public EinvoiceBean getEinvoice() {
        return einvoice;
    }

    public void setEinvoice(EinvoiceBean einvoice) {
        this.einvoice = einvoice;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    /**
     * Setters store the reference they are given, so a list passed in stays shared with the
     * caller, and later changes the caller makes to it show up here.
     */
    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public List<AttachmentBean> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<AttachmentBean> attachment) {
        this.attachment = attachment;
    }

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    public List<ButtonsBean.OrderCancerReasonsBean> getOrderCancerReasons() {
        return orderCancerReasons;
    }

    public void setOrderCancerReasons(List<ButtonsBean.OrderCancerReasonsBean> orderCancerReasons) {
        this.orderCancerReasons = orderCancerReasons;
    }

    public AfterSaleTipsBean getAfterSaleTips() {
        return afterSaleTips;
    }

    public void setAfterSaleTips(AfterSaleTipsBean afterSaleTips) {
        this.afterSaleTips = afterSaleTips;
    }

    public ImServiceInfoBean getImServiceInfo() {
        return imServiceInfo;
    }

    public void setImServiceInfo(ImServiceInfoBean imServiceInfo) {
        this.imServiceInfo = imServiceInfo;
    }

    public List<LinkInfo> getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(List<LinkInfo> linkInfo) {
        this.linkInfo = linkInfo;
    }

    public UnionInfoBean getUnionInfo() {
        return unionInfo;
    }

    public void setUnionInfo(UnionInfoBean unionInfo) {
        this.unionInfo = unionInfo;
    }

    /** The invoice requests' number for an order's business: 1 the mall's orders ("mine"), 2 second-hand ones, 0 others. */
    public int getNumberOrderType(String orderType) {
        // The literal comes first in each comparison, so a null orderType yields 0 instead of
        // throwing. Matching is exact and case-sensitive: "mine" gives 1, "secondhand" gives 2,
        // and "Mine", "" or null give 0.
        return "mine".equals(orderType) ? 1 : "secondhand".equals(orderType) ? 2 : 0;
    }

    /** Where the order goes: delivery 1 is pick-up in a store (shop), any other value a delivery (express). */
    public static class AddressBean implements Serializable {
        /**
         * delivery is a plain int that defaults to 0 when unset, and under the class comment 0
         * reads as delivery, not store pick-up.
         */
        private int delivery;
        /**
         * shop and express are both held no matter what delivery says, and nothing here clears the
         * one that does not apply, so only delivery tells which of the two to read.
         */
        private ShopBean shop;
        private ExpressBean express;
        /**
         * Defaults to false when unset.
         */
        private boolean canEditAddress;

        public int getDelivery() {
            return delivery;
        }

        public void setDelivery(int delivery) {
            this.delivery = delivery;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public void setExpress(ExpressBean express) {
            this.express = express;
        }

        /**
         * The boolean getter uses the get prefix, which JavaBeans also accepts for booleans, so
         * introspection still finds a property named canEditAddress.
         */
        public boolean getCanEditAddress() {
            return canEditAddress;
        }

        public void setCanEditAddress(boolean canEditAddress) {
            this.canEditAddress = canEditAddress;
        }
        /** Pick-up in a store: who collects it and the store. */
        public static class ShopBean implements Serializable {
            private String consignee;
            private String phone;
            /**
             * AreaBean is declared inside ShopBean, not beside it, so its full name is
             * NewOrderData.AddressBean.ShopBean.AreaBean.
             */
            private AreaBean area;

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public AreaBean getArea() {
                return area;
            }

            public void setArea(AreaBean area) {
                this.area = area;
            }
        /** A store: id, name, address, opening hours and position. */
        public static class AreaBean implements Serializable {
            private int areaId;
            private String areaName;
            private String areaAddress;
            /**
             * workTime is free text, and no hours are parsed from it here.
             */
            private String workTime;
            /**
             * lat and lng are doubles that default to 0.0, so an unset position reads as 0,0
             * rather than as missing, and these fields alone cannot tell the two apart.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getAreaAddress() {
                return areaAddress;
            }

            public void setAreaAddress(String areaAddress) {
                this.areaAddress = areaAddress;
            }

            public String getWorkTime() {
                return workTime;
            }

            public void setWorkTime(String workTime) {
                this.workTime = workTime;
            }
        }
        }
        /** Delivery to an address: receiver, phone and address. */
        public static class ExpressBean implements Serializable {
            private String consignee;
            private String phone;
            /**
             * address is one whole string, with no province, city or street parts kept separately.
             */
            private String address;

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }

    /** The order's state: its number, the server's time, status lines and serving staff. */
    public static class StatusBean implements Serializable {
        /**
         * status is the numeric state. This class fixes no meanings for its values, and it
         * defaults to 0 when unset.
         */
        private int status;
        /**
         * now is the server's time as text and is not parsed here. Comparing it with a LabelBean's
         * timeOut needs both parsed by the caller, since neither field is a date type.
         */
        private String now;
        private List<LabelBean> labels;
        private List<ServiceStaffsBean> serviceStaffs;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getNow() {
            return now;
        }

        public void setNow(String now) {
            this.now = now;
        }

        public List<LabelBean> getLabels() {
            return labels;
        }

        public void setLabels(List<LabelBean> labels) {
            this.labels = labels;
        }

        public List<ServiceStaffsBean> getServiceStaffs() {
            return serviceStaffs;
        }

        public void setServiceStaffs(List<ServiceStaffsBean> serviceStaffs) {
            this.serviceStaffs = serviceStaffs;
        }
        /** A status line: type 3 is the state tag, type 1 carries a timeout (timeOutType 0 and 3 fixed text, others a deadline counted down). */
        public static class LabelBean implements Serializable {
            private int type;
            private String content;
            /**
             * timeOutType defaults to 0, which the class comment counts as fixed text, so a label
             * whose type was never set shows its text rather than a countdown; timeOut stays a
             * String either way.
             */
            private int timeOutType;
            private String timeOut;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getTimeOutType() {
                return timeOutType;
            }

            public void setTimeOutType(int timeOutType) {
                this.timeOutType = timeOutType;
            }

            public String getTimeOut() {
                return timeOut;
            }

            public void setTimeOut(String timeOut) {
                this.timeOut = timeOut;
            }
        }
        /** A member of staff serving the order. */
        public static class ServiceStaffsBean implements Serializable {
            /**
             * avatar and serviceUrl are kept exactly as sent, and nothing here checks their form.
             */
            private String avatar;
            private String duty;
            private String serviceUrl;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getDuty() {
                return duty;
            }

            public void setDuty(String duty) {
                this.duty = duty;
            }

            public String getServiceUrl() {
                return serviceUrl;
            }

            public void setServiceUrl(String serviceUrl) {
                this.serviceUrl = serviceUrl;
            }
        }
    }

    /** The order's record: numbers, dates, pay and delivery ways, voucher, remark, warehouse. */
    public static class OrderRecordBean implements Serializable {
        /**
         * A second int copy of the order number, set on its own apart from the outer orderId.
         */
        private int orderId;
        private String orderDate;
        private String tradeDate;
        /**
         * getNumberOrderType takes a String of this kind. Passing this field maps "mine" to 1,
         * "secondhand" to 2, and anything else, null included, to 0.
         */
        private String orderType;
        /**
         * deliveryType is numeric, while delivery below is a separate String, and nothing here
         * ties the two together.
         */
        private int deliveryType;
        private String deliveryTime;
        private String qrCode;
        /**
         * paymentVoucher and paymentVoucherQr are separate strings, and either may be null without
         * the other.
         */
        private String paymentVoucher;
        private String paymentVoucherQr;
        /**
         * integral is an int that defaults to 0 when unset, and no PayInfoBean sum is derived from
         * it in this class.
         */
        private int integral;
        private String remark;
        private String pay;
        private String delivery;
        private String repertory;
        private String hour3Icon;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getPaymentVoucher() {
            return paymentVoucher;
        }

        public void setPaymentVoucher(String paymentVoucher) {
            this.paymentVoucher = paymentVoucher;
        }

        public String getPaymentVoucherQr() {
            return paymentVoucherQr;
        }

        public void setPaymentVoucherQr(String paymentVoucherQr) {
            this.paymentVoucherQr = paymentVoucherQr;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public String getRepertory() {
            return repertory;
        }

        public void setRepertory(String repertory) {
            this.repertory = repertory;
        }

        public String getHour3Icon() {
            return hour3Icon;
        }

        public void setHour3Icon(String hour3Icon) {
            this.hour3Icon = hour3Icon;
        }
    }

    /** The order's sums as number strings, each with its display text. */
    public static class PayInfoBean implements Serializable {
        /**
         * Four sums pair a raw value with a Text companion: discountPrice, integralDiscount,
         * jiujiCoinDiscount and recoverDiscount. totalPriceText, expressFee, paidText, payable,
         * payDescription and subscription each stand alone.
         */
        private String totalPriceText;
        private String discountPrice;
        private String discountPriceText;
        private String integralDiscount;
        private String integralDiscountText;
        private String jiujiCoinDiscount;
        private String jiujiCoinDiscountText;
        private String recoverDiscount;
        private String recoverDiscountText;
        private String expressFee;
        private String paidText;
        /**
         * payable is kept as sent, and nothing here computes it from the total and discounts.
         * Comparing sums, say payable "90.00" against a discountPrice "10.00", means parsing the
         * strings first, since none of them is a number type.
         */
        private String payable;
        private String payDescription;
        private String subscription;

        public String getTotalPriceText() {
            return totalPriceText;
        }

        public void setTotalPriceText(String totalPriceText) {
            this.totalPriceText = totalPriceText;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getDiscountPriceText() {
            return discountPriceText;
        }

        public void setDiscountPriceText(String discountPriceText) {
            this.discountPriceText = discountPriceText;
        }

        public String getIntegralDiscount() {
            return integralDiscount;
        }

        public void setIntegralDiscount(String integralDiscount) {
            this.integralDiscount = integralDiscount;
        }

        public String getIntegralDiscountText() {
            return integralDiscountText;
        }

        public void setIntegralDiscountText(String integralDiscountText) {
            this.integralDiscountText = integralDiscountText;
        }

        public String getJiujiCoinDiscount() {
            return jiujiCoinDiscount;
        }

        public void setJiujiCoinDiscount(String jiujiCoinDiscount) {
            this.jiujiCoinDiscount = jiujiCoinDiscount;
        }

        public String getJiujiCoinDiscountText() {
            return jiujiCoinDiscountText;
        }

        public void setJiujiCoinDiscountText(String jiujiCoinDiscountText) {
            this.jiujiCoinDiscountText = jiujiCoinDiscountText;
        }

        public String getRecoverDiscount() {
            return recoverDiscount;
        }

        public void setRecoverDiscount(String recoverDiscount) {
            this.recoverDiscount = recoverDiscount;
        }

        public String getRecoverDiscountText() {
            return recoverDiscountText;
        }

        public void setRecoverDiscountText(String recoverDiscountText) {
            this.recoverDiscountText = recoverDiscountText;
        }

        public String getExpressFee() {
            return expressFee;
        }

        public void setExpressFee(String expressFee) {
            this.expressFee = expressFee;
        }

        public String getPaidText() {
            return paidText;
        }

        public void setPaidText(String paidText) {
            this.paidText = paidText;
        }

        public String getPayable() {
            return payable;
        }

        public void setPayable(String payable) {
            this.payable = payable;
        }

        public String getPayDescription() {
            return payDescription;
        }

        public void setPayDescription(String payDescription) {
            this.payDescription = payDescription;
        }

        public String getSubscription() {
            return subscription;
        }

        public void setSubscription(String subscription) {
            this.subscription = subscription;
        }
    }

    /** The order's electronic invoice. */
    public static class EinvoiceBean implements Serializable {
        private String openLink;
        /**
         * openFlag and invoiceApply are separate booleans, both false when unset, and nothing here
         * links either of them to whether openLink is present.
         */
        private boolean openFlag;
        private boolean invoiceApply;
        private String invoiceTitle;
        private String content;
        private String buttonText;
        private String description;

        public String getOpenLink() {
            return openLink;
        }

        public void setOpenLink(String openLink) {
            this.openLink = openLink;
        }

        public boolean isOpenFlag() {
            return openFlag;
        }

        public void setOpenFlag(boolean openFlag) {
            this.openFlag = openFlag;
        }

        public boolean isInvoiceApply() {
            return invoiceApply;
        }

        public void setInvoiceApply(boolean invoiceApply) {
            this.invoiceApply = invoiceApply;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /** A product of the order, with photos of it when there are any. */
    public static class ProductBean implements Serializable {
        private String name;
        private String imagePath;
        private String spec;
        /**
         * price is text while count is an int defaulting to 0. A line total such as price "99.00"
         * with count 2 needs the caller to parse price before multiplying.
         */
        private String price;
        private int count;
        /**
         * Null when never set, so a product sent without photos must be guarded before its
         * pictures are read.
         */
        private List<String> pictures;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it also change this
         * product.
         */
        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }
    }

    /** An attached file: type 1 an image, others a document. */
    public static class AttachmentBean implements Serializable {
        private String name;
        /**
         * Defaults to 0 when unset, which under the class comment counts as a document, not an
         * image.
         */
        private int type;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /** The after-sale tip block. */
    public static class AfterSaleTipsBean implements Serializable {
        /**
         * show defaults to false when unset, while title, text and url stay null.
         */
        private boolean show;
        private String title;
        private String text;
        private String url;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /** The contact-service row. */
    public static class ImServiceInfoBean implements Serializable {
        private String text;
        /**
         * img is kept as the string sent, and it is null when unset.
         */
        private String img;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /** A link row under the order. */
    public static class LinkInfo implements Serializable {
        private String text;
        /**
         * url is kept as the string sent, and nothing here checks that it is present when text is.
         */
        private String url;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /** A union order paid together with this one: its pay id and pay type, links and sums. */
    public static class UnionInfoBean implements Serializable {
        private String unionPayId;
        /**
         * unionPayType is a String, unlike the int type fields elsewhere in this file, so
         * comparisons must use equals rather than ==.
         */
        private String unionPayType;
        private String unionPayUrl;
        private String unionOrderUrl;
        /**
         * Null when no union order was set, so a reader must check it before reading its sums.
         */
        private UnionOrderBean unionOrder;

        public String getUnionPayId() {
            return unionPayId;
        }

        public void setUnionPayId(String unionPayId) {
            this.unionPayId = unionPayId;
        }

        public String getUnionPayType() {
            return unionPayType;
        }

        public void setUnionPayType(String unionPayType) {
            this.unionPayType = unionPayType;
        }

        public String getUnionPayUrl() {
            return unionPayUrl;
        }

        public void setUnionPayUrl(String unionPayUrl) {
            this.unionPayUrl = unionPayUrl;
        }

        public String getUnionOrderUrl() {
            return unionOrderUrl;
        }

        public void setUnionOrderUrl(String unionOrderUrl) {
            this.unionOrderUrl = unionOrderUrl;
        }

        public UnionOrderBean getUnionOrder() {
            return unionOrder;
        }

        public void setUnionOrder(UnionOrderBean unionOrder) {
            this.unionOrder = unionOrder;
        }
        /** The union order's number and sums. */
        public static class UnionOrderBean implements Serializable {
            /**
             * subId is text while the outer orderId is an int, so matching the two needs a
             * conversion.
             */
            private String subId;
            private String totalPrice;
            /**
             * youhuiPrice, transFeePrice, yiFuPrice and yingFuPrice stay strings, and nothing here
             * checks that they add up against totalPrice.
             */
            private String youhuiPrice;
            private String transFeePrice;
            private String yiFuPrice;
            private String yingFuPrice;

            public String getSubId() {
                return subId;
            }

            public void setSubId(String subId) {
                this.subId = subId;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getYouhuiPrice() {
                return youhuiPrice;
            }

            public void setYouhuiPrice(String youhuiPrice) {
                this.youhuiPrice = youhuiPrice;
            }

            public String getTransFeePrice() {
                return transFeePrice;
            }

            public void setTransFeePrice(String transFeePrice) {
                this.transFeePrice = transFeePrice;
            }

            public String getYiFuPrice() {
                return yiFuPrice;
            }

            public void setYiFuPrice(String yiFuPrice) {
                this.yiFuPrice = yiFuPrice;
            }

            public String getYingFuPrice() {
                return yingFuPrice;
            }

            public void setYingFuPrice(String yingFuPrice) {
                this.yingFuPrice = yingFuPrice;
            }
        }
    }
}
