package com.ch999.lib.view.gray;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Turns a view tree grey (saturation 0) by drawing it through a colour-filtered hardware layer, and back.
 */
public class GrayHelper {
    public static final GrayHelper instance = new GrayHelper();

    private final Paint grayPaint = new Paint();

    private GrayHelper() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        grayPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public void gray(View view) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
    }

    public void unGray(View view) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
