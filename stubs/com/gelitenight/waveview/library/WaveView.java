// Stand-in for gelitenight's WaveView (not served by Maven Central): a still sine wave filling the
// view from the bottom up to its water level (0..1).
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
    private final Paint water = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float waterLevelRatio = 0.5f;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        water.setColor(Color.parseColor("#FF5CC98E"));
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = Math.max(0f, Math.min(waterLevelRatio, 1f));
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This stub always draws a still wave, unlike the library, which draws nothing until
        // setShowWave(true) is called.
        int w = getWidth();
        int h = getHeight();
        float level = h * (1f - waterLevelRatio);
        float amplitude = h * 0.04f;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, level + (float) (amplitude * Math.sin(2 * Math.PI * x / Math.max(w, 1))));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, water);
    }
}
