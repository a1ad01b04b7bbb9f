// Stand-in for the Tencent location SDK's listener (not served): receives fixes (error code 0 = a fix) and status.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
