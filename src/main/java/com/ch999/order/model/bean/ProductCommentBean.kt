package com.ch999.order.model.bean

import java.io.Serializable

/** One product of the order to rate: its score (0 until rated), text and pictures; evaluateAddScore is the points the row earns. */
data class ProductCommentBean(
    var ppid: Int = 0,
    var productName: String = "",
    var productImg: String = "",
    var score: Int = 0,
    var content: String = "",
    var files: MutableList<PicSelectEvaluateBean> = mutableListOf(),
    var evaluateAddScore: Int = 0
) : Serializable
