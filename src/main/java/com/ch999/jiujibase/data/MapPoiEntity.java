/*
 * Holds a location's address and its list of nearby places as plain fields with getters and
 * setters; nothing initializes pois, so it is null until set.
 */
package com.ch999.jiujibase.data;

import java.util.List;

/**
 * Points of interest near a location: the location's address and the places around it.
 */
public class MapPoiEntity {
    private String address;
    private List<PoiBean> pois;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<PoiBean> getPois() {
        return pois;
    }

    public void setPois(List<PoiBean> pois) {
        this.pois = pois;
    }

    /** A place: its name, address and position. */
    public static class PoiBean {
        private String title;
        private String address;
        /**
         * Unlike LocationCity.AreaBean, these coordinates are doubles and are ready for
         * arithmetic. A coordinate that is never set reads as 0.0, not null.
         */
        private double lat;
        private double lng;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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
    }
}
