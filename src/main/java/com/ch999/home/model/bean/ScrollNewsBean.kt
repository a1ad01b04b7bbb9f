package com.ch999.home.model.bean

import org.json.JSONArray

/** One scrolling headline of the news floor (style 12). */
class ScrollNewsBean {
    var title: String = ""
    var link: String = ""
    var tag: String = ""

    companion object {
        @JvmStatic
        fun getList(array: JSONArray?): MutableList<ScrollNewsBean> = HomeJson.list(array, ScrollNewsBean::class.java)
    }
}
