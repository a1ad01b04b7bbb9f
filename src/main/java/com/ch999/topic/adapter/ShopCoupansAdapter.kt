/*
 * Binds each CouponsBean of a store detail row into item_topic_coupon. The list is copied with
 * toMutableList, so later changes to the caller's list don't reach the adapter.
 */
package com.ch999.topic.adapter

import com.ch999.topic.R
import com.ch999.topic.model.ShopdetailData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The coupons of a store detail row: amount, name, condition, and 领取 or, once received, 去使用. */
class ShopCoupansAdapter(list: List<ShopdetailData.CouponsBean>) :
    BaseQuickAdapter<ShopdetailData.CouponsBean, BaseViewHolder>(R.layout.item_topic_coupon, list.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: ShopdetailData.CouponsBean) {
        // A null price leaves only the ¥ sign.
        holder.setText(R.id.tv_coupon_price, "¥" + (item.price ?: ""))
            .setText(R.id.tv_coupon_title, item.title)
            .setText(R.id.tv_coupon_limit, item.limit)
            .setText(R.id.tv_coupon_action, if (item.isReceiveFlag) R.string.shop_coupon_taken else R.string.shop_coupon_take)
    }
}
