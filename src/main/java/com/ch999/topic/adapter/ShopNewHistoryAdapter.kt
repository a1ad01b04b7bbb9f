/*
 * Binds each history entry as a timeline row, showing its time and content text and hiding the
 * connector lines at the two ends of the list.
 */
package com.ch999.topic.adapter

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.ch999.topic.R
import com.ch999.topic.databinding.ItemShopHistoryBinding
import com.ch999.topic.model.ShopdetailData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ShopNewHistoryAdapter: BaseQuickAdapter<ShopdetailData.HistoryBean, BaseViewHolder>(R.layout.item_shop_history) {

    override fun convert(holder: BaseViewHolder, item: ShopdetailData.HistoryBean) {
        with(ItemShopHistoryBinding.bind(holder.itemView)){
            // isInvisible keeps the space of the last row's bottom line, while the first row's top
            // line is removed from the layout.
            lineBottom.isInvisible = getItemPosition(item) == data.lastIndex
            lineTop.isVisible = getItemPosition(item) != 0
            tvTime.text = item.time
            tvContent.text = item.content
        }
    }
}
