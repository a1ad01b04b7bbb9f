package com.ch999.home.model.bean

import org.json.JSONArray
import org.json.JSONObject

/** One configured floor item (advert, product or link); a null object gives an empty bean. */
class CommonProductBean() {
    var id: String = ""
    var ppid: String = ""
    var title: String = ""
    var description: String = ""
    var imagePath: String = ""
    var link: String = ""
    var price: String = ""
    /** Minimum time between two showings of a popup advert, in milliseconds. */
    var frequency: Long = 0
    /** Position in the two-column product list, set by the adapter. */
    var isLeft: Boolean = false

    constructor(obj: JSONObject?) : this() {
        if (obj == null) return
        id = obj.optString("id")
        ppid = obj.optString("ppid")
        title = obj.optString("title")
        description = obj.optString("description")
        imagePath = obj.optString("imagePath")
        link = obj.optString("link")
        price = obj.optString("price")
        frequency = obj.optLong("frequency")
    }

    companion object {
        @JvmStatic
        fun getList(array: JSONArray?): MutableList<CommonProductBean> {
            val list = ArrayList<CommonProductBean>()
            for (i in 0 until (array?.length() ?: 0)) list.add(CommonProductBean(array!!.optJSONObject(i)))
            return list
        }
    }
}
