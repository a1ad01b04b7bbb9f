package com.ch999.home.holder

import android.view.View
import com.ch999.home.model.bean.BargainProductBean
import com.ch999.home.model.bean.HomeStyleBean

/**
 * Bargain floor (style 23): tapping a product asks the server whether the user may bargain on its
 * config; the answer opens the product's link or a dialog.
 */
class HomeBargainListHolder(itemView: View, private val callback: BargainCallback?) : FloorHolder(itemView) {
    interface BargainCallback {
        fun onBargainCheck(index: Int, id: String)
    }

    interface OnBargainListener : BargainCallback

    override fun bindData(data: HomeStyleBean) {
        val products = (data.`object` as? List<*>)?.filterIsInstance<BargainProductBean>().orEmpty()
        bindFloor(data, products.isNotEmpty())
        rows.removeAllViews()
        products.forEach { p -> addRow(p.imagePath, p.name, p.lowestPrice, p.link) { callback?.onBargainCheck(p.configId, p.link) } }
    }
}
