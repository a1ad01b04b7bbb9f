/*
 * Holds a recycle pill entry, which getBean parses from JSON text through HomeJson; null, empty or
 * unparsable text gives null.
 */
package com.ch999.home.model.bean

/** Recycle pill entry (style 35). */
class HomeRecycleMarkupBean {
    var title: String = ""
    var imagePath: String = ""
    var link: String = ""
    var list: MutableList<CommonProductBean> = ArrayList()

    companion object {
        @JvmStatic
        fun getBean(text: String?): HomeRecycleMarkupBean? = HomeJson.bean(text, HomeRecycleMarkupBean::class.java)
    }
}
