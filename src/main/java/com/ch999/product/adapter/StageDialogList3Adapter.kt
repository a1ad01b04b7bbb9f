/*
 * Binds each bank instalment entry into a card showing the bank icon, an optional link icon, the
 * bank name and one inflated row per instalment plan in a linear container. convert clears and
 * rebuilds those rows on every bind. onItemViewHolderCreated gives each newly created holder's
 * root a rounded white background.
 */
package com.ch999.product.adapter

import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.f1_2
import com.ch999.jiujibase.databinding.ItemProductDetailStageDialogListBinding
import com.ch999.jiujibase.view.RoundButtonDrawable
import com.ch999.product.R
import com.ch999.product.data.ProCityDetailEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gardevex.mylib.utils.ImageLoader

/**
 * iconLink is shared by every item; when it is null or empty the link image is not loaded.
 */
class StageDialogList3Adapter(dataList: MutableList<ProCityDetailEntity.InstalmentBean.DetailBean.ChildenBean>, var iconLink: String?) :
    BaseQuickAdapter<ProCityDetailEntity.InstalmentBean.DetailBean.ChildenBean, StageDialogHolder>(
        R.layout.item_product_cup_instalment, dataList
    ) {

    override fun convert(holder: StageDialogHolder, item: ProCityDetailEntity.InstalmentBean.DetailBean.ChildenBean) {
        ImageLoader.load(item.imagePath, holder.binding.bankIconIv)
        if (!iconLink.isNullOrEmpty()) {
            ImageLoader.load(iconLink, holder.binding.bankLingIv)
        }
        holder.binding.bankNameTv.text = item.name
        // 动态加入分期条目视图
        holder.binding.stagingLinear.removeAllViews()
        // The container was cleared just above because recycled holders still carry the previous
        // item's rows, which would otherwise pile up.
        item.list.forEachIndexed { index, listBean ->
            val tv = ItemProductDetailStageDialogListBinding.inflate(LayoutInflater.from(context), holder.binding.stagingLinear, false)
            tv.stageMark.visibility = View.GONE
            // Full-width yen signs become the half-width form, e.g. "￥100" is shown as "¥100".
            tv.tvMonthPay.text = listBean.monthPays.replace("￥", "¥")
            tv.tvTips.text = listBean.tips
            tv.tvTips.visibility =
                if (listBean.tips.isNullOrEmpty()) View.GONE else View.VISIBLE
            tv.tvDescription.text = listBean.description
            // Only the final row hides its divider; with three plans, indices 0 and 1 keep it and
            // index 2 (lastIndex) drops it.
            if(item.list.lastIndex == index) {
                tv.lineDivider.root.visibility = View.GONE
            }
            holder.binding.stagingLinear.addView(tv.root)
        }
    }

    /**
     * Runs once per created holder rather than per bind, so the background is not rebuilt while
     * scrolling.
     */
    override fun onItemViewHolderCreated(viewHolder: StageDialogHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        val rootLayout = viewHolder.binding.root
        val bgDrawable = RoundButtonDrawable()
        bgDrawable.setColor(ColorUtils.getColor(R.color.es_w))
        bgDrawable.setCornerRadius(f1_2.b(8f).toFloat())
        rootLayout.background = bgDrawable
    }
}
