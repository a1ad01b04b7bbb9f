package com.ch999.order.model.bean

import java.io.Serializable

/** Whether the member would recommend the shop (score -1 until answered); a default instance means none is asked. */
data class ServiceRecommendBean(
    var score: Int = -1,
    var commentDesc: String = "",
    var remark: String = ""
) : Serializable
