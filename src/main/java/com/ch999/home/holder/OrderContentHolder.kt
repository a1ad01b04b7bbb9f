package com.ch999.home.holder

import android.view.View
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.OrderContent
import config.PreferenceUtils

/**
 * Order reminder floor (style 14). Closing it stores the time under "colse_sytle" (through the
 * callback); the floor stays hidden for a day after that.
 */
class OrderContentHolder(itemView: View, private val callback: CloseCallback?) : FloorHolder(itemView) {
    interface CloseCallback {
        fun onStyleClosed(position: Int)
    }

    interface OnOrderContentListener : CloseCallback

    override fun bindData(data: HomeStyleBean) {
        val orders = (data.`object` as? List<*>)?.filterIsInstance<OrderContent>().orEmpty()
        val closedAt = PreferenceUtils.getLong("colse_sytle", 0L)
        bindFloor(data, orders.isNotEmpty() && System.currentTimeMillis() - closedAt > CLOSE_MILLIS)
        rows.removeAllViews()
        orders.forEach { addRow(it.imagePath, it.title, it.status, it.link) }
        closeButton.visibility = View.VISIBLE
        closeButton.setOnClickListener { callback?.onStyleClosed(adapterPosition) }
    }

    companion object {
        const val CLOSE_MILLIS = 24 * 60 * 60 * 1000L
    }
}
