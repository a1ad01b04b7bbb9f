/*
 * Carries everything the shop detail page shows as one object: identity and address, map point,
 * hours, score, phone, images, services, coupons, history, activities, the newest comments and the
 * first page of picture comments. The nested beans describe the list entries. CouponListBean and
 * ShopCommentBean model the separate coupon and comment answers with the same entry types. History
 * entries go into ShopHistoryData rows, and StoreMapBean.getBean copies the name, address and
 * coordinates. Every getter hands back the stored reference and every setter keeps what it is
 * given, with no copy or check.
 */
package com.ch999.topic.model;

import com.ch999.jiujibase.data.CommentDataListBean;

import java.io.Serializable;
import java.util.List;

/**
 * A shop's detail page data; lat/lng are the map coordinates (GCJ-02).
 */
public class ShopdetailData implements Serializable {
    /**
     * Plain int, 0 until set.
     */
    private int dpid;
    private String areaName;
    private String areaCode;
    private String areaAddress;
    /**
     * Both coordinates stay 0.0 until set. StoreMapBean.isValid treats a 0.0/0.0 pair as no point,
     * and StoreMapBean.getBean copies them unchanged.
     */
    private double lat;
    private double lng;
    private String specialMsg;
    private String startTimeStr;
    private String workingTime;
    /**
     * Score and distance are kept as text exactly as given; nothing here parses or formats them.
     */
    private String shopScore;
    private String distance;
    /**
     * Phone is a string as given; its format is not checked here.
     */
    private String phone;
    private String consumeInfo;
    private String shareWechatImg;
    private String aboutServiceLink;
    /**
     * A separate count of the shop's comments; nothing ties it to the size of comment, which holds
     * only the newest ones.
     */
    private int totalComment;
    /**
     * The list fields from here on are null until set, so check for null before iterating them.
     */
    private List<String> mainImg;
    private List<String> service;
    private List<ShopServicesBean> shopServices;
    private List<CouponsBean> coupons;
    private List<HistoryBean> history;
    /**
     * Reuses StoreData2's activity row type, so changing that class changes these entries too.
     */
    private List<StoreData2.ActivitiesBean> activities;
    private String cityName;
    private List<CommentDataListBean> comment;
    /**
     * Holds one page only; no later pages of picture comments are kept in this object.
     */
    private ShopPicCommentsBean picComment1;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /** The newest comments shown on the detail page (all of them: ShopEvaluateActivity). */
    public List<CommentDataListBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentDataListBean> comment) {
        this.comment = comment;
    }

    /** The first page of the shop's picture comments. */
    public ShopPicCommentsBean getPicComment1() {
        return picComment1;
    }

    public void setPicComment1(ShopPicCommentsBean picComment1) {
        this.picComment1 = picComment1;
    }

    public int getDpid() {
        return dpid;
    }

    public void setDpid(int dpid) {
        this.dpid = dpid;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaAddress() {
        return areaAddress;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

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

    public String getSpecialMsg() {
        return specialMsg;
    }

    public void setSpecialMsg(String specialMsg) {
        this.specialMsg = specialMsg;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }

    public String getShopScore() {
        return shopScore;
    }

    public void setShopScore(String shopScore) {
        this.shopScore = shopScore;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getConsumeInfo() {
        return consumeInfo;
    }

    public void setConsumeInfo(String consumeInfo) {
        this.consumeInfo = consumeInfo;
    }

    public String getShareWechatImg() {
        return shareWechatImg;
    }

    public void setShareWechatImg(String shareWechatImg) {
        this.shareWechatImg = shareWechatImg;
    }

    public String getAboutServiceLink() {
        return aboutServiceLink;
    }

    public void setAboutServiceLink(String aboutServiceLink) {
        this.aboutServiceLink = aboutServiceLink;
    }

    /**
     * Returns 0 when never set.
     */
    public int getTotalComment() {
        return totalComment;
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object.
     */
    public List<String> getMainImg() {
        return mainImg;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show through the getter.
     */
    public void setMainImg(List<String> mainImg) {
        this.mainImg = mainImg;
    }

    public List<String> getService() {
        return service;
    }

    public void setService(List<String> service) {
        this.service = service;
    }

    public List<ShopServicesBean> getShopServices() {
        return shopServices;
    }

    public void setShopServices(List<ShopServicesBean> shopServices) {
        this.shopServices = shopServices;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    /**
     * History entries keep the order given; ShopHistoryData holds the same HistoryBean type for
     * the timeline row.
     */
    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    /**
     * Same list reference as stored; entries are StoreData2.ActivitiesBean objects with tag, info
     * and link.
     */
    public List<StoreData2.ActivitiesBean> getActivities() {
        return activities;
    }

    public void setActivities(List<StoreData2.ActivitiesBean> activities) {
        this.activities = activities;
    }

    /**
     * One entry of the shop's history timeline.
     */
    public static class HistoryBean implements Serializable {
        /**
         * Time is free text as given; entries are not sorted or parsed here.
         */
        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * A shop coupon: received ones open link, others are claimed by code.
     */
    public static class CouponsBean implements Serializable {
        private String code;
        private String link;
        /**
         * False until set, so an entry that never sets it counts as not received.
         */
        private boolean receiveFlag;
        private String title;
        /**
         * Price and limit are display text, not numbers; no arithmetic is done on them here.
         */
        private String price;
        private String limit;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /** The amount, e.g. "50". */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /** The condition, e.g. "满1000可用". */
        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public boolean isReceiveFlag() {
            return receiveFlag;
        }

        public void setReceiveFlag(boolean receiveFlag) {
            this.receiveFlag = receiveFlag;
        }
    }

    /**
     * The shop's coupon block as the coupon request returns it.
     */
    public static class CouponListBean implements Serializable {
        /**
         * Only list holds coupons; title and moreLink are plain strings for the block's heading
         * and its more link.
         */
        private String title;
        private String moreLink;
        private List<CouponsBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMoreLink() {
            return moreLink;
        }

        public void setMoreLink(String moreLink) {
            this.moreLink = moreLink;
        }

        public List<CouponsBean> getList() {
            return list;
        }

        public void setList(List<CouponsBean> list) {
            this.list = list;
        }
    }

    /**
     * The shop's comments as the comment request returns them.
     */
    public static class ShopCommentBean implements Serializable {
        /**
         * Total is given separately from list and may differ from list.size(); nothing here keeps
         * them in step.
         */
        private int total;
        private List<CommentDataListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list, not a copy; its size is not the same thing as total.
         */
        public List<CommentDataListBean> getList() {
            return list;
        }

        public void setList(List<CommentDataListBean> list) {
            this.list = list;
        }
    }

    /**
     * One service of the shop's service grid.
     */
    public static class ShopServicesBean implements Serializable {
        private String name;
        /**
         * Icon is a string as given, with no loading or checks here.
         */
        private String icon;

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
    }
}
