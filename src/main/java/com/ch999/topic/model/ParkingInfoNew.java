/*
 * Holds a list of parking places, each with a name, an address and coordinates. Both levels are
 * Serializable, so the whole object can be put in an Intent or Bundle.
 */
package com.ch999.topic.model;

import java.io.Serializable;
import java.util.List;

/**
 * Parking places near a shop.
 */
public class ParkingInfoNew implements Serializable {
    /**
     * Null until set, so callers need to check it before iterating.
     */
    private List<ParkingInfoBean> parkingInfo;

    public List<ParkingInfoBean> getParkingInfo() {
        return parkingInfo;
    }

    public void setParkingInfo(List<ParkingInfoBean> parkingInfo) {
        this.parkingInfo = parkingInfo;
    }

    /**
     * One parking place; lat/lng are map coordinates (GCJ-02).
     */
    public static class ParkingInfoBean implements Serializable {
        private String parkingName;
        private String parkingAddress;
        /**
         * Stored as a double with no range check; a place whose coordinates were never set reads
         * 0.0, 0.0.
         */
        private double lat;
        private double lng;

        public String getParkingName() {
            return parkingName;
        }

        public void setParkingName(String parkingName) {
            this.parkingName = parkingName;
        }

        public String getParkingAddress() {
            return parkingAddress;
        }

        public void setParkingAddress(String parkingAddress) {
            this.parkingAddress = parkingAddress;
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
