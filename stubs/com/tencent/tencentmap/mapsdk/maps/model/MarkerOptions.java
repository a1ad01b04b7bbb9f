// Stand-in for the Tencent map SDK's MarkerOptions (not served): how a marker is to be added
// (position, icon, anchor, z-index, draggable).
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
  LatLng position;
  BitmapDescriptor icon;
  float anchorU = 0.5f;
  float anchorV = 1f;
  float zIndex;
  boolean draggable;

  public MarkerOptions() {
  }

  public MarkerOptions(LatLng position) {
    this.position = position;
  }

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor icon) {
    this.icon = icon;
    return this;
  }

  public MarkerOptions anchor(float u, float v) {
    this.anchorU = u;
    this.anchorV = v;
    return this;
  }

  public MarkerOptions zIndex(float zIndex) {
    this.zIndex = zIndex;
    return this;
  }

  public MarkerOptions draggable(boolean draggable) {
    this.draggable = draggable;
    return this;
  }
}
