package com.ch999.home.model.bean

import org.json.JSONArray

/** One comment of the second-hand comment carousel (style 18). */
class ErShouCommentBean {
    var userName: String = ""
    var avatar: String = ""
    var content: String = ""
    var link: String = ""

    companion object {
        @JvmStatic
        fun getList(array: JSONArray?): MutableList<ErShouCommentBean> = HomeJson.list(array, ErShouCommentBean::class.java)
    }
}
