/*
 * Carries one page of the order list as parsed from the server: paging numbers, a search flag, tab
 * and type filters, the orders themselves and the content to show when there are none.
 * OrderListApi's loadEvaluateCenter, loadOrderList and loadMyOrders each hand an instance of it to
 * their JsonCallback. Each OrderDataBean nests its shop, status, products, action buttons, cancel
 * reasons and service staff, while EmptyDataBean carries its own buttons. Every class here is a
 * plain mutable bean with no logic. A field the response lacks stays null, 0 or false, and getters
 * hand back the stored object itself, so changing a returned list changes this bean.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, as do OrderDataBean and ServiceStaffBean; EmptyDataBean, TabsBean,
 * TypesBean, ShopBean, ProductsBean and StatusBean do not.
 */
public class NewMyOrderData implements Serializable {
    /**
     * Read through isCanSearch, the boolean getter form; false whenever the response leaves it
     * out.
     */
    private boolean canSearch;
    /**
     * Page numbers are kept as received; both read 0 if absent, and nothing here keeps currentPage
     * within 1..totalPage.
     */
    private int currentPage;
    private EmptyDataBean emptyData;
    /**
     * Same TypesBean label/value pairs as types, but held in a separate list; the two are never
     * merged or compared here.
     */
    private List<TypesBean> labelTypes;
    /**
     * The orders of this page; null rather than empty when the response has no such field, so
     * callers must check before iterating.
     */
    private List<OrderDataBean> orderData;
    /**
     * tabLink and tabMessage are plain strings beside the tabs list; neither is tied to any
     * TabsBean entry.
     */
    private String tabLink;
    private String tabMessage;
    /**
     * A tab entry whose tabVal was never set reads as TabsBean.TAB_VALUE_DEFAULT, since both are
     * 0.
     */
    private List<TabsBean> tabs;
    private int totalPage;
    private List<TypesBean> types;

    public int getCurrentPage() {
        return currentPage;
    }

    public EmptyDataBean getEmptyData() {
        return emptyData;
    }

    public List<TypesBean> getLabelTypes() {
        return labelTypes;
    }

    public List<OrderDataBean> getOrderData() {
        return orderData;
    }

    public String getTabLink() {
        return tabLink;
    }

    public String getTabMessage() {
        return tabMessage;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<TypesBean> getTypes() {
        return types;
    }

    public boolean isCanSearch() {
        return canSearch;
    }
    public void setCanSearch(boolean canSearch) {
        this.canSearch = canSearch;
    }
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
    public void setEmptyData(EmptyDataBean emptyData) {
        this.emptyData = emptyData;
    }
    public void setLabelTypes(List<TypesBean> labelTypes) {
        this.labelTypes = labelTypes;
    }
    public void setOrderData(List<OrderDataBean> orderData) {
        this.orderData = orderData;
    }
    public void setTabLink(String tabLink) {
        this.tabLink = tabLink;
    }
    public void setTabMessage(String tabMessage) {
        this.tabMessage = tabMessage;
    }
    public void setTabs(List<TabsBean> tabs) {
        this.tabs = tabs;
    }
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }



    /**
     * Content for a page with no orders: a title, an image string and buttons of the nested
     * ButtonsBean type below; not Serializable, unlike its enclosing class.
     */
    public static class EmptyDataBean {

        /**
         * Resolves to EmptyDataBean.ButtonsBean, the nested link/text pair, because that name is
         * in scope inside this class.
         */
        private List<ButtonsBean> buttons;
        private String image;
        private String title;

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public void setButtons(List<ButtonsBean> buttons) {
            this.buttons = buttons;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A link and its label only; it has none of the nested types of the package-level
         * ButtonsBean that OrderDataBean uses.
         */
        public static class ButtonsBean {

            private String link;
            private String text;

            public String getLink() {
                return link;
            }

            public String getText() {
                return text;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    /**
     * One order row. Its ButtonsBean is the package-level com.ch999.order.model.bean.ButtonsBean,
     * not EmptyDataBean.ButtonsBean, which is only in scope inside EmptyDataBean;
     * orderCancerReasons uses that same package class's nested OrderCancerReasonsBean.
     */
    public static class OrderDataBean implements Serializable {

        /**
         * Read through isAppointment and isEvaluated; both are false when the response omits them.
         */
        private boolean appointment;
        private String business;
        private List<ButtonsBean> buttons;
        /**
         * Numeric codes such as deliveryType and payType are stored as received; this class
         * defines no constants for their values.
         */
        private int deliveryType;
        private boolean evaluated;
        /**
         * An int here, while OrderActionApi's requests take orderId as a String, so this value has
         * to be turned into text before it is passed to them.
         */
        private int id;
        /**
         * Amount kept as text exactly as sent, next to payText and the numeric payType; no parsing
         * or rounding happens here.
         */
        private String pay;
        private String payText;
        private int payType;
        /**
         * Stored on its own; nothing here keeps it equal to products.size() or to the sum of
         * ProductsBean.count. For example, two lines with count 2 and 1 may arrive with
         * productCount 3 or with any other number.
         */
        private int productCount;
        private List<ProductsBean> products;
        /**
         * Elements are the nested ServiceStaffBean, a sibling of this class inside NewMyOrderData
         * rather than a member of it.
         */
        private List<ServiceStaffBean> serviceStaffs;
        private ShopBean shop;
        private StatusBean status;
        /**
         * subDate and tradeDate are dates kept as text; no format is parsed or checked here.
         */
        private String subDate;
        private String textField;
        private String tradeDate;
        private String url;

        public String getBusiness() {
            return business;
        }

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public int getId() {
            return id;
        }

        public String getPay() {
            return pay;
        }

        public String getPayText() {
            return payText;
        }

        public int getPayType() {
            return payType;
        }

        public int getProductCount() {
            return productCount;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public List<ServiceStaffBean> getServiceStaffs() {
            return serviceStaffs;
        }

        public ShopBean getShop() {
            return shop;
        }

        public StatusBean getStatus() {
            return status;
        }

        public String getSubDate() {
            return subDate;
        }

        public String getTextField() {
            return textField;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public String getUrl() {
            return url;
        }

        public boolean isAppointment() {
            return appointment;
        }

        public boolean isEvaluated() {
            return evaluated;
        }
        public void setAppointment(boolean appointment) {
            this.appointment = appointment;
        }
        public void setBusiness(String business) {
            this.business = business;
        }
        public void setButtons(List<ButtonsBean> buttons) {
            this.buttons = buttons;
        }
        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }
        public void setEvaluated(boolean evaluated) {
            this.evaluated = evaluated;
        }
        public void setId(int id) {
            this.id = id;
        }
        public void setPay(String pay) {
            this.pay = pay;
        }
        public void setPayText(String payText) {
            this.payText = payText;
        }
        public void setPayType(int payType) {
            this.payType = payType;
        }
        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }
        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }
        public void setServiceStaffs(List<ServiceStaffBean> serviceStaffs) {
            this.serviceStaffs = serviceStaffs;
        }
        public void setShop(ShopBean shop) {
            this.shop = shop;
        }
        public void setStatus(StatusBean status) {
            this.status = status;
        }
        public void setSubDate(String subDate) {
            this.subDate = subDate;
        }
        public void setTextField(String textField) {
            this.textField = textField;
        }
        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }
        public void setUrl(String url) {
            this.url = url;
        }

        /** The reasons offered when this order is cancelled from the list. */
        private List<ButtonsBean.OrderCancerReasonsBean> orderCancerReasons;

        public List<ButtonsBean.OrderCancerReasonsBean> getOrderCancerReasons() {
            return orderCancerReasons;
        }

        public void setOrderCancerReasons(List<ButtonsBean.OrderCancerReasonsBean> orderCancerReasons) {
            this.orderCancerReasons = orderCancerReasons;
        }

        /**
         * Shop of the order: code and name text, a numeric id and a link; not Serializable.
         */
        public static class ShopBean {

            private String code;
            private int id;
            private String link;
            private String name;

            public String getCode() {
                return code;
            }

            public int getId() {
                return id;
            }

            public String getLink() {
                return link;
            }

            public String getName() {
                return name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One product line; price stays a String, so any total from count times price needs the
         * caller to parse it first.
         */
        public static class ProductsBean {

            private int count;
            private String desc;
            private String img;
            private String price;
            private String productName;
            private String typeName;

            public int getCount() {
                return count;
            }

            public String getDesc() {
                return desc;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }

            public String getProductName() {
                return productName;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }

        /**
         * How the order status is drawn: text with a font colour string, an image, and numeric
         * style and type codes whose meanings this class does not define.
         */
        public static class StatusBean {

            private String fontColor;
            private String image;
            private int style;
            private String text;
            private int type;

            public String getFontColor() {
                return fontColor;
            }

            public String getImage() {
                return image;
            }

            public int getStyle() {
                return style;
            }

            public String getText() {
                return text;
            }

            public int getType() {
                return type;
            }

            public void setFontColor(String fontColor) {
                this.fontColor = fontColor;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setStyle(int style) {
                this.style = style;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * Staff member attached to an order; Serializable like OrderDataBean, which holds a list of
     * these.
     */
    public static class ServiceStaffBean implements Serializable {

        private String avatar;
        private String duty;
        private int job;
        private int jobNumber;
        private String name;
        private String serviceUrl;

        public String getAvatar() {
            return avatar;
        }

        public String getDuty() {
            return duty;
        }

        public int getJob() {
            return job;
        }

        public int getJobNumber() {
            return jobNumber;
        }

        public String getName() {
            return name;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
        public void setDuty(String duty) {
            this.duty = duty;
        }
        public void setJob(int job) {
            this.job = job;
        }
        public void setJobNumber(int jobNumber) {
            this.jobNumber = jobNumber;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }
    }

    public static class TabsBean {
        /**
         * Equals the int default of tabVal, so a freshly built or never-set TabsBean already
         * carries this value.
         */
        public static final int TAB_VALUE_DEFAULT = 0;
        private String tabText;
        private int tabVal;

        public String getTabText() {
            return tabText;
        }

        public int getTabVal() {
            return tabVal;
        }

        public void setTabText(String tabText) {
            this.tabText = tabText;
        }

        public void setTabVal(int tabVal) {
            this.tabVal = tabVal;
        }
    }

    /**
     * Label and value pair used for both types and labelTypes; value is kept as a String, so any
     * numeric comparison needs parsing.
     */
    public static class TypesBean {

        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
