package com.ch999.home.model.bean

import org.json.JSONArray

/**
 * One entry of the "my model" floors (styles 29, 34). commonFloorBean is the coupon entry that
 * getListWithCoupon keeps from the floor content; the user's own data (getList) has none.
 */
class HomeMyModeNewBean {
    var type: Int = 0
    var title: String = ""
    var modelName: String = ""
    var imagePath: String = ""
    var link: String = ""
    var commonFloorBean: CommonProductBean? = null
    var isShowCouponFloor: Boolean = false

    companion object {
        @JvmStatic
        fun getList(array: JSONArray?): MutableList<HomeMyModeNewBean> = HomeJson.list(array, HomeMyModeNewBean::class.java)

        @JvmStatic
        fun getListWithCoupon(array: JSONArray?): MutableList<HomeMyModeNewBean> {
            val list = getList(array)
            list.forEachIndexed { i, bean -> bean.commonFloorBean = CommonProductBean(array!!.optJSONObject(i)?.optJSONObject("commonFloor")) }
            return list
        }
    }
}
