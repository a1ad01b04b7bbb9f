package com.ch999.jiujibase.model;

import com.google.gson.annotations.SerializedName;

/**
 * Address found for coordinates by the reverse geocoding service (its regeocode's formatted address).
 */
public class InverseLocationData {
    private Regeocode regeocode;

    public Regeocode getRegeocode() {
        return regeocode;
    }

    public static class Regeocode {
        @SerializedName("formatted_address")
        private String formattedAddress;

        public String getFormattedAddress() {
            return formattedAddress;
        }
    }
}
