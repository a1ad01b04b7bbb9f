package com.ch999.order.model.bean

import java.io.Serializable

/** What the product rows share: the default comment of each level, the points rule and its explanations, and whether the evaluation is an old one (no points). */
data class ProductArgsBean(
    var defaultComments: MutableList<DefaultCommentBean> = mutableListOf(),
    var numberOfWords: Int = 0,
    var contentPoints: Int = 0,
    var filePoints: Int = 0,
    var isOldEvaluate: Boolean = false,
    var productExplain: String = "",
    var productExplain2: String = ""
) : Serializable {
    data class DefaultCommentBean(var level: Int = 0, var name: String = "") : Serializable
}
