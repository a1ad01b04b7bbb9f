package com.ch999.order.model.bean

import java.io.Serializable

/** The tags offered for one score level (1 to 5) of a staff member's or the store's score; select is what the user picked. */
data class EvaluateTagBean(
    var level: Int = 0,
    var desc: String = "",
    var tags: MutableList<TagBean> = mutableListOf()
) : Serializable {
    data class TagBean(var id: Int = 0, var name: String = "", var select: Boolean = false) : Serializable
}
