// Stand-in for the Tencent map SDK's UiSettings (not served): which built-in map controls are on.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
  private boolean zoomControlsEnabled = true;
  private boolean compassEnabled = true;
  private boolean myLocationButtonEnabled = true;

  public void setZoomControlsEnabled(boolean enabled) {
    zoomControlsEnabled = enabled;
  }

  public void setCompassEnabled(boolean enabled) {
    compassEnabled = enabled;
  }

  public void setMyLocationButtonEnabled(boolean enabled) {
    myLocationButtonEnabled = enabled;
  }
}
