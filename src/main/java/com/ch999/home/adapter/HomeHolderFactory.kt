/*
 * Picks the view holder for each home list view type, and the first matching branch wins. The six
 * callbacks given at construction each go to the floor holder that reports through them.
 * Flash-sale product rows instead get a local adapter object that forwards their two actions to
 * the flash-sale callback. Floors with callbacks share the item_home_floor layout from
 * FloorHolder.inflate, product and grouping rows inflate their own layouts, image floor style
 * ranges go to FloorStyleHolders, and any type not matched falls back to PlainFloorHolder.
 */
package com.ch999.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.home.R
import com.ch999.home.holder.FloorHolder
import com.ch999.home.holder.FloorStyleHolders
import com.ch999.home.holder.GroupingHolder
import com.ch999.home.holder.HomeBargainListHolder
import com.ch999.home.holder.HomeNewProductHolder
import com.ch999.home.holder.HomePintuanHolder
import com.ch999.home.holder.HomeProductHolder
import com.ch999.home.holder.HomeQiangGouHolder
import com.ch999.home.holder.HomeRecycleTradeInHolder
import com.ch999.home.holder.OrderContentHolder
import com.ch999.home.holder.PlainFloorHolder
import com.ch999.home.model.bean.HomeStyleBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Makes the holder of one home list item type; the other types draw their bean as plain rows. */
class HomeHolderFactory(
    private val newProTabCallback: HomeNewProductHolder.NewProTabCallback,
    private val tradeInCallback: HomeRecycleTradeInHolder.TradeInCallback,
    private val closeCallback: OrderContentHolder.CloseCallback,
    private val bargainCallback: HomeBargainListHolder.BargainCallback,
    private val pintuanCallback: HomePintuanHolder.PintuanCallback,
    private val qiangGouCallback: HomeQiangGouHolder.QiangGouCallback
) {
    /** Flash-sale product rows: a set reminder is cancelled (onGrabProduct), else one is set (onRemindClick). */
    private val grabCallback = object : HomeQiangGouHolder.Callback {
        override fun appointRemind(item: HomeStyleBean) = qiangGouCallback.onGrabProduct(item)
        override fun grabNow(item: HomeStyleBean) = qiangGouCallback.onRemindClick(item)
    }

    /**
     * Inflates against parent so the root gets layout params from it, but does not attach, since
     * RecyclerView adds holder views itself and a view that already has a parent cannot be added
     * again.
     */
    private fun inflate(parent: ViewGroup, layout: Int) = LayoutInflater.from(parent.context).inflate(layout, parent, false)

    /**
     * Kotlin tests these branches in order, so an exact style constant wins over any FLOORSTYLE
     * range that might contain the same value.
     */
    fun create(viewType: Int, parent: ViewGroup): BaseViewHolder? = when (viewType) {
        // Each of these holders gets the shared floor layout plus only the callback its own type
        // reports through.
        HomeStyleBean.STYLE_QIANGGOU -> HomeQiangGouHolder(FloorHolder.inflate(parent), qiangGouCallback)
        HomeStyleBean.STYLE_NEW_PRODUCT -> HomeNewProductHolder(FloorHolder.inflate(parent), newProTabCallback)
        HomeStyleBean.STYLE_RECYCLE_TRADEIN -> HomeRecycleTradeInHolder(FloorHolder.inflate(parent), tradeInCallback)
        HomeStyleBean.STYLE_ORDERALERT -> OrderContentHolder(FloorHolder.inflate(parent), closeCallback)
        HomeStyleBean.STYLE_BARGAIN_LIST -> HomeBargainListHolder(FloorHolder.inflate(parent), bargainCallback)
        HomeStyleBean.STYLE_PINTUAN -> HomePintuanHolder(FloorHolder.inflate(parent), pintuanCallback)
        // GrabProductHolder takes the HomeQiangGouHolder.Callback interface, so it gets
        // grabCallback rather than qiangGouCallback directly.
        HomeStyleBean.STYLE_QIANGOU_PROCUT -> GrabProductHolder(inflate(parent, R.layout.item_qianggou), grabCallback)
        // Recommended products and grouping rows take no callback and inflate their own layouts.
        HomeStyleBean.STYLE_HOME_RECOMMENDED_PRODUCT -> HomeProductHolder(inflate(parent, R.layout.item_home_product))
        HomeStyleBean.SYTLE_HOME_GROUPING -> GroupingHolder(inflate(parent, R.layout.item_homestyle_grouping))
        in HomeStyleBean.FLOORSTYLE_1..HomeStyleBean.FLOORSTYLE_5 -> FloorStyleHolders.create(parent, viewType - 10010)
        in HomeStyleBean.FLOORSTYLE_6..HomeStyleBean.FLOORSTYLE_9,
        in HomeStyleBean.FLOORSTYLE_10..HomeStyleBean.FLOORSTYLE_22 -> FloorStyleHolders.createComplex(parent)
        else -> PlainFloorHolder(FloorHolder.inflate(parent))
    }
}
