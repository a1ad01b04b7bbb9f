/*
 * Accepts a LocationCallback2 listener; the parameter type also allows passing null.
 */
package com.ch999.jiujibase.RxTools.location

interface LocationProvider {
    fun setLocationCallback(listener: LocationCallback2?)
}
