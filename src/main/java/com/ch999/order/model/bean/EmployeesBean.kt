package com.ch999.order.model.bean

import java.io.Serializable

/** A staff member who served the order: score 0 until rated, the tags of the first score type, notServiceMe when the member says he was not served by them. */
data class EmployeesBean(
    var staffId: Int = 0,
    var userName: String = "",
    var jobName: String = "",
    var avatar: String = "",
    var notServiceMe: Boolean = false,
    var score: Int = 0,
    var scoreTypes: MutableList<ScoreTypeBean> = mutableListOf(),
    var evaluateAddScore: Boolean = false
) : Serializable {
    data class ScoreTypeBean(
        var scoreType: Int = 0,
        var scoreTypeName: String = "",
        var evaluateTags: MutableList<EvaluateTagBean> = mutableListOf()
    ) : Serializable
}
