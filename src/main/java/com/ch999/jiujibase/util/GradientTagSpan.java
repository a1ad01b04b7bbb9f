/*
 * Draws a run of text as a rounded tag at its own text size. The tag can be filled with a solid
 * color, outlined with a stroke, or filled with a gradient. getSize must run before draw: it
 * stores the host paint's text size in lastTextSize, switches the paint to the tag size, and
 * returns the reserved width. draw then restores that host size to find the vertical centre of the
 * surrounding line, and centres the tag box and its text on that line using the tag's own font
 * metrics. A color field left at 0 counts as unset, so fully transparent black cannot be chosen
 * for the fill, gradient or text.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;

import com.ch999.commonUI.DensityUtils;

public class GradientTagSpan extends ReplacementSpan {
    /**
     * A single RectF reused by every draw call, with its bounds overwritten each time.
     */
    private RectF bgRect = new RectF();
    // 文字大小
    private float textSize;
    // 文字水平与垂直方向的padding,背景的圆角度
    private int paddingHorizontal, paddingVertical, marginRight, cornerRadius, solidColor, textColor;
    //渐变背景色
    private int startColor, endColor;
    // 描边颜色,及其宽度
    private int strokeColor;
    private float strokeWidth;
    // 缓存上一次所用的文字大小;
    private float lastTextSize;

    /**
     * @param context
     * @param fontSize             字体大小
     * @param marginEnd            尾部距离
     * @param horizontalTextMargin 背景左右边距
     * @param verticalTextMargin   上下边距
     * @param strokeColor          描边颜色
     * @param strokeWidth          描边宽度
     * @param cornerRadius         圆角
     */
    public GradientTagSpan(Context context,
                           float fontSize,
                           float marginEnd,
                           float horizontalTextMargin,
                           float verticalTextMargin,
                           @ColorInt int strokeColor,
                           float strokeWidth,
                           float cornerRadius) {
        // Sizes are converted from sp/dp to pixels once, here. The color arguments are stored as
        // given.
        this.textSize = DensityUtils.sp2px(context, fontSize);
        paddingHorizontal = DensityUtils.dip2px(context, horizontalTextMargin);
        paddingVertical = DensityUtils.dip2px(context, verticalTextMargin);
        this.marginRight = DensityUtils.dip2px(context, marginEnd);
        this.strokeColor = strokeColor;
        this.strokeWidth = DensityUtils.dip2px(context, strokeWidth);
        this.cornerRadius = DensityUtils.dip2px(context, cornerRadius);
    }

    /**
     * Both colors must be non-zero for draw to apply the gradient. Otherwise the solid or stroke
     * style chosen earlier is used.
     */
    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * strokeColor also serves as the text color whenever textColor is 0.
     */
    public void setStrokeColor(int colorRes) {
        this.strokeColor = colorRes;
    }

    public void setSolidColor(int colorRes) {
        this.solidColor = colorRes;
    }

    public void setTextColor(int colorRes) {
        this.textColor = colorRes;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //恢复修改前的字体大小
        paint.setTextSize(lastTextSize);
        // This simplifies to y + (ascent + descent) / 2, the centre of the host text's glyphs. For
        // example, y 100, ascent -30 and descent 8 give 100 + (-22) / 2 = 89.
        float lastBaselineY = y + paint.getFontMetrics().descent + (y + paint.getFontMetrics().ascent - (y + paint.getFontMetrics().descent)) / 2; // 原文字的垂直中心线
        // A non-zero solidColor gives a filled box. Otherwise the box is outlined in strokeColor.
        if (solidColor != 0) {
            paint.setColor(solidColor);
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(strokeWidth);

        paint.setTextSize(textSize);
        // The tag's baseline is the centre line plus half the tag font height. With tag ascent -20
        // and descent 6 the height is 26, so continuing the example it is 89 + 13 = 102.
        float tagBaselineY = lastBaselineY + (paint.getFontMetrics().descent - paint.getFontMetrics().ascent) / 2; // 背景框垂直居中时的基线
        // The top is the centre minus half the tag height minus paddingVertical, and the bottom is
        // tagBaselineY plus paddingVertical. Each is clamped to the line's top or bottom, inset by
        // half the stroke, so the outline stays inside the line bounds.
        float backgroundTop = Math.max(lastBaselineY - (paint.getFontMetrics().descent - paint.getFontMetrics().ascent) / 2 - paddingVertical, top + strokeWidth / 2);
        float backgroundBottom = Math.min(tagBaselineY + paddingVertical, bottom - strokeWidth / 2);

        //绘制背景

        bgRect.set(x + strokeWidth / 2,
                backgroundTop,
                x + paint.measureText(text, start, end) + paddingHorizontal * 2 + strokeWidth * 2,
                backgroundBottom);//添加描边dp

        // The gradient runs diagonally across the box, from its top-left to its bottom-right
        // corner, and always fills.
        if (startColor != 0 && endColor != 0) {
            LinearGradient lg = new LinearGradient(x, backgroundTop,
                    x + paint.measureText(text, start, end) + paddingHorizontal * 2 + strokeWidth * 2, backgroundBottom,
                    startColor, endColor, Shader.TileMode.MIRROR); // 创建线性渐变着色器

            paint.setShader(lg);
            paint.setStyle(Paint.Style.FILL);
        }
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, paint);
        // Clearing the shader keeps the gradient off the text drawn next.
        paint.setShader(null);
        // 绘制文字
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.FILL);
        // Subtracting the tag descent from tagBaselineY (102 - 6 = 96 in the example) puts the
        // glyphs in the vertical middle of the box.
        float textBaselineY = tagBaselineY - paint.getFontMetrics().descent;
        if (textColor != 0) {
            paint.setColor(textColor);
        }

        // The text starts after the left padding and the stroke width, matching the width that
        // getSize adds.
        canvas.drawText(text, start, end, x + paddingHorizontal + strokeWidth, textBaselineY, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // draw depends on this saved size. If draw runs before getSize, it restores a text size of
        // 0.
        lastTextSize = paint.getTextSize();
        paint.setTextSize(textSize);
        // 标签宽度 = 文字宽度 + 水平内边距 + 描边宽度 + 尾部距离
        return (int) (paint.measureText(text, start, end) + 2 * paddingHorizontal + strokeWidth * 2 + marginRight);

    }
}
