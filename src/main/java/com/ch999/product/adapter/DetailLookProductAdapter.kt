/*
 * Binds product entries into two-column grid cards showing the first SKU's name, price and image.
 * The holder makes the cover square at the column width, and convert sets margins by position
 * parity. Add-to-cart taps go to the listener set through setItemClickListener, and card taps open
 * the product detail page.
 */
package com.ch999.product.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.adapter.AdapterModule
import com.ch999.jiujibase.util.CommonUtils
import com.ch999.jiujibase.util.UrlRouter
import com.ch999.product.R
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProCityDetailEntity.ListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.b_2
import com.chad.library.adapter.base.module.e_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardevex.mylib.utils.ImageLoader

class DetailLookProductAdapter(
    context: Context,
    list: MutableList<ProCityDetailEntity.ListBean>?
) :
    BaseQuickAdapter<ListBean, DetailLookProductAdapter.ItemViewHolder>(
        R.layout.product_detail_recommend_product_item,
        list
    ), e_2 {
    /**
     * Receives the first SKU's ppid on add-to-cart taps; while it is null those taps do nothing.
     */
    var mOnClickListener: OnProductClickListener? = null

    private val padding5 : Int by lazy {
        DensityUtils.dipToPx(context,5f)
    }
    // two columns share the screen width left after five paddings
    private val itemWidth : Int by lazy {
        // With a 1080 px screen and a 15 px padding, this gives (1080 - 75) / 2 = 502 px; integer
        // division drops any remainder.
        val itemWidth = (context.resources.displayMetrics.widthPixels-padding5*5)/2
        itemWidth
    }

    override fun convert(holder: ItemViewHolder, item: ListBean) {
        val position = holder.adapterPosition
        var params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Even positions get 2 paddings on the left and 1 on the right, and odd positions get 0 on
        // the left and 2 on the right, so each row holds five paddings.
        val i = position % 2
        params.rightMargin  = if (i == 0) padding5 else padding5*2
        params.leftMargin = if (i == 0) padding5*2 else 0

        // Only the first SKU is read, so every item needs at least one SKU.
        holder.setText(R.id.tv_title, item.name + " " + item.sku[0].name)
            .setText(R.id.tv_price, "¥" + CommonUtils.normalizePrice(item.sku[0].price))

        ImageLoader.loadImage(item.sku[0].imagePath,holder.ivCover)

        holder.getView<View>(R.id.iv_addcart).setOnClickListener{v->onAddCartClick(item, v)}
        holder.getView<View>(R.id.llItemRecommend).setOnClickListener{v->onRecommendClick(item,v)}
    }

    inner class ItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var ivCover: ImageView = itemView.findViewById(R.id.iv_cover)!!

        init {
            val layoutParams = ivCover.layoutParams
            // Done once per holder, so every cover is a square matching the column width.
            layoutParams.width = itemWidth
            layoutParams.height = itemWidth
        }
    }

    private fun onAddCartClick(item: ListBean, view: View) {
        if (mOnClickListener != null)
            mOnClickListener!!.onProductClick(item.sku[0].ppid)
    }

    private fun onRecommendClick(item: ListBean, view: View) {
        // The ppid and price are passed as strings, and the referer tag is set only for
        // recommended items.
        UrlRouter.openProductDetailWithReferer(
            context,
            "" + item.sku[0].ppid,
            item.sku[0].imagePath,
            item.name,
            item.sku[0].price + "",
            "",
            if (item.isRecommend) "detail_recommend" else ""
        )
    }

    fun setItemClickListener(onClickListener: OnProductClickListener?) {
        this.mOnClickListener = onClickListener
    }

    interface OnProductClickListener {
        fun onProductClick(ppid: Int)
    }

    /**
     * Returns a new AdapterModule that wraps the adapter passed in.
     */
    override fun e(baseQuickAdapter: BaseQuickAdapter<*, *>): b_2 {
        return AdapterModule(baseQuickAdapter)
    }

}
