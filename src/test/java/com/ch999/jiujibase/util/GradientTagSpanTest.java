/*
 * Checks GradientTagSpan's measured width and the paint state it uses when drawing.
 * RecordingCanvas overrides the two draw calls the span makes and stores the paint's style, colour
 * and shader at that moment instead of drawing, so the draw-time state can be asserted afterwards.
 * The draw helper calls getSize before draw, the order a text layout uses for a replacement span,
 * so any state getSize sets is in place when draw runs.
 */
package com.ch999.jiujibase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GradientTagSpanTest {

    /** Records the paint state at the moment the tag background and text are drawn. */
    static class RecordingCanvas extends Canvas {
        /**
         * These fields keep their defaults (null or 0) if the matching draw call never happens.
         */
        Paint.Style bgStyle;
        int bgColor;
        Shader bgShader;
        Shader textShader;

        RecordingCanvas() {
            // A real 200x100 bitmap backs the canvas only so the Canvas constructor has a target;
            // the overrides never draw into it.
            super(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            bgStyle = paint.getStyle();
            bgColor = paint.getColor();
            bgShader = paint.getShader();
        }

        @Override
        public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            textShader = paint.getShader();
        }
    }

    private RecordingCanvas draw(GradientTagSpan span) {
        Paint paint = new Paint();
        paint.setTextSize(30);
        // Same paint and same 0..3 range as the draw call below, so the measured state matches
        // what is drawn.
        span.getSize(paint, "tag", 0, 3, null);
        RecordingCanvas canvas = new RecordingCanvas();
        // After the range come x 0, top 0, baseline 60 and bottom 100.
        span.draw(canvas, "tag", 0, 3, 0, 0, 60, 100, paint);
        return canvas;
    }

    @Test
    public void widthAddsPaddingStrokeAndMarginToTheTextWidth() {
        Context context = RuntimeEnvironment.getApplication();
        float density = context.getResources().getDisplayMetrics().density;
        // Per the expected formula, 3 is the padding, 1 the stroke and 4 the margin, all in dp and
        // each rounded after scaling by density; at density 1.0 the width is the text width plus 6
        // + 2 + 4 = 12.
        GradientTagSpan span = new GradientTagSpan(context, 10, 4, 3, 1, 0xFFFF0000, 1, 2);
        Paint paint = new Paint();
        int size = span.getSize(paint, "tag", 0, 3, null);
        int pad = Math.round(3 * density), stroke = Math.round(density), margin = Math.round(4 * density);
        assertEquals((int) (paint.measureText("tag") + 2 * pad + 2 * stroke + margin), size);
    }

    @Test
    public void withoutSolidColorTheTagIsOutlinedInTheStrokeColor() {
        // With no solid colour set, the background is drawn as an outline in the stroke colour;
        // the margin is 0 here.
        RecordingCanvas canvas = draw(new GradientTagSpan(RuntimeEnvironment.getApplication(), 10, 0, 3, 1, 0xFFFF0000, 1, 2));
        assertEquals(Paint.Style.STROKE, canvas.bgStyle);
        assertEquals(0xFFFF0000, canvas.bgColor);
    }

    @Test
    public void gradientNeedsBothColorsAndIsNotAppliedToTheText() {
        GradientTagSpan span = new GradientTagSpan(RuntimeEnvironment.getApplication(), 10, 0, 3, 1, 0xFFFF0000, 1, 2);
        span.setSolidColor(0xFF00FF00);
        // A zero second colour counts as missing, so no shader is made and the background falls
        // back to the solid colour.
        span.setGradientColors(0xFF0000FF, 0);
        RecordingCanvas one = draw(span);
        assertNull(one.bgShader);
        assertEquals(0xFF00FF00, one.bgColor);

        span.setGradientColors(0xFF0000FF, 0xFF00FFFF);
        RecordingCanvas both = draw(span);
        assertNotNull(both.bgShader);
        assertEquals(Paint.Style.FILL, both.bgStyle);
        // The text paint carries no shader, so the background gradient does not spill into the
        // text.
        assertNull(both.textShader);
    }
}
