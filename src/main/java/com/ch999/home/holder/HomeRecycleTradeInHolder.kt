package com.ch999.home.holder

import android.view.View
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.RecycleFloorBean
import com.gardevex.mylib.ottoBusProvider.BusEvent
import com.gardevex.mylib.ottoBusProvider.BusProvider
import com.squareup.otto.Subscribe

/**
 * Trade-in floor (style 27): shows the user's model; tapping it asks for a trade-in offer for its
 * ppid and price, which comes back on the bus as event 10060 and is shown in place of the model.
 */
class HomeRecycleTradeInHolder(itemView: View, private val callback: TradeInCallback?) : FloorHolder(itemView) {
    interface TradeInCallback {
        fun onTradeInRequest(iconImg: String, productIds: String)
    }

    interface OnTradeInListener : TradeInCallback

    private var rank: RecycleFloorBean.RankVOBean? = null

    init {
        runCatching { BusProvider.getInstance().register(this) }
    }

    override fun bindData(data: HomeStyleBean) {
        val bean = data.`object` as? RecycleFloorBean.RankVOBean
        rank = bean
        bindFloor(data, bean != null)
        if (bean != null) showRank(bean)
    }

    private fun showRank(bean: RecycleFloorBean.RankVOBean) {
        rows.removeAllViews()
        val tradeIn = bean.tradeIn
        if (tradeIn != null) {
            addRow(tradeIn.image, tradeIn.title, tradeIn.price, tradeIn.link)
        } else {
            addRow(bean.backgroundImage, bean.modelName, bean.price, null) { callback?.onTradeInRequest(bean.ppid, bean.price) }
        }
    }

    @Subscribe
    fun onPostEvent(event: BusEvent) {
        if (event.code != 10060) return
        val bean = rank ?: return
        bean.tradeIn = event.data as? RecycleFloorBean.RankVOBean.TradeInBean ?: return
        showRank(bean)
    }
}
