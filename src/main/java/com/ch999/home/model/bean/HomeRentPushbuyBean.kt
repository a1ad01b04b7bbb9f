/*
 * Holds the rent-to-buy floor data. getBean parses JSON text through HomeJson, and null, empty or
 * unparsable text gives null.
 */
package com.ch999.home.model.bean

/** Rent-to-buy floor (style 39). */
class HomeRentPushbuyBean {
    var title: String = ""
    var imagePath: String = ""
    var link: String = ""
    var list: MutableList<CommonProductBean> = ArrayList()

    companion object {
        @JvmStatic
        fun getBean(text: String?): HomeRentPushbuyBean? = HomeJson.bean(text, HomeRentPushbuyBean::class.java)
    }
}
