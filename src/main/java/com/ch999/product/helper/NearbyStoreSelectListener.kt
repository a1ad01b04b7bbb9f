/*
 * Closes the nearby store dialog when a store item is tapped, then passes the tapped item (which
 * may be null) and its position to the callback.
 */
package com.ch999.product.helper

import com.ch999.product.adapter.NearbyStoreAdapter
import com.ch999.product.data.DetailNoCacheEntity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 附近门店点击管理器
 * @param dialog 附近门店弹窗
 * @param callback 门店选择回调函数
 */
class NearbyStoreSelectListener(
    private val dialog: BottomSheetDialog,
    private val callback: StoreSelectCallback
) : NearbyStoreAdapter.StoreActionListener {
    override fun onItemClick(
        itemEntity: DetailNoCacheEntity.ShopStockBean.ShopListBean?,
        position: Int
    ) {
        // Dismissing before the callback means the dialog is already closed when the callback
        // runs.
        dialog.dismiss() // 统一关闭
        callback.onSelected(itemEntity, position)
    }

    /**
     * Arrow taps do nothing: the dialog stays open and the callback is not called.
     */
    override fun onArrowClick(
        itemEntity: DetailNoCacheEntity.ShopStockBean.ShopListBean?,
        position: Int
    ) {

    }
}
