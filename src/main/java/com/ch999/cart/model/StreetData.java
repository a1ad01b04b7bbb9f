package com.ch999.cart.model;

/** A street of a city (CartApi.loadStreets). */
public class StreetData {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
