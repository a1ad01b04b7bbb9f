/*
 * Request body that HttpReporter serialises with Gson, plus a timestamp helper.
 */
package com.ch999.lib.statistics.model.data

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 一次上报的内容：固定参数 extras 加上一批事件。
 */
data class StatisticsData(
    var extras: Map<String, String> = emptyMap(),
    var events: List<StatisticsEventData> = emptyList()
) {
    companion object {
        /** 事件时间，格式 yyyy-MM-dd HH:mm:ss.SSS */
        fun currentTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(Date())
    }
}
