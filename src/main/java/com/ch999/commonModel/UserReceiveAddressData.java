/*
 * Holds a user's list of delivery addresses. Each record carries an id, the receiver, a mobile
 * number, a city id and name, a street and a detailed address. The file has only plain getters and
 * setters, with no checks or defaults.
 */
package com.ch999.commonModel;

import java.io.Serializable;
import java.util.List;

/** The user's delivery addresses. */
public class UserReceiveAddressData {
    /**
     * Stays null until setData is called, and getData hands back the same list object that was
     * stored.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    /**
     * Serializable, unlike the outer class, so one address record can be serialized on its own.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String reciver;
        private String mobile;
        /**
         * An int, so an unset city id reads as 0 rather than null.
         */
        private int cityid;
        private String cityname;
        private String street;
        private String address;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getReciver() { return reciver; }
        public void setReciver(String reciver) { this.reciver = reciver; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public int getCityid() { return cityid; }
        public void setCityid(int cityid) { this.cityid = cityid; }
        public String getCityname() { return cityname; }
        public void setCityname(String cityname) { this.cityname = cityname; }
        public String getStreet() { return street; }
        public void setStreet(String street) { this.street = street; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
    }
}
