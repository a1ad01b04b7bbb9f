// Stand-in for the Tencent map SDK's Marker (not served; the map cannot run on the JVM): a point drawn on a map,
// here kept as data (its rotation and whether it was removed).
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
  private float rotation;
  private boolean removed;

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }

  public void remove() {
    removed = true;
  }
}
