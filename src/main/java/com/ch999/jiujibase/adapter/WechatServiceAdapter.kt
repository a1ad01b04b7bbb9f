/*
 * Fills each customer-service row with rating, name, served count and avatar, and wires two taps:
 * the contact button opens a staff mini program, and the avatar opens the entry's link.
 */
package com.ch999.jiujibase.adapter

import com.ch999.jiujibase.R
import com.ch999.jiujibase.data.CustomerServiceBean
import com.ch999.jiujibase.databinding.ItemWechatCustomerServiceBinding
import com.ch999.jiujibase.util.CommonUtils
import com.ch999.jiujibase.util.RouteNavigator
import com.ch999.jiujibase.util.setClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardevex.mylib.utils.ImageLoader

class WechatServiceAdapter :
    BaseQuickAdapter<CustomerServiceBean, BaseViewHolder>(R.layout.item_wechat_customer_service) {

    override fun convert(
        holder: BaseViewHolder,
        item: CustomerServiceBean
    ) {
        ItemWechatCustomerServiceBinding.bind(holder.itemView).apply {
            // A null or non-numeric score, such as "4.5x", gives 0 stars, while "4.5" gives 4.5.
            ratingBar.rating = item.avgScore?.toFloatOrNull() ?: 0f
            tvName.text = item.username
            // A null service count is shown as 0.
            tvServiceCount.text = "服务 ${item.serviceNum ?: "0"}人"
            btnContact.setClickListener {
                // Both a null and an empty miniPath fall back to the default staff page path.
                val miniPath = item.miniPath.orEmpty().ifEmpty { "pages/member/staff/index" }
                CommonUtils.launchStaffMiniProgram(
                    context,
                    miniPath,
                    item.userId?.toIntOrNull() ?: 0,
                    0,
                    ""
                )
            }
            ImageLoader.loadImage(item.avatar, ivAvatar, R.mipmap.ic_default_avator)
            ivAvatar.setClickListener {
                // item.link is passed to RouteNavigator as it stands.
                RouteNavigator.openRoute(context, item.link)
            }
        }
    }
}
