/*
 * Holds a holiday countdown read from a JSON object. The constructor uses optString and optLong,
 * so absent keys give empty text or 0.
 */
package com.ch999.home.model.bean

import org.json.JSONObject

/** Holiday countdown (style 1119): title, image, link and seconds left. */
class HoldayCountBean() {
    var title: String = ""
    var imagePath: String = ""
    var link: String = ""
    var countDown: Long = 0

    constructor(obj: JSONObject?) : this() {
        // A null object leaves every default in place.
        if (obj == null) return
        title = obj.optString("title")
        imagePath = obj.optString("imagePath")
        link = obj.optString("link")
        countDown = obj.optLong("countDown")
    }
}
