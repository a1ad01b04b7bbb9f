package com.gardevex.mylib.utils;

/** Map coordinate conversion. */
public class CoordinateUtils {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** Converts a GCJ-02 (Tencent/Amap) position to Baidu's BD-09. */
    public static LocationData toBaiduCoordinate(double latitude, double longitude) {
        double z = Math.sqrt(longitude * longitude + latitude * latitude) + 0.00002 * Math.sin(latitude * X_PI);
        double theta = Math.atan2(latitude, longitude) + 0.000003 * Math.cos(longitude * X_PI);
        return new LocationData(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
