/*
 * Parses the home tab list and records, in shared static fields, where each special tab sits.
 * getList builds a bean from each JSON object and only then searches the finished list by tabKey.
 */
package com.ch999.home.model.bean

import org.json.JSONArray

/**
 * One home tab. getList also records at which position the special tabs sit (by tabKey);
 * an absent tab keeps index -1.
 */
class HomeLabelBean {
    var id: String = ""
    var title: String = ""
    var tabKey: String = ""
    var isNoCache: Boolean = false

    companion object {
        @JvmField var homeIndex = -1
        @JvmField var qianggouIndex = -1
        @JvmField var pintuanIndex = -1
        @JvmField var bargainIndex = -1
        @JvmField var toplineIndex = -1
        @JvmField var newProIndex = -1

        @JvmStatic
        fun getList(array: JSONArray?): MutableList<HomeLabelBean> {
            val list = ArrayList<HomeLabelBean>()
            for (i in 0 until (array?.length() ?: 0)) {
                // Skipped entries shift later tabs down, so the recorded indexes count only the
                // kept objects.
                val obj = array!!.optJSONObject(i) ?: continue
                list.add(HomeLabelBean().apply {
                    id = obj.optString("id")
                    title = obj.optString("title")
                    tabKey = obj.optString("tabKey")
                    isNoCache = obj.optBoolean("noCache")
                })
            }
            // indexOfFirst takes the first tab with a key, so a duplicate key records its earliest
            // position. Every call overwrites all six fields, and a null array sets them all to
            // -1.
            fun indexOf(key: String) = list.indexOfFirst { it.tabKey == key }
            homeIndex = indexOf("home")
            qianggouIndex = indexOf("qianggou")
            pintuanIndex = indexOf("pintuan")
            bargainIndex = indexOf("bargain")
            toplineIndex = indexOf("topline")
            newProIndex = indexOf("newProduct")
            return list
        }
    }
}
