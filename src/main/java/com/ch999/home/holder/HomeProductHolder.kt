/*
 * Binds one product cell of a two-column list. initViews looks up the three views once, and
 * bindData then fills them from a CommonProductBean and resets the tap action each time the cell
 * is reused.
 */
package com.ch999.home.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ch999.commonUI.DensityUtils
import com.ch999.home.R
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeStyleBean
import com.gardevex.mylib.Routers.Router
import com.gardevex.mylib.utils.ImageLoader

/**
 * One product of a product-list floor (style 45, half a row): image, name and price; the wider
 * gap sits on the screen edge side (isLeft). A tap opens the product link.
 */
class HomeProductHolder(itemView: View) : BaseHolder<HomeStyleBean>(itemView) {
    /**
     * These are lateinit, so bindData needs initViews to have run first.
     */
    private lateinit var image: ImageView
    private lateinit var name: TextView
    private lateinit var price: TextView

    override fun initViews(view: View) {
        image = view.requireViewById(R.id.iv_product_image)
        name = view.requireViewById(R.id.tv_product_name)
        price = view.requireViewById(R.id.tv_product_price)
    }

    override fun bindData(data: HomeStyleBean) {
        // Data that is not a CommonProductBean hides the cell and returns before any view is
        // touched.
        val product = data.`object` as? CommonProductBean ?: return setVisibilityState(View.GONE)
        setVisibilityState(View.VISIBLE)
        val near = DensityUtils.dp2px(itemView.context, 5f)
        // With near at 5dp in pixels, a left cell gets 10dp of left padding and 5dp of right
        // padding; a right cell gets the reverse.
        itemView.setPadding(if (product.isLeft) near * 2 else near, near, if (product.isLeft) near else near * 2, near)
        ImageLoader.loadImage(product.imagePath, image, R.mipmap.default_log)
        name.text = product.title
        price.text = "¥" + product.price
        itemView.setOnClickListener {
            // An empty link makes the tap do nothing.
            if (product.link.isNotEmpty()) Router.RouterBuilder().url(product.link).context(it.context).open()
        }
    }
}
