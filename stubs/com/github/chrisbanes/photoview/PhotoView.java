// Stand-in for chrisbanes PhotoView, which no registry serves; own code (taps only, no zoom).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view fitting its image in the centre; a single tap goes to the view-tap and photo-tap listeners. */
public class PhotoView extends AppCompatImageView {
    private OnViewTapListener onViewTapListener;
    private OnPhotoTapListener onPhotoTapListener;
    private final GestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) onViewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                Drawable d = getDrawable();
                if (onPhotoTapListener != null && d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
                    float[] values = new float[9];
                    getImageMatrix().getValues(values);
                    float x = (e.getX() - getPaddingLeft() - values[2]) / (values[0] * d.getIntrinsicWidth());
                    float y = (e.getY() - getPaddingTop() - values[5]) / (values[4] * d.getIntrinsicHeight());
                    // A tap outside the drawn image reaches no photo listener here, whereas
                    // PhotoView reports it to an outside-photo-tap listener, which this stub
                    // cannot set.
                    if (x >= 0 && x <= 1 && y >= 0 && y <= 1) onPhotoTapListener.onPhotoTap(PhotoView.this, x, y);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    /**
     * Every touch goes only to the tap and long-press detector and is always consumed, so this
     * stub has no pinch or double-tap zoom, unlike PhotoView, which scales the image on both.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }
}
