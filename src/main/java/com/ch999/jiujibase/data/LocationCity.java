/*
 * Models the answer to a location lookup in four parts: area and defaultArea, both AreaBean; the
 * popUp flag with its text; and a StoreInfo for the nearest store. Every field is reached through
 * plain getters and setters with no checks, so any part may be null until it is set. None of the
 * classes holds logic of its own.
 */
package com.ch999.jiujibase.data;

/**
 * The area found for a location, the default area, whether to offer switching to it, and the nearest store.
 */
public class LocationCity {
    private AreaBean area;
    private AreaBean defaultArea;
    /**
     * popUp and popUpStr go together: the flag says whether to offer the switch and popUpStr holds
     * its text, but nothing here keeps the two consistent.
     */
    private boolean popUp;
    private String popUpStr;
    private StoreInfo storeSimInfo;

    public AreaBean getArea() {
        return area;
    }

    public void setArea(AreaBean area) {
        this.area = area;
    }

    public AreaBean getDefaultArea() {
        return defaultArea;
    }

    public void setDefaultArea(AreaBean defaultArea) {
        this.defaultArea = defaultArea;
    }

    /**
     * Unlike AreaBean.isHasShop, this boolean getter uses the get prefix.
     */
    public boolean getPopUp() {
        return popUp;
    }

    public void setPopUp(boolean popUp) {
        this.popUp = popUp;
    }

    public String getPopUpStr() {
        return popUpStr;
    }

    public void setPopUpStr(String popUpStr) {
        this.popUpStr = popUpStr;
    }

    public StoreInfo getStoreSimInfo() {
        return storeSimInfo;
    }

    public void setStoreSimInfo(StoreInfo storeSimInfo) {
        this.storeSimInfo = storeSimInfo;
    }

    /**
     * One area at three levels, each given as an int id and a name. lat and lng are strings, so
     * they must be parsed before use as coordinates.
     */
    public static class AreaBean {
        private int provinceId;
        private String provinceName;
        private int cityId;
        private String cityName;
        private int countyId;
        private String countyName;
        private String lat;
        private String lng;
        private boolean hasShop;

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getCountyId() {
            return countyId;
        }

        public void setCountyId(int countyId) {
            this.countyId = countyId;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public boolean isHasShop() {
            return hasShop;
        }

        public void setHasShop(boolean hasShop) {
            this.hasShop = hasShop;
        }
    }

    /**
     * distance is a ready-made string whose unit this code does not fix, so comparing two
     * distances needs parsing first.
     */
    public static class StoreInfo {
        private String name;
        private String cityName;
        private String distance;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
