package com.ch999.home.model.bean

import org.json.JSONArray

/** Optimized "guess you like" floor (style 11): products plus background images. */
class HomeOptimizeBean {
    var title: String = ""
    var product: MutableList<CommonProductBean>? = null
    var myBgList: MutableList<String>? = null

    companion object {
        @JvmStatic
        fun getBean(text: String?): HomeOptimizeBean? = HomeJson.bean(text, HomeOptimizeBean::class.java)

        /** Floor style 1: the first content object. */
        @JvmStatic
        fun getBean(array: JSONArray?): HomeOptimizeBean? = HomeJson.bean(array?.optJSONObject(0), HomeOptimizeBean::class.java)

        /** Floor style 0: one bean per content object. */
        @JvmStatic
        fun getArrayBean(array: JSONArray?): MutableList<HomeOptimizeBean> = HomeJson.list(array, HomeOptimizeBean::class.java)
    }
}
