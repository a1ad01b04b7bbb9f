/*
 * Serializable holder for one nearby shop's name, address, distance and phone, with getters and
 * setters only.
 */
package com.ch999.finance.data;

import java.io.Serializable;

/** A shop near the member: name, address, distance and phone. */
public class NearShopData implements Serializable {
    private String name;
    private String address;
    /**
     * distance is text, not a number, so sorting or comparing shops by it needs parsing elsewhere;
     * phone is likewise kept as given.
     */
    private String distance;
    private String phone;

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
}
