/*
 * Holds today's flash-sale floor data. getBean parses JSON text through HomeJson, and null, empty
 * or unparsable text gives null.
 */
package com.ch999.home.model.bean

/** Today's flash sale floor (style 33). */
class HomeTodayRushBean {
    var title: String = ""
    var imagePath: String = ""
    var link: String = ""
    var list: MutableList<CommonProductBean> = ArrayList()

    companion object {
        @JvmStatic
        fun getBean(text: String?): HomeTodayRushBean? = HomeJson.bean(text, HomeTodayRushBean::class.java)
    }
}
