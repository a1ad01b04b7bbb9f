/*
 * Describes a store as the store lists give it: id, name, address, map point and its activity
 * rows. TopicZtdData and WxData extend it with no fields of their own, and ShopdetailData reuses
 * ActivitiesBean for its activities, so changes here reach those types too.
 */
package com.ch999.topic.model;

import java.io.Serializable;
import java.util.List;

/**
 * A store of the store lists; lat/lng are the map coordinates (GCJ-02).
 */
public class StoreData2 implements Serializable {
    /**
     * Plain int, 0 until set.
     */
    private int id;
    private String areaName;
    private String areaAddress;
    /**
     * Both 0.0 until set. StoreMapBean.isValid treats that pair as no point, and
     * StoreMapBean.getBean copies them unchanged.
     */
    private double lat;
    private double lng;
    /**
     * Null until set; the getter returns this list itself.
     */
    private List<ActivitiesBean> activities;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public List<ActivitiesBean> getActivities() {
        return activities;
    }

    public void setActivities(List<ActivitiesBean> activities) {
        this.activities = activities;
    }

    /**
     * A store activity row: tag icon, text and link.
     */
    public static class ActivitiesBean implements Serializable {
        /**
         * All three are plain strings, null until set.
         */
        private String tag;
        private String info;
        private String link;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
