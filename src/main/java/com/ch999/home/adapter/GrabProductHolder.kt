/*
 * Binds one product card from a HomeStyleBean whose object is a QiangGouProductBean, filling its
 * text, image and status styling, and routing clicks. initViews runs first: it creates the shared
 * itemVB binding and sizes the image views once, from the screen width. bindData depends on that
 * binding, because every write goes through itemVB and the whole body is skipped while it is null.
 * The statusCode picks one of four layouts and also decides what the status button does when
 * tapped. Taps either call the optional callback or open the product url through RouteNavigator,
 * and a tap on the card also records a Statistics click.
 */
package com.ch999.home.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.home.R
import com.ch999.home.databinding.ItemQianggouBinding
import com.ch999.home.holder.HomeQiangGouHolder
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.QiangGouProductBean
import com.ch999.home.view.widget.QianggouChameleonProgressBar
import com.ch999.jiujibase.util.RouteNavigator
import com.ch999.jiujibase.util.setClickListener
import com.ch999.statistics.Statistics
import com.gardevex.mylib.utils.ImageLoader

/**
 * The callback may be null, and in that case the status-button actions for code 0 do nothing.
 */
class GrabProductHolder(itemView: View, val callback: HomeQiangGouHolder.Callback?) : BaseHolder<HomeStyleBean>(itemView) {
    /**
     * Stays null until initViews binds the item view.
     */
    private var itemVB: ItemQianggouBinding? = null
    /**
     * Read lazily, so the color resource is looked up once per holder, on first use.
     */
    private val esRed by lazy {
        ColorUtils.getColor(R.color.es_r)
    }

    override fun initViews(itemView: View?) {
        if (itemView == null) return
        itemVB = ItemQianggouBinding.bind(itemView)
        // All sizes come from this width, which is the screen width minus 24dp. For example,
        // 1080px minus 72px at density 3 gives 1008.
        val screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f)
        val rlCont = itemView.findViewById<ConstraintLayout>(R.id.rl_qianggou_product)
        rlCont!!.let {
            // The card height is 36% of that width: 1008 × 0.36 = 362.88, which truncates to 362.
            it.layoutParams.height = (screenWidth * 0.36).toInt()
            // The image frame is a square whose side is 83.47% of the card height: 362 × 0.8347
            // becomes 302.
            itemVB?.imageFrame?.layoutParams?.let { layoutPar ->
                layoutPar.width = (it.layoutParams.height * 0.8347).toInt()
                layoutPar.height = layoutPar.width
            }
            // This runs after the frame is sized, so it uses the new frame width: 302 × 0.8515
            // becomes 257.
            itemVB?.innerImage?.layoutParams?.let { pp ->
                pp.width = (itemVB!!.imageFrame.layoutParams.width * 0.8515).toInt()
                pp.height = pp.width
            }
            // The product image gets the frame's full square size, 302 × 302 in the example.
            itemVB?.productImage?.layoutParams?.let { par ->
                par.width = itemVB!!.imageFrame.layoutParams.width
                par.height = itemVB!!.imageFrame.layoutParams.width
            }
            // The small image is a square based on the card height: 362 × 0.562 becomes 203.
            itemVB?.smallImage?.layoutParams?.let { pr ->
                pr.width = (rlCont.layoutParams.height * 0.562).toInt()
                pr.height = pr.width
            }

        }

        // This assignment replaces all paint flags with strike-through only.
        itemVB?.originalPriceText?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun bindData(pp0: HomeStyleBean?) {
        val pp = pp0?.`object`
        // Beans whose object is any other type, or null, leave the views exactly as the last bind
        // set them.
        val productBean = if (pp is QiangGouProductBean) pp else return
        itemVB?.let { binding ->
            itemVB?.nameText?.text = productBean.name
            itemVB?.descriptionText?.text = productBean.description
            itemVB?.priceText?.text = productBean.price
            itemVB?.originalPriceText?.text = "¥${productBean.originalPrice}"
            ImageLoader.loadImage(productBean.imagePath, itemVB?.productImage)
            itemVB?.statusText?.text = productBean.statusName
            // Each bind adds a new progress bar, so the container is cleared first. Otherwise a
            // reused holder would stack bars.
            itemVB?.progressContainer?.removeAllViews()
            // Zero and negative codes share this layout: no frame, overlay, stock count or
            // progress, and prices in red.
            if (productBean.statusCode <= 0) {
                itemVB?.imageFrame?.visibility = View.GONE
                itemVB?.statusOverlay?.visibility = View.GONE
                itemVB?.statusText?.visibility = View.VISIBLE
                itemVB?.surplusCountText?.visibility = View.GONE
                // The button background and text color depend on isAppointRemind.
                if (productBean.isAppointRemind) {
                    itemVB?.statusButton?.setBackgroundResource(R.drawable.shape_qianggou_rect_green2)
                    itemVB?.statusText?.setTextColor(Color.parseColor("#2AC57F"))
                } else {
                    itemVB?.statusButton?.setBackgroundResource(R.drawable.shape_qianggou_rect_green)
                    itemVB?.statusText?.setTextColor(ContextCompat.getColor(itemVB?.statusButton!!.context, R.color.es_w))
                }
                itemVB?.priceSymbolText?.setTextColor(esRed)
                itemVB?.priceText?.setTextColor(esRed)
                itemVB?.progressContainer?.visibility = View.GONE
                itemVB?.smallImage?.visibility = View.GONE
                itemVB?.smallImage?.visibility = View.GONE
            } else if (productBean.statusCode < 3) {
                itemVB?.imageFrame?.visibility = View.GONE
                itemVB?.statusButton?.setBackgroundResource(R.drawable.shape_qianggou_rect_red)
                itemVB?.statusText?.visibility = View.VISIBLE
                itemVB?.statusText?.setTextColor(Color.WHITE)
                itemVB?.statusOverlay?.visibility = View.GONE
                itemVB?.surplusCountText?.visibility = View.VISIBLE
                itemVB?.priceSymbolText?.setTextColor(esRed)
                itemVB?.priceText?.setTextColor(esRed)
                itemVB?.smallImage?.visibility = View.GONE
                itemVB?.smallImage?.visibility = View.GONE
                itemVB?.surplusCountText?.visibility = View.VISIBLE

                itemVB?.progressContainer?.visibility = View.VISIBLE
                // The bar's progress comes straight from the bean, converted to a float.
                itemVB?.progressContainer?.addView(createProgressBar(productBean.progress))
                showSurplusCount(productBean.surplusCount)

            } else if (productBean.statusCode == 3) {
                itemVB?.imageFrame?.visibility = View.VISIBLE
                itemVB?.statusOverlay?.visibility = View.VISIBLE
                itemVB?.statusButton?.setBackgroundResource(R.drawable.shape_qianggou_rect_red)
                itemVB?.statusText?.visibility = View.VISIBLE
                itemVB?.statusText?.setTextColor(Color.WHITE)
                itemVB?.surplusCountText?.visibility = View.VISIBLE

                itemVB?.priceSymbolText?.setTextColor(Color.BLACK)
                itemVB?.priceText?.setTextColor(Color.BLACK)
                itemVB?.smallImage?.visibility = View.GONE
                itemVB?.hintView?.visibility = View.GONE

                itemVB?.progressContainer?.visibility = View.VISIBLE
                itemVB?.progressContainer?.addView(createProgressBar(0))
                showSurplusCount(productBean.surplusCount)

            } else {
                itemVB?.imageFrame?.visibility = View.GONE
                itemVB?.statusButton?.setBackgroundResource(R.drawable.shape_qianggou_rect_gray)
                itemVB?.statusText?.visibility = View.VISIBLE
                itemVB?.statusText?.setTextColor(Color.WHITE)
                itemVB?.surplusCountText?.visibility = View.GONE
                itemVB?.smallImage?.visibility = View.GONE
                itemVB?.statusOverlay?.visibility = View.GONE
                itemVB?.hintView?.visibility = View.GONE

                itemVB?.progressContainer?.visibility = View.GONE
                itemVB?.priceSymbolText?.setTextColor(esRed)
                itemVB?.priceText?.setTextColor(esRed)
            }
            // The listener is set again on every bind, so it always acts on the current bean.
            binding.statusButton.setClickListener {
                // Only code 0 goes to the callback. Negative codes share the first layout, but
                // their button opens the url.
                if (productBean.statusCode == 0) {
                    if (productBean.isAppointRemind)
                        callback?.appointRemind(pp0)
                    else
                        callback?.grabNow(pp0)
                } else {
                    RouteNavigator.openRoute(binding.statusButton.context, productBean.url)
                }
            }
            // A tap on the whole card records the click and then opens the product url.
            itemView.setClickListener {
                trackProductClick(productBean)
            }
        }
    }

    /**
     * Builds a new bar on every call, with full width and a height of 4dp, for a LinearLayout
     * container.
     */
    private fun createProgressBar(progress: Int): QianggouChameleonProgressBar {
        val pro = QianggouChameleonProgressBar(itemVB?.root?.context)
        pro.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(4f))

        // The bar is reset only if a new instance already reports a positive progress.
        if (pro.progress > 0f) {
            pro.reset()
        }
        pro.progress = progress.toFloat()
        return pro
    }

    /**
     * The map carries fixed tag and name values, plus the product id as a string.
     */
    private fun trackProductClick(productBean: QiangGouProductBean) {
        val map: MutableMap<String?, String?> = HashMap()
        map["tag"] = "homeAD"
        map["name"] = "首页广告"
        map["value"] = productBean.id.toString()
        // The click is recorded before navigation, and both use the same url.
        Statistics.getInstance().recordClickView(itemView.context, productBean.url, map)
        RouteNavigator.openRoute(itemView.context, productBean.url)
    }

    /**
     * Only writes the count into the text view. Each caller sets the view's visibility itself.
     */
    private fun showSurplusCount(count: Int) {
        val text = "剩${count}件"
        itemVB?.surplusCountText?.text = text
    }
}
