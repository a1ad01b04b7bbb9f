package com.ch999.home.model.bean

import org.json.JSONObject

/** Topic float of the home page (background image and link). */
class BgHomeModelBean {
    var imagePath: String = ""
    var link: String = ""

    companion object {
        @JvmStatic
        fun getBean(obj: JSONObject?): BgHomeModelBean? = HomeJson.bean(obj, BgHomeModelBean::class.java)
    }
}
