/*
 * Shows one product of a new-product floor at a time, chosen from a tab strip. bindData stores the
 * products, hands them to the tab adapter and redraws the row for the adapter's current position.
 * select is the only place the row is drawn, and it reads products, so a selection made before
 * bindData draws nothing.
 */
package com.ch999.home.holder

import android.view.View
import com.ch999.home.adapter.NewProductTabAdapter
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeStyleBean
import com.gardevex.mylib.ottoBusProvider.BusEvent
import com.gardevex.mylib.ottoBusProvider.BusProvider
import com.squareup.otto.Subscribe

/**
 * New-product floor (style 30): one tab per product; the selected tab's product is shown. A tab
 * picked on the pinned copy of the tabs arrives on the bus as event 10061.
 */
class HomeNewProductHolder(itemView: View, private val callback: NewProTabCallback?) : FloorHolder(itemView) {
    interface NewProTabCallback {
        fun onNewProductTabSelected(index: Int)
    }

    interface OnNewProductListener : NewProTabCallback

    private val tabAdapter = NewProductTabAdapter(itemView.context)
    private var products: List<CommonProductBean> = emptyList()

    init {
        tabList.adapter = tabAdapter
        tabAdapter.setOnTabChangeListener { select(it, true) }
        // runCatching keeps a failing registration from breaking construction; the holder then
        // gets no bus events.
        runCatching { BusProvider.getInstance().register(this) }
    }

    override fun bindData(data: HomeStyleBean) {
        products = (data.`object` as? List<*>)?.filterIsInstance<CommonProductBean>().orEmpty()
        bindFloor(data, products.isNotEmpty())
        tabAdapter.hasInterval = data.hasInterval
        tabAdapter.setData(products)
        select(tabAdapter.selectedPosition, false)
    }

    private fun select(index: Int, notify: Boolean) {
        // An index past the list, such as a stale bus value, returns without changing the tab or
        // the row.
        val product = products.getOrNull(index) ?: return
        tabAdapter.setSelected(index)
        rows.removeAllViews()
        addRow(product.imagePath, product.title, product.price, product.link)
        if (notify) callback?.onNewProductTabSelected(index)
    }

    @Subscribe
    fun onPostEvent(event: BusEvent) {
        if (event.code == 10061) select(event.data as? Int ?: return, false)
    }
}
