/*
 * Holds one group-buy product. getList parses a JSON array through HomeJson, and absent fields
 * keep their defaults, so a missing groupCount is 0. A null or unparsable array gives an empty
 * list.
 */
package com.ch999.home.model.bean

import org.json.JSONArray

/** One group-buy product (style 21). */
class PintuanProductBean {
    var id: String = ""
    var name: String = ""
    var imagePath: String = ""
    var price: String = ""
    var originalPrice: String = ""
    var groupCount: Int = 0
    var link: String = ""

    companion object {
        @JvmStatic
        fun getList(array: JSONArray?): MutableList<PintuanProductBean> = HomeJson.list(array, PintuanProductBean::class.java)
    }
}
