/*
 * Implements Filler by copying the event with every common parameter read fresh from a
 * CommonParamsFiller.
 */
package com.ch999.lib.statistics.filler

import com.ch999.lib.statistics.model.data.StatisticsEventData

/**
 * 每次填充都重新读取 config 的参数，所以登录、切换城市后的事件带上新值。
 */
class DefaultFiller(private val config: CommonParamsFiller) : Filler {
    /**
     * copy keeps type, time, path, previous, the event fields and extra; the copy is shallow, so
     * extra is the same map object.
     */
    override fun fill(data: StatisticsEventData): StatisticsEventData = data.copy(
        uuid = config.uuid,
        userId = config.userId,
        xtenant = config.xtenant,
        productType = config.productType,
        gps = config.gps,
        saasTenant = config.saasTenant,
        cityId = config.cityId,
        appVersion = config.appVersion,
        osVersion = config.osVersion,
        deviceModel = config.deviceModel
    )
}
