/*
 * Holds repair floor data, which Gson parses through HomeJson from either JSON text or a content
 * array.
 */
package com.ch999.home.model.bean

import org.json.JSONArray

/** Repair floors (styles 37, 38): user's model with repair data, plus the floor background images. */
class HomeMyModelRepairBean {
    var title: String = ""
    var modelName: String = ""
    var imagePath: String = ""
    var link: String = ""
    var faults: MutableList<CommonProductBean> = ArrayList()
    var myBgList: MutableList<String>? = null

    companion object {
        @JvmStatic
        fun getBean(text: String?): HomeMyModelRepairBean? = HomeJson.bean(text, HomeMyModelRepairBean::class.java)

        @JvmStatic
        fun getBean(array: JSONArray?): HomeMyModelRepairBean? = HomeJson.bean(array?.optJSONObject(0), HomeMyModelRepairBean::class.java)
    }
}
