package com.ch999.home.model.bean

import org.json.JSONArray
import org.json.JSONObject

/**
 * Recycle floors: RankVOBean is the trade-in/valuation floor (style 27), RecycleVOBean the recycle
 * category list (style 28). The floor content gives title and background; huishouFloorVO gives the
 * user's data, merged in by getBean.
 */
class RecycleFloorBean {
    class RankVOBean {
        var title: String = ""
        var backgroundImage: String = ""
        var link: String = ""
        var modelName: String = ""
        var ppid: String = ""
        var price: String = ""
        var tradeIn: TradeInBean? = null

        /** This bean's data on the floor settings of [old]: empty title/background/link come from old. */
        fun getBean(old: RankVOBean?): RankVOBean {
            if (old != null) {
                if (title.isEmpty()) title = old.title
                if (backgroundImage.isEmpty()) backgroundImage = old.backgroundImage
                if (link.isEmpty()) link = old.link
            }
            return this
        }

        class TradeInBean {
            var image: String = ""
            var title: String = ""
            var price: String = ""
            var link: String = ""
        }
    }

    class RecycleVOBean {
        var title: String = ""
        var backgroundImage: String = ""
        var link: String = ""
        var list: MutableList<CommonProductBean> = ArrayList()

        fun getBean(old: RecycleVOBean?): RecycleVOBean {
            if (old != null) {
                if (title.isEmpty()) title = old.title
                if (backgroundImage.isEmpty()) backgroundImage = old.backgroundImage
                if (link.isEmpty()) link = old.link
            }
            return this
        }
    }

    companion object {
        @JvmStatic
        fun getFloorRecycleTradeIn(obj: JSONObject?): RankVOBean? = HomeJson.bean(obj, RankVOBean::class.java)

        @JvmStatic
        fun getFloorRecycleList(obj: JSONObject?): RecycleVOBean? = HomeJson.bean(obj, RecycleVOBean::class.java)

        /** Floor content is an array whose first object configures the floor. */
        @JvmStatic
        fun getRecycleTradeIn(array: JSONArray?): RankVOBean = getFloorRecycleTradeIn(array?.optJSONObject(0)) ?: RankVOBean()

        @JvmStatic
        fun getRecycleList(array: JSONArray?): RecycleVOBean = getFloorRecycleList(array?.optJSONObject(0)) ?: RecycleVOBean()
    }
}
