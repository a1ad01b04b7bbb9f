/*
 * Draws a circular score gauge that fills a coloured arc clockwise from the top in a short
 * animation, with a caption in the middle and an arrow image near the bottom. The constructor
 * takes the fill as a fraction of a full circle and a level, 1 to 3, that picks the arc colour.
 * init builds the paints and rectangles from one base dimension and gives the view a fixed square
 * size. Just before the first draw it starts a ScoreAnimator. That worker thread waits, then
 * raises sweepAngle over frameCount steps and asks for a redraw after each step, and onDraw paints
 * whatever angle is current.
 */
package com.ch999.order.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ch999.commonUI.DensityUtils;
import com.ch999.order.R;
import com.gardevex.mylib.Tools.Logger;

public class ScoreView extends View {
    private RectF arcRect;
    private RectF ringRect;
    /**
     * Degrees of arc drawn so far; the animator thread writes it and onDraw reads it.
     */
    private float sweepAngle = 0;
    /**
     * Final sweep in degrees, after init has multiplied the constructor's fraction by 360.
     */
    private float targetSweep = 0;
    private Paint greenPaint;
    private Paint bluePaint;
    /**
     * Pixel unit taken from R.dimen.base_padding; every stroke width, text size, rectangle and the
     * view size is a multiple of it.
     */
    private int basePadding;
    private Paint textPaint;
    private Paint grayPaint;
    private RectF boundsRect;
    private Context context;

    /**
     * targetSweep is a fraction of a full circle, not degrees; level 1, 2 or 3 chooses the arc
     * colour, and any other level draws only the ring and the text.
     */
    public ScoreView(Context context, String text, float targetSweep, int level) {
        super(context);
        this.context = context;
        init(text, targetSweep, level);
    }

    private Paint yellowPaint;
    private Paint redPaint;

    /**
     * Number of animation steps the sweep is split into.
     */
    private int frameCount = 8;
    /**
     * Degrees added per step, set once in init.
     */
    private double degreesPerFrame = 0;

    private void init(String text, float targetSweep, int level) {
        this.text = text;
        // The chained assignment scales the parameter as well as the field, so the next line
        // divides degrees, not the fraction: 0.75 becomes 270 and 270 / 8 gives 33.75 per frame.
        this.targetSweep = targetSweep *= 360;
        this.level = level;
        degreesPerFrame = (targetSweep) / frameCount;
        Logger.debug("gg==========everyHuDu==" + degreesPerFrame);
        Resources resources = getResources();
        basePadding = resources.getDimensionPixelOffset(R.dimen.base_padding);
        grayPaint = new Paint();
        grayPaint.setAntiAlias(true);
        grayPaint.setDither(true);
        grayPaint.setColor(Color.LTGRAY);
        grayPaint.setStyle(Paint.Style.STROKE);
        grayPaint.setStrokeWidth(basePadding * 0.2F);
        grayPaint.setTextAlign(Paint.Align.CENTER);
        grayPaint.setTextSize(basePadding *3);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setStrokeWidth(basePadding * 0.1F);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(resources.getDimensionPixelOffset(R.dimen.es_font14));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        greenPaint = new Paint();
        greenPaint.setAntiAlias(true);
        greenPaint.setStyle(Paint.Style.STROKE);
        // Green and blue strokes are 0.4 of the unit, while yellow and red are 0.3, so level 2 and
        // 3 arcs are thinner than the green ring beneath them.
        greenPaint.setStrokeWidth(basePadding * 0.4F);
        greenPaint.setDither(true);
        greenPaint.setColor(getResources().getColor(R.color.es_gr2));
        greenPaint.setTextSize(basePadding *3);
        greenPaint.setTextAlign(Paint.Align.CENTER);

        bluePaint = new Paint();
        bluePaint.setAntiAlias(true);
        bluePaint.setStyle(Paint.Style.STROKE);
        bluePaint.setStrokeWidth(basePadding * 0.4F);
        bluePaint.setDither(true);
        bluePaint.setColor(getResources().getColor(R.color.es_bl3));
        bluePaint.setTextSize(basePadding *3);
        bluePaint.setTextAlign(Paint.Align.CENTER);

        yellowPaint = new Paint();
        yellowPaint.setAntiAlias(true);
        yellowPaint.setStyle(Paint.Style.STROKE);
        yellowPaint.setStrokeWidth(basePadding * 0.3F);
        yellowPaint.setDither(true);
        yellowPaint.setColor(getResources().getColor(R.color.es_ye2));
        yellowPaint.setTextSize(basePadding *3);
        yellowPaint.setTextAlign(Paint.Align.CENTER);

        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setStrokeWidth(basePadding * 0.3F);
        redPaint.setDither(true);
        redPaint.setColor(getResources().getColor(R.color.es_r));
        redPaint.setTextSize(basePadding *3);
        redPaint.setTextAlign(Paint.Align.CENTER);

        arcRect = new RectF();
        // The arc sits 0.3 units inside a 6-unit square, so a 0.4-unit stroke centred on it
        // reaches from 0.1 to 0.5 units and stays inside the view set up below.
        arcRect.set(basePadding * 0.3F, basePadding * 0.3F, basePadding * 5.7F, basePadding * 5.7F);
        ringRect = new RectF();
        ringRect.set(basePadding * 0.25F, basePadding * 0.25F, basePadding * 7.75F, basePadding * 7.75F);
        boundsRect = new RectF();
        boundsRect.set(basePadding, basePadding, basePadding * 8.25F, basePadding * 8.25F);

        // Fixed square size of six units, for example 60 × 60 px when base_padding is 10 px.
        setLayoutParams(new ViewGroup.LayoutParams((int) (basePadding * 6), (int) (basePadding * 6)));
        // Starts the animation only once the view is about to draw; the listener removes itself,
        // so one animator is created even though pre-draw fires on every frame.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                new ScoreAnimator();
                getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false cancels this drawing pass, so the gauge first appears on the
                // next pass.
                return false;
            }
        });
    }

    private String text;
    private int level = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A full green circle serves as the track that the coloured arc is painted over.
        canvas.drawArc(arcRect, 0, 360F, false, greenPaint);

        if (level == 1) {
            // A start of -90 degrees is the 12 o'clock position, and a positive sweep runs
            // clockwise.
            canvas.drawArc(arcRect, -90, sweepAngle, false, bluePaint);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.smallarror);
            // The bitmap's left edge sits 6 dp left of the horizontal centre and its top 25 dp
            // above the bottom edge.
            canvas.drawBitmap(bitmap,
                    (getWidth() / 2F - DensityUtils.dip2px(context, 6)), getHeight() - DensityUtils.dip2px(context, 25), textPaint);

        } else if (level == 2) {
            canvas.drawArc(arcRect, -90, sweepAngle, false, yellowPaint);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.smallarror);

            canvas.drawBitmap(bitmap,
                    (getWidth() / 2F - DensityUtils.dip2px(context, 6)), getHeight() - DensityUtils.dip2px(context, 25), textPaint);


        } else if (level == 3) {
            canvas.drawArc(arcRect, -90, sweepAngle, false, redPaint);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.smallarror);

            canvas.drawBitmap(bitmap,
                    (getWidth() / 2F - DensityUtils.dip2px(context, 6)), getHeight() - DensityUtils.dip2px(context, 25), textPaint);

        }


        // textPaint centres the text horizontally; its baseline sits 4 dp above the vertical
        // centre.
        canvas.drawText(text, getWidth() / 2F, getHeight() / 2F - DensityUtils.dip2px(context, 4), textPaint);
    }

    // 延迟200ms后分frameCount帧逐步绘制圆弧
    public class ScoreAnimator implements Runnable {
        /**
         * 0 means the initial delay has not yet finished; 1 means stepping the sweep one frame per
         * pass.
         */
        private int state = 0;
        private int frame = 0;
        private final Thread thread;

        public ScoreAnimator() {
            thread = new Thread(this);
            thread.start();
        }

        @Override
        public void run() {
            do {
                switch (state) {
                    case 0:
                        try {
                            // A single 200 ms pause before any arc appears.
                            Thread.sleep(200);
                            state = 1;
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        break;
                    case 1:
                        try {
                            // 20 ms per frame, so the full fill takes about 200 + 8 × 20 = 360 ms.
                            Thread.sleep(20);
                            Logger.debug("gg==========ev=" + degreesPerFrame);
                            // With a zero step (a zero target), each frame just sets the target,
                            // and frames are still counted so the loop ends.
                            if (degreesPerFrame == 0) {
                                sweepAngle = (float) targetSweep;
                            } else {
                                // The last frame snaps to the exact target so float additions
                                // cannot leave it short or over: 33.75 × 7 = 236.25, then frame 7
                                // sets 270.
                                if (frame == frameCount - 1) {
                                    sweepAngle = (float) targetSweep;
                                } else {
                                    sweepAngle += degreesPerFrame;
                                }
                            }

                            // The do-while stops once frame reaches frameCount, so run makes
                            // exactly frameCount sweep updates.
                            frame++;

                            // postInvalidate rather than invalidate, because this runs on the
                            // worker thread, not the UI thread.
                            postInvalidate();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                        }
                        break;
                }
            } while (frame < frameCount);
        }
    }
}
