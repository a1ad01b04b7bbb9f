/*
 * Holds the my-bargains floor and its bargain list. getBean turns the JSON object into text and
 * parses it through HomeJson, giving null for a null or unparsable object.
 */
package com.ch999.home.model.bean

import org.json.JSONObject

/** "My bargains" floor (style 24). */
class MyBargainModelBean {
    var titleImage: String = ""
    var moreTitle: String = ""
    var moreLink: String = ""
    var myBargainList: MutableList<BargainProductBean> = ArrayList()

    companion object {
        @JvmStatic
        fun getBean(obj: JSONObject?): MyBargainModelBean? = HomeJson.bean(obj, MyBargainModelBean::class.java)
    }
}
