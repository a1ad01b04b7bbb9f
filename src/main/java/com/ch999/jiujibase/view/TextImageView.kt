/*
 * Lets a TextView give each compound drawable an explicit width and height from XML. If only one
 * dimension is given, the other is derived from the drawable's intrinsic aspect ratio. The
 * attribute constructors read the eight per-side sizes and then rescale whatever compound
 * drawables are already set. The view then re-sets those drawables with their new bounds. Two
 * helpers set a top drawable directly and clear the other sides.
 */
package com.ch999.jiujibase.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ch999.jiujibase.R

/**
 * 自定义TextView
 */
open class TextImageView : AppCompatTextView {

    constructor(context: Context) : super(context)
    /**
     * Only the constructors that receive attributes load the per-side sizes. The one-argument
     * constructor leaves every size at 0, so drawables keep the bounds they already have.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        loadAttributes(context, attrs)
    }

    /**
     * These initializers run before the secondary constructor bodies, so the values written by
     * loadAttributes are not reset to 0 afterwards. A value of 0 means that dimension is not set.
     */
    private var leftWidth: Int = 0
    private var leftHeight: Int = 0
    private var topWidth: Int = 0
    private var topHeight: Int = 0
    private var rightWidth: Int = 0
    private var rightHeight: Int = 0
    private var bottomWidth: Int = 0
    private var bottomHeight: Int = 0

    private fun scaleDrawable(drawable: Drawable?, width: Int, height: Int) {
        if (drawable != null) {
            // Height divided by width of the drawable's natural size, used to fill in a missing
            // dimension.
            val radius: Double = (drawable.intrinsicHeight.toDouble()) / (drawable.intrinsicWidth.toDouble())
            // When neither size is given, the drawable keeps whatever bounds it already had.
            if (width == 0 && height == 0) return
            drawable.setBounds(0, 0, width, height)
            val bounds = drawable.getBounds()

            if (bounds.right != 0 || bounds.bottom != 0) {
                // Only one dimension was given, so the other comes from the ratio. A 40x20
                // intrinsic drawable (ratio 0.5) with width 30 gets height 15; with height 30 it
                // gets width 60.
                if (bounds.right == 0) {
                    bounds.right = (bounds.bottom.toDouble() / radius).toInt()
                    drawable.setBounds(bounds)
                }

                if (bounds.bottom == 0) {
                    bounds.bottom = (bounds.right.toDouble() * radius).toInt()
                    drawable.setBounds(bounds)
                }
            }
        }
    }

    private fun applyDrawableSizes() {
        // The array is ordered left, top, right, bottom, which the index mapping below relies on.
        val drawables = compoundDrawables
        for (i in drawables.indices) {
            when (i) {
                0 -> scaleDrawable(drawables[0], leftWidth, leftHeight)
                1 -> scaleDrawable(drawables[1], topWidth, topHeight)
                2 -> scaleDrawable(drawables[2], rightWidth, rightHeight)
                3 -> scaleDrawable(drawables[3], bottomWidth, bottomHeight)
            }
        }
        // setCompoundDrawables uses the bounds as set, so the sizes computed above take effect
        // instead of the intrinsic sizes.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TextImageView)
        leftWidth = array.getDimensionPixelOffset(R.styleable.TextImageView_drawableLeftWidth, 0)
        leftHeight = array.getDimensionPixelOffset(R.styleable.TextImageView_drawableLeftHeight, 0)
        topWidth = array.getDimensionPixelOffset(R.styleable.TextImageView_drawableTopWidth, 0)
        topHeight = array.getDimensionPixelOffset(R.styleable.TextImageView_drawableTopHeight, 0)
        rightWidth = array.getDimensionPixelOffset(R.styleable.TextImageView_drawableRightWidth, 0)
        rightHeight = array.getDimensionPixelOffset(R.styleable.TextImageView_drawableRightHeight, 0)
        bottomWidth = array.getDimensionPixelOffset(R.styleable.TextImageView_drawableBottomWidth, 0)
        bottomHeight = array.getDimensionPixelOffset(R.styleable.TextImageView_drawableBottomHeight, 0)
        array.recycle()
        // Rescales only the compound drawables present at this point, such as those set from XML
        // during the super constructor.
        applyDrawableSizes()
    }


    fun setTopDrawable(drawable: Drawable) {
        // The bounds use the drawable's minimum size. Passing null for the other sides removes any
        // left, right or bottom drawable.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        this.setCompoundDrawables(null, drawable, null, null)
    }

    fun setTopDrawableWithSize(drawable: Drawable, size: Int) {
        // Square bounds of size pixels, whatever the drawable's aspect ratio. Like setTopDrawable,
        // this clears the other three sides.
        drawable.setBounds(0, 0, size, size)
        this.setCompoundDrawables(null, drawable, null, null)
    }
}
