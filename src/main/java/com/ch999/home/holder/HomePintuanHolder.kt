package com.ch999.home.holder

import android.view.View
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.PintuanProductBean

/** Group-buy floor (style 21): one row per product, opening its link. */
class HomePintuanHolder(itemView: View, private val callback: PintuanCallback?) : FloorHolder(itemView) {
    /** The list hands its tab to every floor holder; this floor calls nothing on it. */
    interface PintuanCallback

    interface OnPintuanListener : PintuanCallback

    override fun bindData(data: HomeStyleBean) {
        val products = (data.`object` as? List<*>)?.filterIsInstance<PintuanProductBean>().orEmpty()
        bindFloor(data, products.isNotEmpty())
        rows.removeAllViews()
        products.forEach { addRow(it.imagePath, "${it.name} (${it.groupCount}人团)", it.price, it.link) }
    }
}
