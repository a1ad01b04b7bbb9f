// Stand-in for the Tencent map SDK's TencentMap (not served; no map is drawn on the JVM): keeps the
// camera position the last move set.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public class TencentMap {
  private CameraPosition cameraPosition;

  public void moveCamera(CameraUpdate update) {
    cameraPosition = update.position;
  }

  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }
}
