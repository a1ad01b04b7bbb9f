/*
 * Text view that resizes its four compound drawables to sizes read from TextImageView XML
 * attributes. The two constructors that take attributes call loadAttributes, which stores eight
 * pixel sizes and then has applyDrawableSizes scale each drawable and set it again so its new
 * bounds take effect. A zero width or height is derived from the other side using the drawable's
 * intrinsic aspect ratio. When both sides are zero the drawable is left as it is. Both
 * setTopDrawable methods replace every compound drawable with a single top drawable.
 */
package com.ch999.im.imui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ch999.im.imui.R

open class IMTextImageView: AppCompatTextView {
    private var drawableLeftWidth = 0
    private var drawableLeftHeight = 0
    private var drawableTopWidth = 0
    private var drawableTopHeight = 0
    private var drawableRightWidth = 0
    private var drawableRightHeight = 0
    private var drawableBottomWidth = 0
    private var drawableBottomHeight = 0


    /**
     * Only this constructor skips loadAttributes, so every size stays 0 and no drawable is
     * resized.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        loadAttributes(context, attrs)
    }

    private fun scaleDrawable(drawable: Drawable?, newW: Int, newH: Int) {
        if (drawable == null) {
            return
        }

        // With neither size set, the drawable keeps its current bounds.
        if (newW == 0 && newH == 0) {
            return
        }
        // The ratio is height over width; for example, a drawable with an intrinsic size of 40
        // wide by 20 high gives 0.5.
        val ratio = drawable.intrinsicHeight.toDouble() / drawable.intrinsicWidth
        drawable.setBounds(0, 0, newW, newH)
        val bounds = drawable.bounds

        // With neither size set, there is nothing further to scale.
        if (bounds.right == 0 && bounds.bottom == 0) {
            return
        }
        // Width unset: a height of 30 with a ratio of 0.5 gives a width of 60.
        if (bounds.right == 0) {
            bounds.right = (bounds.bottom / ratio).toInt()
            drawable.bounds = bounds
        }
        // Height unset: a width of 60 with a ratio of 0.5 gives a height of 30.
        if (bounds.bottom == 0) {
            bounds.bottom = (bounds.right * ratio).toInt()
            drawable.bounds = bounds
        }
    }

    private fun applyDrawableSizes() {
        val drawables = compoundDrawables
        for (i in 0..3) {
            when (i) {
                0 -> scaleDrawable(drawables[0], drawableLeftWidth, drawableLeftHeight)
                1 -> scaleDrawable(drawables[1], drawableTopWidth, drawableTopHeight)
                2 -> scaleDrawable(drawables[2], drawableRightWidth, drawableRightHeight)
                3 -> scaleDrawable(drawables[3], drawableBottomWidth, drawableBottomHeight)
            }
        }
        // setCompoundDrawables draws each drawable at its current bounds, which is why they are
        // sized first.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    fun setTopDrawable(drawable: Drawable) {
        // The drawable is sized to its minimum size, and the left, right and bottom drawables are
        // cleared.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        setCompoundDrawables(null, drawable, null, null)
    }

    fun setTopDrawableWithSize(drawable: Drawable?, width: Int) {
        // The bounds are a width-by-width square; a null drawable just clears all four sides.
        drawable?.setBounds(0, 0, width, width)
        setCompoundDrawables(null, drawable, null, null)
    }

    fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // Any attribute that is missing reads as 0, which scaleDrawable treats as unset.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextImageView)
        drawableLeftWidth = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_drawableLeftWidth, 0)
        drawableLeftHeight = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_drawableLeftHeight, 0)
        drawableTopWidth = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_drawableTopWidth, 0)
        drawableTopHeight = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_drawableTopHeight, 0)
        drawableRightWidth = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_drawableRightWidth, 0)
        drawableRightHeight = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_drawableRightHeight, 0)
        drawableBottomWidth = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_drawableBottomWidth, 0)
        drawableBottomHeight = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_drawableBottomHeight, 0)
        typedArray.recycle()
        applyDrawableSizes()
    }
}
