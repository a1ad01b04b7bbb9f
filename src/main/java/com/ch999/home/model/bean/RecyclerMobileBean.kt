/*
 * Holds one recycle-floor phone. getList parses a JSON array through HomeJson, and null or
 * unparsable input gives an empty list.
 */
package com.ch999.home.model.bean

import org.json.JSONArray

/** One phone of the recycle floor (style 16). */
class RecyclerMobileBean {
    var name: String = ""
    var imagePath: String = ""
    var price: String = ""
    var link: String = ""

    companion object {
        @JvmStatic
        fun getList(array: JSONArray?): MutableList<RecyclerMobileBean> = HomeJson.list(array, RecyclerMobileBean::class.java)
    }
}
