package com.ch999.lib.statistics.model.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 未上报事件的缓存行：content 是事件的 JSON。
 */
@Entity(tableName = "jiuji_statistics")
data class StatisticsCacheData(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var content: String = ""
)
