package com.ch999.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image whose bottom edge bows down in an arc. The colour set with setBgColor fills the arc's
 * shape under the picture, so the area shows the level's colour before (or around) the picture.
 */
public class ArcImageView extends AppCompatImageView {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arcPath = new Path();
    private boolean hasBgColor;

    public ArcImageView(Context context) {
        this(context, null);
    }

    public ArcImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        hasBgColor = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The arc sinks a tenth of the height below the sides.
        float arc = h / 10f;
        arcPath.reset();
        arcPath.moveTo(0, 0);
        arcPath.lineTo(w, 0);
        arcPath.lineTo(w, h - arc);
        arcPath.quadTo(w / 2f, h + arc, 0, h - arc);
        arcPath.close();
        if (hasBgColor) {
            canvas.drawPath(arcPath, bgPaint);
        }
        canvas.save();
        canvas.clipPath(arcPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
