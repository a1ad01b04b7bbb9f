package com.ch999.topic.model;

import android.content.Context;
import java.io.Serializable;

/**
 * A store or parking place shown on the map page; lat/lng are GCJ-02 (Tencent map) coordinates.
 */
public class StoreMapBean implements Serializable {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private String areaName;
    private String areaAddress;
    private double lat;
    private double lng;
    private boolean selected;
    private boolean park;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPark() {
        return park;
    }

    public void setPark(boolean park) {
        this.park = park;
    }

    /**
     * True when the coordinates are a real point: both set and within latitude/longitude range.
     */
    public boolean isValid() {
        return !(lat == 0 && lng == 0) && Math.abs(lat) <= 90 && Math.abs(lng) <= 180;
    }

    public static StoreMapBean getBean(Context context, ShopdetailData data) {
        return of(data.getAreaName(), data.getAreaAddress(), data.getLat(), data.getLng(), false);
    }

    public static StoreMapBean getBean(Context context, StoreData2 data) {
        return of(data.getAreaName(), data.getAreaAddress(), data.getLat(), data.getLng(), false);
    }

    public static StoreMapBean getBean(Context context, ParkingInfoNew.ParkingInfoBean data) {
        return of(data.getParkingName(), data.getParkingAddress(), data.getLat(), data.getLng(), true);
    }

    /**
     * Makes a point the map can show from a bean parsed from a route: a missing bean becomes an
     * empty (invalid) one, and with fromBaidu its valid BD-09 coordinates are turned into GCJ-02.
     */
    public static StoreMapBean getDPoint(Context context, StoreMapBean bean, boolean fromBaidu) {
        if (bean == null) {
            return new StoreMapBean();
        }
        if (fromBaidu && bean.isValid()) {
            double x = bean.lng - 0.0065, y = bean.lat - 0.006;
            double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
            double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
            bean.lng = z * Math.cos(theta);
            bean.lat = z * Math.sin(theta);
        }
        return bean;
    }

    private static StoreMapBean of(String name, String address, double lat, double lng, boolean park) {
        StoreMapBean bean = new StoreMapBean();
        bean.areaName = name;
        bean.areaAddress = address;
        bean.lat = lat;
        bean.lng = lng;
        bean.park = park;
        return bean;
    }
}
