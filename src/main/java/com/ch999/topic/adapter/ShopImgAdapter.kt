/*
 * Each item is an image address loaded by ImageLoader into item_shop_img's view; the adapter
 * starts with no data of its own.
 */
package com.ch999.topic.adapter

import android.widget.ImageView
import com.ch999.topic.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardevex.mylib.utils.ImageLoader

/** The store's pictures in a store detail row's horizontal strip. */
class ShopImgAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_img) {

    override fun convert(holder: BaseViewHolder, item: String) {
        ImageLoader.load(item, holder.getView<ImageView>(R.id.iv_shop_img))
    }
}
