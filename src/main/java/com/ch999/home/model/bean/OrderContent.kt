/*
 * Holds one order reminder. getList parses a JSON array through HomeJson, and a null or unparsable
 * array gives an empty mutable list.
 */
package com.ch999.home.model.bean

import org.json.JSONArray

/** One order reminder of the order floor (style 14). */
class OrderContent {
    var orderId: String = ""
    var title: String = ""
    var status: String = ""
    var imagePath: String = ""
    var link: String = ""

    companion object {
        @JvmStatic
        fun getList(array: JSONArray?): MutableList<OrderContent> = HomeJson.list(array, OrderContent::class.java)
    }
}
