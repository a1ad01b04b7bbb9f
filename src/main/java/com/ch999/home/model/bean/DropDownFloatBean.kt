package com.ch999.home.model.bean

import org.json.JSONObject

/** Pull-down "second floor" of the home page: image, link and size as "width,height". */
class DropDownFloatBean {
    var image: String = ""
    var link: String = ""
    var size: String = ""

    companion object {
        @JvmStatic
        fun getBean(obj: JSONObject?): DropDownFloatBean? = HomeJson.bean(obj, DropDownFloatBean::class.java)
    }
}
