/*
 * Holds, as plain fields with getters and setters, the product detail parts that are never cached.
 * These are the limited sale, the flash sale, the deposit pre-sale, the service tab's repair point
 * and brand repair service, and the delivery dialog's ways of delivery, addresses and nearby
 * stores. Each nested bean is a static class, so each can be built on its own. No field has a
 * starting value: every object and list stays null, and every number or flag stays 0 or false,
 * until set. No method checks or converts what it is given.
 */
package com.ch999.product.data;

import java.util.List;

/** Product detail data that is never cached (the parts the search list shows). */
public class DetailNoCacheEntity {

    /** The member-discount badge: its text, text colour and background gradient. */
    public static class MemberDiscountTagBean {
        /**
         * The text and the three colours are strings kept as given; no colour format is checked or
         * parsed here.
         */
        private String text;
        private String textColor;
        private String startColor;
        private String endColor;
        /**
         * Defaults to false, so a badge whose display flag was never set reads as false from
         * isDisplay.
         */
        private boolean display;

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getTextColor() { return textColor; }
        public void setTextColor(String textColor) { this.textColor = textColor; }
        public String getStartColor() { return startColor; }
        public void setStartColor(String startColor) { this.startColor = startColor; }
        public String getEndColor() { return endColor; }
        public void setEndColor(String endColor) { this.endColor = endColor; }
        public boolean isDisplay() { return display; }
        public void setDisplay(boolean display) { this.display = display; }
    }

    /**
     * Null until setLimitbuy is called; the getter does not create an object.
     */
    private LimitbuyBean limitbuy;

    public LimitbuyBean getLimitbuy() { return limitbuy; }
    public void setLimitbuy(LimitbuyBean limitbuy) { this.limitbuy = limitbuy; }

    /** Limited sale: whether a limit is set, whether it needs a reservation, seconds to start; statusCode is derived (1 reserve before start, 2 otherwise). */
    public static class LimitbuyBean {
        private boolean setLimit;
        private boolean needReserve;
        /**
         * The seconds to start are held as text, so any countdown built from them must parse the
         * string first.
         */
        private String toStartTime;
        /**
         * Nothing in this class derives the value; setStatusCode stores whatever it is given. An
         * unset bean reads 0, which is neither 1 nor 2.
         */
        private int statusCode;

        public boolean isSetLimit() { return setLimit; }
        public void setSetLimit(boolean setLimit) { this.setLimit = setLimit; }
        public boolean isNeedReserve() { return needReserve; }
        public void setNeedReserve(boolean needReserve) { this.needReserve = needReserve; }
        public String getToStartTime() { return toStartTime; }
        public void setToStartTime(String toStartTime) { this.toStartTime = toStartTime; }
        public int getStatusCode() { return statusCode; }
        public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
    }

    /**
     * rush and deposit are separate fields with no link between them; setting one leaves the other
     * as it was.
     */
    private RushBean rush;
    private DepositBean deposit;

    public RushBean getRush() { return rush; }
    public void setRush(RushBean rush) { this.rush = rush; }
    public DepositBean getDeposit() { return deposit; }
    public void setDeposit(DepositBean deposit) { this.deposit = deposit; }

    /** A flash sale of the product: its rush id, rush price, the time left as shown, or (not started yet) when it starts. */
    public static class RushBean {
        /**
         * The rush id is a string of its own, kept apart from any product id.
         */
        private String id;
        /**
         * The rush price is kept as text, as received, not as a number.
         */
        private String price;
        /**
         * endText and startText are display text only; no time is computed from them here.
         */
        private String endText;
        private String startText;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getEndText() { return endText; }
        public void setEndText(String endText) { this.endText = endText; }
        public String getStartText() { return startText; }
        public void setStartText(String startText) { this.startText = startText; }
    }

    /** A deposit pre-sale: the deposit, the final payment and when it is due. */
    public static class DepositBean {
        /**
         * The deposit, the final payment and the due time are all strings kept as received; no
         * total of deposit and final payment is worked out here.
         */
        private String deposit;
        private String finalPay;
        private String finalPayTime;

        public String getDeposit() { return deposit; }
        public void setDeposit(String deposit) { this.deposit = deposit; }
        public String getFinalPay() { return finalPay; }
        public void setFinalPay(String finalPay) { this.finalPay = finalPay; }
        public String getFinalPayTime() { return finalPayTime; }
        public void setFinalPayTime(String finalPayTime) { this.finalPayTime = finalPayTime; }
    }

    /**
     * Each service-tab bean is null until its setter is called, and the two are set independently.
     */
    private MaintainStationBean maintainStation;
    private BrandServiceBoBean brandServiceBo;

    public MaintainStationBean getMaintainStation() { return maintainStation; }
    public void setMaintainStation(MaintainStationBean maintainStation) { this.maintainStation = maintainStation; }
    public BrandServiceBoBean getBrandServiceBo() { return brandServiceBo; }
    public void setBrandServiceBo(BrandServiceBoBean brandServiceBo) { this.brandServiceBo = brandServiceBo; }

    /**
     * The repair point that serves the product (service tab): card title, point name, address (position),
     * phone, map position (realPosition), goHere (set when a store takes the repair) and the link to more points.
     */
    public static class MaintainStationBean {
        private String title;
        private String name;
        /**
         * position holds the readable address and realPosition the map position; both are plain
         * strings and are set separately.
         */
        private String position;
        private String phone;
        /**
         * goHere is held as a string rather than a boolean, so a reader tests its text, not a
         * flag.
         */
        private String goHere;
        /**
         * Both MaintainStationBean and BrandServiceBoBean have a moreStationLink field, and each
         * is set on its own.
         */
        private String moreStationLink;
        private String realPosition;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPosition() { return position; }
        public void setPosition(String position) { this.position = position; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getGoHere() { return goHere; }
        public void setGoHere(String goHere) { this.goHere = goHere; }
        public String getMoreStationLink() { return moreStationLink; }
        public void setMoreStationLink(String moreStationLink) { this.moreStationLink = moreStationLink; }
        public String getRealPosition() { return realPosition; }
        public void setRealPosition(String realPosition) { this.realPosition = realPosition; }
    }

    /** The brand's official repair service (service tab): brand name, logo url, repair link and more points link. */
    public static class BrandServiceBoBean {
        /**
         * name, url and the two links are independent strings; none is built from another here.
         */
        private String name;
        private String url;
        private String maintenanceLink;
        private String moreStationLink;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getMaintenanceLink() { return maintenanceLink; }
        public void setMaintenanceLink(String maintenanceLink) { this.maintenanceLink = maintenanceLink; }
        public String getMoreStationLink() { return moreStationLink; }
        public void setMoreStationLink(String moreStationLink) { this.moreStationLink = moreStationLink; }
    }

    // ---- delivery, addresses and nearby stores (the delivery dialog) ----
    private List<DistributionBean> distribution;
    /**
     * Like distribution, this list is null, not empty, until its setter is called, so a reader
     * must check before looping.
     */
    private List<AddressStockBean> addressStock;
    /**
     * The stores sit one level deeper, reached through getShopStock().getShopList(), and either
     * step may be null.
     */
    private ShopStockBean shopStock;

    public List<DistributionBean> getDistribution() { return distribution; }
    public void setDistribution(List<DistributionBean> distribution) { this.distribution = distribution; }
    public List<AddressStockBean> getAddressStock() { return addressStock; }
    public void setAddressStock(List<AddressStockBean> addressStock) { this.addressStock = addressStock; }
    public ShopStockBean getShopStock() { return shopStock; }
    public void setShopStock(ShopStockBean shopStock) { this.shopStock = shopStock; }

    /** A way of delivery (express, store pickup, ...): its name, what it promises, and whether it is picked up in a store. */
    public static class DistributionBean {
        /**
         * name and description are free text; nothing here ties a name to a fixed set of delivery
         * ways.
         */
        private String name;
        private String description;
        /**
         * Defaults to false, so a way of delivery whose pickup flag was never set reads as not a
         * store pickup.
         */
        private boolean pickup;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        public boolean isPickup() { return pickup; }
        public void setPickup(boolean pickup) { this.pickup = pickup; }
    }

    /** One of the member's addresses (id, city) with the receiver. */
    public static class AddressStockBean {
        private String id;
        /**
         * cityId is an int that reads 0 when unset, while cityName is text; the two are set
         * separately and not checked against each other.
         */
        private int cityId;
        private String cityName;
        private String address;
        private String consignee;
        private String phone;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public int getCityId() { return cityId; }
        public void setCityId(int cityId) { this.cityId = cityId; }
        public String getCityName() { return cityName; }
        public void setCityName(String cityName) { this.cityName = cityName; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getConsignee() { return consignee; }
        public void setConsignee(String consignee) { this.consignee = consignee; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
    }

    /** The stores near the chosen address or city that have the product. */
    public static class ShopStockBean {
        /**
         * Null until set; the stores are kept in the given order, with no sorting by distance
         * here.
         */
        private List<ShopListBean> shopList;

        public List<ShopListBean> getShopList() { return shopList; }
        public void setShopList(List<ShopListBean> shopList) { this.shopList = shopList; }

        /** A store: name and code, address, hours, distance, its business status, stock text and real-machine picture. */
        public static class ShopListBean {
            private String id;
            private String name;
            private String code;
            private String address;
            private String openTime;
            /**
             * Distance is text, so sorting stores by it needs parsing first.
             */
            private String distance;
            /**
             * status is a number and statusText is its shown text; they are set separately and not
             * kept in step here.
             */
            private int status;
            private String statusText;
            private String stockText;
            /**
             * The real-machine picture's address, kept as a string.
             */
            private String realMachineImg;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getCode() { return code; }
            public void setCode(String code) { this.code = code; }
            public String getAddress() { return address; }
            public void setAddress(String address) { this.address = address; }
            public String getOpenTime() { return openTime; }
            public void setOpenTime(String openTime) { this.openTime = openTime; }
            public String getDistance() { return distance; }
            public void setDistance(String distance) { this.distance = distance; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
            public String getStatusText() { return statusText; }
            public void setStatusText(String statusText) { this.statusText = statusText; }
            public String getStockText() { return stockText; }
            public void setStockText(String stockText) { this.stockText = stockText; }
            public String getRealMachineImg() { return realMachineImg; }
            public void setRealMachineImg(String realMachineImg) { this.realMachineImg = realMachineImg; }
        }
    }
}
