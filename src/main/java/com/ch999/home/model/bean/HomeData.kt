package com.ch999.home.model.bean

/** Bottom bar icons handed from the home page to the main screen, two entries per tab. */
class HomeData {
    var sidebaricon: MutableList<SidebariconEntity> = ArrayList()

    class SidebariconEntity {
        var advId: String? = null
        var imgurl: String? = null
        var activitytitle: String? = null
        var url: String? = null
    }
}
