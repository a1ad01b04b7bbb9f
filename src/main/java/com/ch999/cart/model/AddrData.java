/*
 * Holds one place with its title, its address and its position as plain doubles.
 */
package com.ch999.cart.model;

/** A place matching a keyword (CartApi.searchAddressByKeyword): its name, address and position. */
public class AddrData {
    private String title;
    private String address;
    /**
     * Latitude and longitude stay 0.0 when never set, and that cannot be told apart from a real
     * zero coordinate.
     */
    private double latitude;
    private double longitude;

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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
