// Stand-in for the Tencent map SDK's AlphaAnimation (not served): a marker fading from one alpha to another.
package com.tencent.tencentmap.mapsdk.maps.model;

public class AlphaAnimation extends Animation {
  final float from;
  final float to;

  public AlphaAnimation(float from, float to) {
    this.from = from;
    this.to = to;
  }
}
