/*
 * Event storage contract; DefaultRepository treats forceReport as an upload regardless of batch
 * size.
 */
package com.ch999.lib.statistics.reposiory

import com.ch999.lib.statistics.model.data.StatisticsEventData

/** 保存事件，并决定何时上报。 */
interface Repository {
    fun save(data: StatisticsEventData, forceReport: Boolean)
}
