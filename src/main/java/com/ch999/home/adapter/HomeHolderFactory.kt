package com.ch999.home.adapter

import android.view.ViewGroup
import com.ch999.home.holder.FloorHolder
import com.ch999.home.holder.HiddenFloorHolder
import com.ch999.home.holder.HomeBargainListHolder
import com.ch999.home.holder.HomeNewProductHolder
import com.ch999.home.holder.HomePintuanHolder
import com.ch999.home.holder.HomeQiangGouHolder
import com.ch999.home.holder.HomeRecycleTradeInHolder
import com.ch999.home.holder.OrderContentHolder
import com.ch999.home.model.bean.HomeStyleBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Makes the holder of one home list item type; types without a holder get a hidden one. */
class HomeHolderFactory(
    private val newProTabCallback: HomeNewProductHolder.NewProTabCallback,
    private val tradeInCallback: HomeRecycleTradeInHolder.TradeInCallback,
    private val closeCallback: OrderContentHolder.CloseCallback,
    private val bargainCallback: HomeBargainListHolder.BargainCallback,
    private val pintuanCallback: HomePintuanHolder.PintuanCallback,
    private val qiangGouCallback: HomeQiangGouHolder.QiangGouCallback
) {
    fun create(viewType: Int, parent: ViewGroup): BaseViewHolder? = when (viewType) {
        HomeStyleBean.STYLE_QIANGGOU -> HomeQiangGouHolder(FloorHolder.inflate(parent), qiangGouCallback)
        HomeStyleBean.STYLE_NEW_PRODUCT -> HomeNewProductHolder(FloorHolder.inflate(parent), newProTabCallback)
        HomeStyleBean.STYLE_RECYCLE_TRADEIN -> HomeRecycleTradeInHolder(FloorHolder.inflate(parent), tradeInCallback)
        HomeStyleBean.STYLE_ORDERALERT -> OrderContentHolder(FloorHolder.inflate(parent), closeCallback)
        HomeStyleBean.STYLE_BARGAIN_LIST -> HomeBargainListHolder(FloorHolder.inflate(parent), bargainCallback)
        HomeStyleBean.STYLE_PINTUAN -> HomePintuanHolder(FloorHolder.inflate(parent), pintuanCallback)
        else -> HiddenFloorHolder(android.view.View(parent.context))
    }
}
