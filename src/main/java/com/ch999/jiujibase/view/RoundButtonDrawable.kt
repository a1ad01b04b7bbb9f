/*
 * Builds a rounded-rectangle background from the RoundButton XML attributes. The result is either
 * a solid color or a left-to-right two-color gradient, with a single radius or per-corner radii
 * and an optional border. create reads every attribute and recycles the TypedArray. It then picks
 * the fill, then the corner shape, and applies the stroke last. The drawable remembers its stroke
 * width so a later color-only change keeps that width.
 */
package com.ch999.jiujibase.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.ch999.jiujibase.R

/**
 * GradientDrawable的封装类
 */
class RoundButtonDrawable : GradientDrawable {

    /**
     * Width last applied through setStrokeWidthAndColor. setStrokeColor reuses it so it can change
     * only the color; it stays 0 until a width is first applied.
     */
    private var strokeWidth: Int = 0

    constructor() : super()

    constructor(orientation: GradientDrawable.Orientation, @ColorInt colors: IntArray) : super(orientation, colors)

    /**
     * The x and y radius of each corner are equal. The pairs are written in the order top-left,
     * top-right, bottom-right, bottom-left, so bottomRight is stored before bottomLeft even though
     * the parameters list them the other way round.
     */
    fun setPerCornerRadius(topLeft: Int, topRight: Int, bottomLeft: Int, bottomRight: Int) {
        val radius = FloatArray(8)
        // top-left, top-right, bottom-right, bottom-left
        radius[0] = topLeft.toFloat()
        radius[1] = topLeft.toFloat()
        radius[2] = topRight.toFloat()
        radius[3] = topRight.toFloat()
        radius[4] = bottomRight.toFloat()
        radius[5] = bottomRight.toFloat()
        radius[6] = bottomLeft.toFloat()
        radius[7] = bottomLeft.toFloat()
        cornerRadii = radius
    }

    fun setStrokeColor(@ColorInt color: Int) {
        setStrokeWidthAndColor(strokeWidth, color)
    }

    fun setStrokeWidthAndColor(width: Int, @ColorInt color: Int) {
        strokeWidth = width
        setStroke(width, color)
    }

    companion object Factory {

        @JvmStatic
        fun create(context: Context, attrs: AttributeSet?, defStyle: Int): RoundButtonDrawable {
            // Every attribute is read before recycle, because the TypedArray must not be touched
            // after it is returned.
            val array = context.obtainStyledAttributes(attrs, R.styleable.RoundButton, defStyle, 0)
            val bgColor = array.getColor(R.styleable.RoundButton_bgColor, ContextCompat.getColor(context, R.color.white))
            val radius = array.getDimensionPixelSize(R.styleable.RoundButton_radius, 0)

            val topLeft = array.getDimensionPixelSize(R.styleable.RoundButton_topLeftRadius, 0)
            val topRight = array.getDimensionPixelSize(R.styleable.RoundButton_topRightRadius, 0)
            val bottomLeft = array.getDimensionPixelSize(R.styleable.RoundButton_bottomLeftRadius, 0)
            val bottomRight = array.getDimensionPixelSize(R.styleable.RoundButton_bottomRightRadius, 0)

            val strokeColor = array.getColor(R.styleable.RoundButton_strokeColor, ContextCompat.getColor(context, R.color.white))
            val strokeWidth = array.getDimensionPixelSize(R.styleable.RoundButton_strokeWidth, 0)

            val bgColorStart = array.getColor(R.styleable.RoundButton_bgColorStart, 0)
            val bgColorEnd = array.getColor(R.styleable.RoundButton_bgColorEnd, 0)

            array.recycle()

            // Background
            val drawable: RoundButtonDrawable
            // A gradient is used only when both end colors are non-zero, since a color value of 0
            // counts as unset. In that case bgColor is ignored.
            if (bgColorStart != 0 && bgColorEnd != 0) {
                val gradientColor = intArrayOf(bgColorStart, bgColorEnd)
                drawable = RoundButtonDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColor)
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
            } else {
                drawable = RoundButtonDrawable()
                drawable.setColor(bgColor)
            }

            // Radius
            if (topLeft > 0 || topRight > 0 || bottomLeft > 0 || bottomRight > 0) {
                // Any positive corner attribute switches to per-corner radii and the single radius
                // is ignored. For example, topLeft 8 with the others at 0 rounds only the top-left
                // corner.
                drawable.setPerCornerRadius(topLeft, topRight, bottomLeft, bottomRight)
            } else {
                drawable.cornerRadius = radius.toFloat()
            }
            // Border
            drawable.setStrokeWidthAndColor(strokeWidth, strokeColor)
            return drawable
        }
    }
}
