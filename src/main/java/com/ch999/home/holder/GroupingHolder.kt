/*
 * Binds a home-page grouping floor into a view holder: a title, optional top spacing, a background
 * and a container of up to four product items. bindData checks the bean, takes the first
 * GroupingFloorBean from its object list and passes its products to bindProducts, which either
 * inflates new item views or rebinds the existing ones. initViews creates the binding that
 * requireBinding reads, so it must run with a non-null view before any bind. Clicks on the floor
 * or on a product open that entry's link through RouteNavigator.
 */
package com.ch999.home.holder

import android.view.LayoutInflater
import android.view.View
import com.ch999.commonUI.DensityUtils
import com.ch999.home.R
import com.ch999.home.databinding.ItemHomestyleGroupingBinding
import com.ch999.home.databinding.ItemRentPushbuyProductBinding
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.GroupingFloorBean
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.jiujibase.util.RouteNavigator
import com.ch999.jiujibase.util.UiHelper
import com.gardevex.mylib.utils.ImageLoader

class GroupingHolder(view: View?) : BaseHolder<HomeStyleBean>(view) {
    /**
     * Null until initViews binds a view; requireBinding throws while it is still null.
     */
    private var binding: ItemHomestyleGroupingBinding? = null

    override fun initViews(view: View?) {
        if (view == null) return
        binding = ItemHomestyleGroupingBinding.bind(view)
    }

    override fun bindData(homeStyleBean: HomeStyleBean?) {
        if (homeStyleBean == null || homeStyleBean.`object` == null) {
            // 8 is the value of View.GONE, so a missing bean or payload hides the whole floor.
            setVisibilityState(8)
            return
        }
        setVisibilityState(0)
        setBackgroundStyle(homeStyleBean.backgroundPicture, homeStyleBean.backgroundColor)

        // The top padding is 10dp converted to pixels when hasInterval is set, and 0 otherwise; it
        // is only rewritten when it differs, and the other three paddings are kept.
        val interval = if (homeStyleBean.hasInterval) DensityUtils.dip2px(requireBinding().root.context, 10f) else 0
        if (requireBinding().root.paddingTop != interval) {
            requireBinding().root.setPadding(
                requireBinding().root.paddingLeft,
                interval,
                requireBinding().root.paddingRight,
                requireBinding().root.paddingBottom
            )
        }

        requireBinding().title.text = homeStyleBean.title
        // Null when the payload is not an ArrayList or the list is empty, and that case hides the
        // floor below.
        val groupingFloor = (homeStyleBean.`object` as? ArrayList<*>)?.getOrNull(0) as GroupingFloorBean?
        if (groupingFloor != null) {
            requireBinding().root.setOnClickListener { openFloorLink(groupingFloor, it) }
            bindProducts(groupingFloor.product)
        } else {
            setVisibilityState(8)
        }
    }

    private fun bindProducts(products: List<GroupingFloorBean.ProductBean>?) {
        if (products.isNullOrEmpty()) {
            setVisibilityState(8)
            return
        }
        setVisibilityState(0)

        // Items are inflated again whenever the child count does not match the shown product
        // count; otherwise the already inflated children are reused.
        if (requireBinding().layoutGrouping.childCount != minOf(products.size, 4)) {
            // For example, 6 products first inflate 4 children, and a later bind with 6 products
            // finds 4 == minOf(6, 4) and reuses them; 3 products against 4 children clear the
            // container and inflate 3.
            requireBinding().layoutGrouping.removeAllViews()
            // At most four product items are inflated
            products.forEachIndexed { index, bean ->
                if (index >= 4) return

                // The index check above returns from bindProducts itself, not just from the
                // lambda, so iteration stops at the fifth product.
                val itemBinding = ItemRentPushbuyProductBinding.inflate(
                    LayoutInflater.from(requireBinding().root.context),
                    requireBinding().layoutGrouping,
                    false
                )
                ImageLoader.loadImage(bean.imagePath, itemBinding.image, R.mipmap.default_log)
                // The price line shows the product description with a yen sign in front; the reuse
                // branch formats it the same way.
                itemBinding.price.text = UiHelper.sizeYenPrefix("¥${bean.description}", 10)
                itemBinding.badge.visibility = View.GONE
                itemBinding.subtitle.visibility = View.GONE
                itemBinding.root.setOnClickListener { openProductLink(itemBinding, bean, it) }
                requireBinding().layoutGrouping.addView(itemBinding.root)
            }
        } else {
            // Reuse the already inflated item views
            val childCount = requireBinding().layoutGrouping.childCount
            for (productIndex in 0 until childCount) {
                val productView = requireBinding().layoutGrouping.getChildAt(productIndex) ?: continue
                val itemBinding = ItemRentPushbuyProductBinding.bind(productView)
                // The child count equals minOf(size, 4) here, so every child index has a matching
                // product.
                val product = products.getOrNull(productIndex) ?: continue
                itemBinding.price.text = UiHelper.sizeYenPrefix("¥${product.description}", 10)
                itemBinding.badge.visibility = View.GONE
                itemBinding.subtitle.visibility = View.GONE
                itemBinding.root.setOnClickListener { openBoundProductLink(itemBinding, product, it) }
                ImageLoader.loadImage(product.imagePath, itemBinding.image, R.mipmap.default_log)
            }
        }
    }

    private fun openProductLink(
        childBinding: ItemRentPushbuyProductBinding,
        productBean: GroupingFloorBean.ProductBean,
        view: View,
    ) {
        RouteNavigator.openRoute(childBinding.root.context, productBean.link)
    }

    private fun openBoundProductLink(
        childBinding: ItemRentPushbuyProductBinding,
        product: GroupingFloorBean.ProductBean,
        view: View,
    ) {
        RouteNavigator.openRoute(childBinding.root.context, product.link)
    }

    private fun openFloorLink(groupingFloor: GroupingFloorBean, view: View) {
        RouteNavigator.openRoute(requireBinding().floorLayout.context, groupingFloor.link)
    }

    private fun requireBinding(): ItemHomestyleGroupingBinding {
        return binding!!
    }
}
