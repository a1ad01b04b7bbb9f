package com.ch999.home.model.bean

import org.json.JSONArray

/** Bottom tab configuration: imagePath holds the normal then the selected icon. */
class TabbarBean {
    var id: String = ""
    var title: String = ""
    var link: String = ""
    var imagePath: MutableList<String> = ArrayList()

    override fun toString(): String = "TabbarBean(id=$id, title=$title, link=$link, imagePath=$imagePath)"

    companion object {
        @JvmStatic
        fun getList(array: JSONArray?): MutableList<TabbarBean> = HomeJson.list(array, TabbarBean::class.java)
    }
}
