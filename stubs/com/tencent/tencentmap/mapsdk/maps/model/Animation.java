// Stand-in for the Tencent map SDK's marker Animation (not served): an animation with a duration.
package com.tencent.tencentmap.mapsdk.maps.model;

public abstract class Animation {
  long duration;

  public void setDuration(long duration) {
    this.duration = duration;
  }
}
