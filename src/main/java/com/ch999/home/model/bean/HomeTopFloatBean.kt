package com.ch999.home.model.bean

import org.json.JSONObject

/** Top float banner or shake advert of the home page; a null object gives an empty bean. */
class HomeTopFloatBean() {
    var id: String = ""
    var title: String = ""
    var imagePath: String = ""
    var link: String = ""

    constructor(obj: JSONObject?) : this() {
        if (obj == null) return
        id = obj.optString("id")
        title = obj.optString("title")
        imagePath = obj.optString("imagePath")
        link = obj.optString("link")
    }
}
