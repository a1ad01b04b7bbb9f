package com.ch999.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a ViewFlipper of wishes: it flips while the frame is on screen and the page list is at rest,
 * and pauses while the list scrolls. Touches stop at the frame (the wishes are only read).
 */
public class FlipperFrameLayout extends FrameLayout {
    private ViewFlipper flipper;
    private RecyclerView recyclerView;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            flip(newState == RecyclerView.SCROLL_STATE_IDLE);
        }
    };

    public FlipperFrameLayout(Context context) {
        this(context, null);
    }

    public FlipperFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewFlipperTarget(ViewFlipper flipper) {
        this.flipper = flipper;
    }

    /** The page list whose scrolling pauses the flipper; a later list replaces the earlier one. */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    private void flip(boolean run) {
        if (flipper == null || flipper.getChildCount() < 2) {
            return;
        }
        if (run && !flipper.isFlipping()) {
            flipper.startFlipping();
        } else if (!run && flipper.isFlipping()) {
            flipper.stopFlipping();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        flip(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        flip(false);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
