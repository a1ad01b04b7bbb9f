/*
 * Builds flash-sale sessions from a content object. getBeans walks its list array and constructs
 * one session for each object entry, and each session reads its own fields and products array.
 */
package com.ch999.home.model.bean

import org.json.JSONObject

/** One flash-sale session (a date tab) with its products; content holds the sessions under "list". */
class QiangGouBean() {
    var id: String = ""
    var time: String = ""
    var statusName: String = ""
    var isSelected: Boolean = false
    var products: MutableList<QiangGouProductBean> = ArrayList()

    /**
     * Absent keys give empty text or false. Parsing the products is left to
     * QiangGouProductBean.getBeans.
     */
    constructor(obj: JSONObject) : this() {
        id = obj.optString("id")
        time = obj.optString("time")
        statusName = obj.optString("statusName")
        isSelected = obj.optBoolean("selected")
        products = QiangGouProductBean.getBeans(obj.optJSONArray("products"))
    }

    companion object {
        @JvmStatic
        fun getBeans(content: JSONObject?): MutableList<QiangGouBean> {
            val list = ArrayList<QiangGouBean>()
            val array = content?.optJSONArray("list") ?: return list
            // Entries that are not objects are skipped, and a missing list gives an empty result.
            for (i in 0 until array.length()) array.optJSONObject(i)?.let { list.add(QiangGouBean(it)) }
            return list
        }
    }
}
