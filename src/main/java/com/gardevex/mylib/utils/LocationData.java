/*
 * Plain mutable holder with no validation; getLat, getLng and getStatus are aliases of the longer
 * getters.
 */
package com.gardevex.mylib.utils;

/**
 * A located position. errorCode 0 means located; -1 means the location failed (getStatus reads
 * the same code). toString gives "latitude,longitude".
 */
public class LocationData {
    private int errorCode;
    private double latitude;
    private double longitude;

    /**
     * errorCode starts at 0, so a fresh object reads as located until setErrorCode changes it.
     */
    public LocationData() {
    }

    /**
     * Coordinates start as 0.0 unless set here or through the setters.
     */
    public LocationData(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getStatus() {
        return errorCode;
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

    public double getLat() {
        return latitude;
    }

    public double getLng() {
        return longitude;
    }

    @Override
    public String toString() {
        // Uses Java's default double formatting: latitude 31.2 and longitude 121 give
        // "31.2,121.0".
        return latitude + "," + longitude;
    }
}
