/*
 * Shows each goods entry of a product package as one row of item_product_package_chosen_item, with
 * its name, price and picture.
 */
package com.ch999.jiujibase.adapter

import com.ch999.jiujibase.R
import com.ch999.jiujibase.data.ProductNewPackageBean
import com.ch999.jiujibase.databinding.ItemProductPackageChosenItemBinding
import com.ch999.jiujibase.util.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardevex.mylib.utils.ImageLoader

class PackagesGroupAdapter :
    BaseQuickAdapter<ProductNewPackageBean.GoodsBean,BaseViewHolder>(R.layout.item_product_package_chosen_item) {

    override fun convert(
        holder: BaseViewHolder,
        item: ProductNewPackageBean.GoodsBean
    ) {
        // A fresh binding is created over the recycled item view on every convert call, so nothing
        // is stored in the holder.
        ItemProductPackageChosenItemBinding.bind(holder.itemView).apply {
            name.text = item.name
            // The price is turned into a string, normalized by CommonUtils, then prefixed with ¥.
            originPrice.text = "¥"+CommonUtils.normalizePrice(item.price.toString())
            // R.mipmap.default_log is passed as the default image for the load.
            ImageLoader.loadImage(item.picUrl, imgHead, R.mipmap.default_log)
        }
    }

}
