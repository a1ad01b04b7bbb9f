/*
 * ImageView that clips its drawing to a rounded rectangle with fixed 12-pixel corners built from
 * quadratic curves. onLayout records the view size and onDraw uses it to build the clip path
 * before the image is drawn.
 */
package com.ch999.product.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 自定义圆角ImageView
 */
public class RoundImageView extends ImageView {


    /**
     * These stay zero until the first layout, so onDraw skips clipping until then.
     */
    float viewHeight;
    float viewWidth;
    /**
     * Raw pixels, not scaled by screen density.
     */
    private static final int RADIO = 12;//圆角的大小

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Canvas.clipPath is not hardware accelerated below API 18, so a software layer is used
        // there.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 注意：圆角半径至少是12，小于12就不要剪切了
        if(viewWidth > RADIO && viewHeight > RADIO){
            // For a 100x50 view the path runs from (12,0) to (88,0), curves to (100,12), goes down
            // to (100,38), and so on around all four corners.
            Path path = new Path();
            path.moveTo(RADIO, 0);
            path.lineTo(viewWidth - RADIO, 0);
            path.quadTo(viewWidth, 0, viewWidth, RADIO);
            path.lineTo(viewWidth, viewHeight - RADIO);
            path.quadTo(viewWidth, viewHeight, viewWidth - RADIO, viewHeight);
            path.lineTo(RADIO, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - RADIO);
            path.lineTo(0, RADIO);
            path.quadTo(0, 0, RADIO, 0);
            canvas.clipPath(path);
        }
        // The clip is set before super.onDraw, so the image itself is drawn inside the rounded
        // shape.
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

}
