package com.ch999.order.model.bean

import java.io.Serializable

/** The store of the order being evaluated: its score (0 until chosen) and the tags of each level. A default instance means no store comment. */
data class AreaCommentBean(
    var areaId: Int = 0,
    var areaName: String = "",
    var score: Int = 0,
    var evaluateTags: MutableList<EvaluateTagBean> = mutableListOf()
) : Serializable
