package com.ch999.order.model.bean

import java.io.Serializable

/** One picture (type 1) or video (type 2, with its duration in seconds) of a product comment; an empty image is the add slot. */
data class PicSelectEvaluateBean(
    var image: String = "",
    var type: Int = 1,
    var video: String = "",
    var duration: Double = 0.0
) : Serializable
