// Stand-in for the Tencent map SDK's CameraPosition (not served): where the map camera looks
// (target point, zoom, tilt, bearing).
package com.tencent.tencentmap.mapsdk.maps.model;

public class CameraPosition {
  public final LatLng target;
  public final float zoom;
  public final float tilt;
  public final float bearing;

  public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
    this.target = target;
    this.zoom = zoom;
    this.tilt = tilt;
    this.bearing = bearing;
  }
}
