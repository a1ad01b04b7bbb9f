/*
 * Contract for receiving a GPS location result, which may be null.
 */
package com.ch999.jiujibase.RxTools.location

import com.gardevex.mylib.utils.LocationData

interface LocationCallback2 {
    fun onGpsReceived(gps: LocationData?)
}
