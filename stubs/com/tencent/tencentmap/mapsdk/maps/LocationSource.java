// Stand-in for the Tencent map SDK's LocationSource (not served): what feeds the map with the user's
// position; the map activates it when my-location is enabled.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {
  interface OnLocationChangedListener {
    void onLocationChanged(Location location);
  }

  void activate(OnLocationChangedListener listener);

  void deactivate();
}
