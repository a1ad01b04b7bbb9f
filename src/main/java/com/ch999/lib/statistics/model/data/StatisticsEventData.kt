package com.ch999.lib.statistics.model.data

/**
 * 一条埋点事件。type：1 页面展示，2 点击，3 页面停留时长（eventId 为毫秒数）。
 * 公共参数（用户、设备、城市）由 Filler 填入。
 */
data class StatisticsEventData(
    var type: String = "",
    var time: String = "",
    var path: String = "",
    var previous: String = "",
    var eventType: String = "",
    var eventId: String = "",
    var eventName: String = "",
    var extra: MutableMap<String, String> = mutableMapOf(),
    var uuid: String = "",
    var userId: String = "",
    var xtenant: String = "",
    var productType: String = "",
    var gps: String = "",
    var saasTenant: String = "",
    var cityId: String = "",
    var appVersion: String = "",
    var osVersion: String = "",
    var deviceModel: String = ""
)
