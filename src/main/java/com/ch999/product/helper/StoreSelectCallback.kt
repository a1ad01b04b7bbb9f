package com.ch999.product.helper

import com.ch999.product.data.DetailNoCacheEntity

/**
 * 门店选择结果回调: the store tapped in the nearby stores dialog and its position.
 */
fun interface StoreSelectCallback {
    fun onSelected(store: DetailNoCacheEntity.ShopStockBean.ShopListBean?, position: Int)
}
