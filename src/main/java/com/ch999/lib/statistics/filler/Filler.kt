/*
 * Contract that turns one event into a filled copy; DefaultFiller implements it.
 */
package com.ch999.lib.statistics.filler

import com.ch999.lib.statistics.model.data.StatisticsEventData

/** 在事件入库前填入公共参数。 */
interface Filler {
    fun fill(data: StatisticsEventData): StatisticsEventData
}
