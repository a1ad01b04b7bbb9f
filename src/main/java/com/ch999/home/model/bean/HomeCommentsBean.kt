package com.ch999.home.model.bean

/** Second-hand comments shown by the comment floor (style 18). */
class HomeCommentsBean {
    var title: String = ""
    var link: String = ""
    var list: MutableList<ErShouCommentBean> = ArrayList()

    companion object {
        @JvmStatic
        fun getBean(text: String?): HomeCommentsBean? = HomeJson.bean(text, HomeCommentsBean::class.java)
    }
}
