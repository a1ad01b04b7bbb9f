/*
 * Draws a run of text inside a rounded rectangle in bgColor, filled or just outlined depending on
 * needFillBg. All paddings and offsets are raw pixel values, not dp-converted. getSize reserves
 * the text width plus twice paddingLeft plus 10 px, and draw places the box and text inside that
 * width. draw saves the paint's color and restores it at the end. Style, stroke width and typeface
 * stay as draw leaves them.
 */
package com.ch999.jiujibase.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundBgSpan extends ReplacementSpan {

    private int bgColor;       // 背景色
    private int textColor;

    private int paddingLeft;     // 左边附加宽度
    private int paddingTop; // 上下附加边距
    private int cornerRadius;   // 圆角矩形半径
    private boolean needFillBg;


    public RoundBgSpan(int bgColor, int textColor, boolean needFillBg) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        // These defaults are in pixels: 16 px on each side, 6 px top and bottom, and a 50 px
        // corner radius.
        paddingLeft = 16;
        paddingTop = 6;
        cornerRadius = 50;
        this.needFillBg = needFillBg;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        paint.setStyle(needFillBg ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // The box runs from x + 2 to x - 1 + text width + 2 * paddingLeft. With a text width of 40
        // and paddingLeft 16, the right edge is x + 71, while getSize reserves 82 px, leaving
        // about 11 px after the box.
        RectF rectF = new RectF(x + 2, top + paddingTop, x - 1 + ((int) paint.measureText(text, start, end) + paddingLeft * 2), bottom - paddingTop + 1);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // The baseline is lifted by paddingTop, the same inset applied to the box's top and bottom
        // edges.
        canvas.drawText(text, start, end, x + paddingLeft, y - paddingTop, paint);
        paint.setColor(color);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The extra 10 px is trailing space beyond the box width.
        return (int) paint.measureText(text, start, end) + paddingLeft * 2 + 10;
    }
}
