package com.ch999.topic.adapter

import com.ch999.topic.R
import com.ch999.topic.model.ParkingInfoNew
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The parking places near a store: name, address and a 导航 label (the row's click shows it on the map). */
class ShopParkingAdapter : BaseQuickAdapter<ParkingInfoNew.ParkingInfoBean, BaseViewHolder>(R.layout.item_shop_parking) {

    override fun convert(holder: BaseViewHolder, item: ParkingInfoNew.ParkingInfoBean) {
        holder.setText(R.id.tv_parking_name, item.parkingName)
            .setText(R.id.tv_parking_address, item.parkingAddress)
    }
}
