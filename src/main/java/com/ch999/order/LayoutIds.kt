package com.ch999.order

/** Layouts the order adapters inflate by name. */
object LayoutIds {
    /** A product row of the evaluation. */
    @JvmField
    val goodsEvaluate = R.layout.item_goods_evaluate
}
