/*
 * Draws a filled rounded box with a triangular arrow on one side. The box is inset from the bounds
 * by arrowSize on the arrow's side, and the triangle fills that strip out to the bound edge. The
 * same inset is handed to the host view through arrowPadding so the content stays inside the box.
 * setDirection redraws the drawable, but the host must read arrowPadding again to match the new
 * side.
 */
package com.ch999.View;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded box with a triangular arrow on one side, the arrow's tip offset from the side's start.
 * Used as the background of BubbleLayout and BubbleView.
 */
class BubbleDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float arrowSize;
    private final float arrowOffset;
    private ArrowDirection direction = ArrowDirection.TOP;

    BubbleDrawable(int color, float radius, float arrowSize, float arrowOffset) {
        paint.setColor(color);
        this.radius = radius;
        this.arrowSize = arrowSize;
        this.arrowOffset = arrowOffset;
    }

    void setDirection(ArrowDirection direction) {
        this.direction = direction;
        invalidateSelf();
    }

    /** Padding that keeps content off the arrow: {left, top, right, bottom}. */
    int[] arrowPadding() {
        // The cast drops any fraction, so a 5.5 px arrow gives a 5 px inset. draw uses this same
        // array, so the padding and the drawn box always agree.
        int a = (int) arrowSize;
        return new int[]{direction == ArrowDirection.LEFT ? a : 0, direction == ArrowDirection.TOP ? a : 0,
                direction == ArrowDirection.RIGHT ? a : 0, direction == ArrowDirection.BOTTOM ? a : 0};
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int[] p = arrowPadding();
        // The box shrinks only on the arrow's side, leaving a strip arrowSize wide between it and
        // the bounds for the triangle.
        RectF box = new RectF(b.left + p[0], b.top + p[1], b.right - p[2], b.bottom - p[3]);
        Path path = new Path();
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        Path arrow = new Path();
        // The triangle's base runs from arrowOffset to arrowOffset + 2·arrowSize along the box
        // edge, and its apex sits in the middle on the bound edge. For example, with offset 12 and
        // size 6 pointing TOP, the base spans x 12–24 at y 6 and the apex is at (18, 0).
        float tip = arrowOffset + arrowSize;
        switch (direction) {
            case TOP:
                arrow.moveTo(box.left + arrowOffset, box.top);
                arrow.lineTo(box.left + tip, b.top);
                arrow.lineTo(box.left + tip + arrowSize, box.top);
                break;
            case BOTTOM:
                arrow.moveTo(box.left + arrowOffset, box.bottom);
                arrow.lineTo(box.left + tip, b.bottom);
                arrow.lineTo(box.left + tip + arrowSize, box.bottom);
                break;
            case LEFT:
                arrow.moveTo(box.left, box.top + arrowOffset);
                arrow.lineTo(b.left, box.top + tip);
                arrow.lineTo(box.left, box.top + tip + arrowSize);
                break;
            // Covers RIGHT, and any other value too.
            default:
                arrow.moveTo(box.right, box.top + arrowOffset);
                arrow.lineTo(b.right, box.top + tip);
                arrow.lineTo(box.right, box.top + tip + arrowSize);
                break;
        }
        arrow.close();
        // Merges the triangle into the box outline so a single path is filled with the paint.
        path.op(arrow, Path.Op.UNION);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because the corners and the area beside the arrow are never painted.
        return PixelFormat.TRANSLUCENT;
    }
}
