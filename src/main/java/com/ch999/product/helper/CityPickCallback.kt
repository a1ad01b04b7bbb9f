package com.ch999.product.helper

/**
 * 城市区域选择结果回调: the area's code and name (the third level of the picked path).
 */
fun interface CityPickCallback {
    fun onCityPicked(ammcNo: Int, name: String)
}
