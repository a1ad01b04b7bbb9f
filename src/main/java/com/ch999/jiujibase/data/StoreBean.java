/*
 * Mutable bean for one store entry: its id, name, contact and address text, opening time, and a
 * numeric status with its display text. Fields are filled through the setters and read back
 * unchanged, and nothing is validated or derived. Distance arrives as a ready string, so no unit
 * conversion happens here.
 */
package com.ch999.jiujibase.data;

/**
 * A store to pick up at.
 */
public class StoreBean {
    private int id;
    private int kind1;
    private String name;
    private String address;
    private String phone;
    private String distance;
    private String openTime;
    /**
     * Numeric code with no meaning enforced here; statusText carries the text meant to go with it.
     */
    private int status;
    private String statusText;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getKind1() {
        return kind1;
    }

    public void setKind1(int kind1) {
        this.kind1 = kind1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
