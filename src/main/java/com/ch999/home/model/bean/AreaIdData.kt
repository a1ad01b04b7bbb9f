package com.ch999.home.model.bean

/** Area id answered for a coordinate by the old product-search API. */
class AreaIdData {
    var areaId: Int = 0
    var areaName: String = ""
}
