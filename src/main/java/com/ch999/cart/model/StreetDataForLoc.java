package com.ch999.cart.model;

/** The street at a position (CartApi.loadStreetByPosition). */
public class StreetDataForLoc {
    private String streetName;

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }
}
