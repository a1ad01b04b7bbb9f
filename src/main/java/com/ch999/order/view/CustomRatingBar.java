/*
 * The constructor adds five ImageViews, and each click listener calls setStar with its star's
 * number. setStar clamps the value, redraws through showStars and notifies the listener. Images
 * stay blank until both drawables are set, and each setter redraws at once.
 */
package com.ch999.order.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars. Tapping a star sets the rating to its number (unless the bar was made not
 * clickable); setStar sets it from code. Both tell the listener.
 */
public class CustomRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;

    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private float star;
    private boolean editable = true;
    private OnRatingChangeListener onRatingChangeListener;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Star size is 24dp and the gap after each star is 6dp, converted with the screen density.
        // At density 3 that gives 72px stars and 18px gaps.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        int gap = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView starView = new ImageView(context);
            starView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = gap;
            // The number is captured for each star, 1 through 5, so a tap on the third star sets
            // 3.
            final int count = i + 1;
            starView.setOnClickListener(v -> {
                if (editable) {
                    setStar(count);
                }
            });
            addView(starView, params);
        }
    }

    public void setStarEmptyDrawable(Drawable drawable) {
        starEmptyDrawable = drawable;
        showStars();
    }

    public void setStarFillDrawable(Drawable drawable) {
        starFillDrawable = drawable;
        showStars();
    }

    public void setStar(float star) {
        // The value is clamped to 0..5, so -1 becomes 0 and 7 becomes 5. The listener is called
        // even when the value has not changed.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        showStars();
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this.star);
        }
    }

    public float getStar() {
        return star;
    }

    /** Whether a tap on a star changes the rating. */
    @Override
    public void setClickable(boolean clickable) {
        // super is not called, so only the tap-to-rate flag changes. The stars keep their click
        // listeners, and the taps are simply ignored.
        editable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    /**
     * Star i is filled while i is less than star, so fractions round up. For 2.5, indices 0, 1 and
     * 2 are filled and 3 and 4 are empty.
     */
    private void showStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < star ? starFillDrawable : starEmptyDrawable);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
