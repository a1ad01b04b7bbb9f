// Stand-in for the Tencent map SDK's LatLng (not served): a point as latitude and longitude.
package com.tencent.tencentmap.mapsdk.maps.model;

public class LatLng {
  public double latitude;
  public double longitude;

  public LatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
