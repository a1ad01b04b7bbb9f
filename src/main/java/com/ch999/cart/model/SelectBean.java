/*
 * Holds one place's id, name, address, phone and opening time, each stored as given with no
 * checks.
 */
package com.ch999.cart.model;

public class SelectBean {
    private int id;
    private String name;
    private String address;
    /**
     * Unlike CommitOrderEntity.isPhoneNum, nothing here checks this number's format.
     */
    private String phone;
    /**
     * Free text; nothing parses it into times.
     */
    private String openTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }
}
