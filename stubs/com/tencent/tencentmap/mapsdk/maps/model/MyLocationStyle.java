// Stand-in for the Tencent map SDK's MyLocationStyle (not served): how the user's own position is shown (its type).
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {
  private int type;

  public MyLocationStyle myLocationType(int type) {
    this.type = type;
    return this;
  }
}
