package com.ch999.home.model.bean

/** Group-buy floor (style 43): title, link and products. */
class GroupingFloorBean {
    var title: String = ""
    var link: String = ""
    var product: MutableList<ProductBean>? = null

    class ProductBean {
        var imagePath: String = ""
        var description: String = ""
        var link: String = ""
    }

    companion object {
        /** Content is one object or an array of them; either gives a list. */
        fun parseJson(text: String?): ArrayList<GroupingFloorBean> {
            val t = text?.trim().orEmpty()
            return if (t.startsWith("[")) ArrayList(HomeJson.list(t, GroupingFloorBean::class.java))
            else ArrayList(listOfNotNull(HomeJson.bean(t, GroupingFloorBean::class.java)))
        }
    }
}
