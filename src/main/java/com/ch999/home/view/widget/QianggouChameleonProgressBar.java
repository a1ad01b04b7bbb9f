package com.ch999.home.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Slim, fully rounded progress bar of the flash-sale list: a light track with the sold part filled
 * in the sale colour and no label (the label-carrying variant is ChameleonProgressBar).
 */
public class QianggouChameleonProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float maxProgress = 100f;
    private float progress = 0f;

    public QianggouChameleonProgressBar(Context context) {
        this(context, null);
    }

    public QianggouChameleonProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#19c80f1e"));
        progressPaint.setColor(Color.parseColor("#fa6571"));
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Values above maxProgress are clamped to it, as in ChameleonProgressBar.
     */
    public void setProgress(float progress) {
        this.progress = Math.min(progress, maxProgress);
        invalidate();
    }

    public void reset() {
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // The fill keeps at least the height as width so its rounded ends stay whole.
        if (progress > 0) {
            rect.right = Math.max(progress / maxProgress * getWidth(), getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
