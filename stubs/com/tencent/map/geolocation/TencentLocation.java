// Stand-in for the Tencent location SDK's fix (not served): a position in latitude and longitude.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();
}
