/*
 * Lists recharge options with their label and price, and styles a row in red when its select flag
 * is true.
 */
package com.ch999.user.adapter

import com.blankj.utilcode.util.ColorUtils
import com.ch999.user.R
import com.ch999.user.model.RechargeListEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RechargePhoneAdapter(dataList:MutableList<RechargeListEntity.RechargeListBean>)
    :BaseQuickAdapter<RechargeListEntity.RechargeListBean, BaseViewHolder>(R.layout.item_recharge_record,dataList) {
    override fun convert(helper: BaseViewHolder, item: RechargeListEntity.RechargeListBean) {
        helper.setText(R.id.original_price_tv,item.label)
        // The price is prefixed with 售价：¥, so a value of 50 shows 售价：¥50.
        helper.setText(R.id.preferential_price_tv,"售价：¥${item.value}")
        // This adapter only reads select and never changes it.
        helper.itemView.setBackgroundResource(if(item.select) R.drawable.bg_red_corner3_white
        else R.drawable.bg_upgrade_content)

        val color = if(item.select) ColorUtils.getColor(R.color.es_red1) else ColorUtils.getColor(R.color.black)
        helper.setTextColor(R.id.original_price_tv,color)

        // Selected rows use es_red1 for both texts. Unselected rows use black for the label and
        // es_gr for the price.
        helper.setTextColor(R.id.preferential_price_tv, if(item.select) ColorUtils.getColor(R.color.es_red1) else ColorUtils.getColor(R.color.es_gr))
    }
}
