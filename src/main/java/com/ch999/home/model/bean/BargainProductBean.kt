/*
 * Holds one bargain product. getList parses a JSON array into these beans through HomeJson, so a
 * null or unparsable array gives an empty list.
 */
package com.ch999.home.model.bean

import org.json.JSONArray

/** One bargain product (styles 23 and 24). */
class BargainProductBean {
    var id: String = ""
    var name: String = ""
    var imagePath: String = ""
    var price: String = ""
    var lowestPrice: String = ""
    var configId: Int = 0
    var link: String = ""

    companion object {
        @JvmStatic
        fun getList(array: JSONArray?): MutableList<BargainProductBean> = HomeJson.list(array, BargainProductBean::class.java)
    }
}
