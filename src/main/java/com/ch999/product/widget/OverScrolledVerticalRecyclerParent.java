/*
 * Vertical `LinearLayout` that must hold exactly one `RecyclerView` and gives it a damped
 * over-scroll effect. `dispatchTouchEvent` watches raw touch deltas. When the list cannot scroll
 * further in the drag direction, it moves the list with `setTranslationY` instead and reports
 * `onEdgeReached`. On release it reports `onOverScroll` if the translation passed
 * `triggerThreshold`, then animates the translation back to zero and calls `onReleaseEnd`. A
 * horizontal swipe inside the list's first child sets `outOfBounds`, which turns off vertical
 * handling until the next release. `onMeasure` validates the child and stores it, and the touch
 * code reads that stored reference.
 */
package com.ch999.product.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.mylib.Tools.Logger;

public class OverScrolledVerticalRecyclerParent extends LinearLayout {
    private RecyclerView recyclerView;
    private float lastRawY;
    private float startRawY;
    private ValueAnimator settleAnimator;
    /**
     * This is the maximum translation in either direction; the default puts effectively no cap on
     * the drag.
     */
    private float overScrollThreshold = Integer.MAX_VALUE;
    // 阻尼系数
    private float damp = 0.4f;
    /**
     * A translation of more than this many pixels past zero makes a release report `onOverScroll`
     * and makes dispatch treat events as consumed.
     */
    private int triggerThreshold = 10;
    /**
     * Once set, this stays true for the rest of the gesture and is cleared only when a release
     * starts the settle animation.
     */
    private boolean outOfBounds = false;
    private ScrollListener listener;
    private float downRawX;
    /**
     * These are the bounds of the RecyclerView's first child, measured relative to the
     * RecyclerView and captured at touch-down. Each later move is tested against them.
     */
    double childX;
    double childY;
    double childWidth;
    double childHeight;
    public OverScrolledVerticalRecyclerParent(Context context) {
        this(context, null);
    }
    public OverScrolledVerticalRecyclerParent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public OverScrolledVerticalRecyclerParent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                    lastRawY = event.getRawY();
                    downRawX = event.getRawX();
                    startRawY = lastRawY;
                // If the list has no children, the lookup fails, the exception is caught and the
                // bounds keep their values from the previous gesture.
                try {
                    View view = ((RecyclerView)getChildAt(0)).getChildAt(0);
                    childX = view.getX();
                    childY = view.getY();
                    childWidth = view.getWidth();
                    childHeight = view.getHeight();
                    Logger.log("scrollview:" + view.getX()+"&&&"+view.getY()+"&&&"+view.getMeasuredWidth()+"&&&"+view.getMeasuredHeight());
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored while the list is still animating back, so a new drag cannot
                // fight the settle animation.
                if (settleAnimator != null && settleAnimator.isRunning()) {
                    break;
                } else {
                    Logger.log("scrollxy:" + event.getX()+", "+event.getY()+", "+outOfBounds);
                    // 已拦截，或在首个子 View 内横向滑动超过 20px 时不再处理纵向越界
                    if(outOfBounds || (event.getX() > childX && event.getX() < childX +childWidth
                    && event.getY() > childY && event.getY() < childY + childHeight && Math.abs(downRawX - event.getRawX()) > 20)) {
                        Logger.log("scrolllanjie:");
                        outOfBounds = true;
                        break;
                    }
                    Logger.log("scrolllanjieno:");
                        // Each move adds the damped per-event delta. With the default damp of 0.4,
                        // a 50 px pull adds 20 px of translation.
                        final float delta = event.getRawY() - lastRawY;
                        lastRawY = event.getRawY();
                        if (delta > 0) { // to bottom
                            // This branch runs when the list is at its top, or when it is pulled
                            // upward past its end and the finger moves back down.
                            if (!recyclerView.canScrollVertically(-1) || recyclerView.getTranslationY() < 0) {
                                float translationY = recyclerView.getTranslationY() + delta * damp;
                                if (!recyclerView.canScrollVertically(-1)) {
                                    // This fires on every move event while the list stays at its
                                    // top edge, not just once.
                                    if (listener != null) listener.onEdgeReached(ScrollListener.DIRECTION_TOP);
                                } else if (translationY >= 0) {
                                    // When the list can still scroll, the translation is clamped
                                    // at zero. Example: translation -8 and delta 30 give -8 + 12 =
                                    // 4, which is clamped to 0 so the list does not jump to the
                                    // opposite side.
                                    translationY = 0;
                                }
                                recyclerView.setTranslationY(Math.min(translationY, overScrollThreshold));
                            }
                        } else { // to top
                            if (!recyclerView.canScrollVertically(1) || recyclerView.getTranslationY() > 0) {
                                float translationY = recyclerView.getTranslationY() + delta * damp;
                                if (!recyclerView.canScrollVertically(1)) {
                                    if (listener != null) listener.onEdgeReached(ScrollListener.DIRECTION_BOTTOM);
                                } else if (translationY <= 0) {
                                    translationY = 0;
                                }
                                // This mirrors the downward case, capping the negative translation
                                // at `-overScrollThreshold`.
                                recyclerView.setTranslationY(Math.max(translationY, -overScrollThreshold));
                            }
                        }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release during a running settle animation skips this whole block, including
                // the `outOfBounds` reset.
                if (settleAnimator == null || !settleAnimator.isRunning()) {
                    if (listener != null) {
                        // The direction and distance come from the translation at the moment of
                        // release, before the animation changes it.
                        if (isBeyondPositiveThreshold(recyclerView.getTranslationY())) {
                            listener.onOverScroll(ScrollListener.DIRECTION_TOP, recyclerView.getTranslationY());
                        } else if (isBeyondNegativeThreshold(recyclerView.getTranslationY())) {
                            listener.onOverScroll(ScrollListener.DIRECTION_BOTTOM, Math.abs(recyclerView.getTranslationY()));
                        }
                    }
                    // The value runs from 1 to 0 over 300 ms and each frame multiplies the current
                    // translation by it, so the decay compounds. Example: 100 becomes 90 at 0.9,
                    // then 72 at 0.8, and exactly 0 at the end.
                    settleAnimator = ValueAnimator.ofFloat(1, 0);
                    settleAnimator.setDuration(300);
                    settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            final float value = (float) valueAnimator.getAnimatedValue();
                            recyclerView.setTranslationY(value * recyclerView.getTranslationY());
                        }
                    });
                    settleAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (listener != null) listener.onReleaseEnd();
                        }
                    });
                    outOfBounds = false;
                    settleAnimator.start();
                }
                break;
        }
        // While the translation is beyond triggerThreshold, the event is reported as consumed and
        // children do not receive it, except that a release is delivered to them as a cancel.
        // Otherwise it is dispatched normally.
        boolean beyond = isBeyondNegativeThreshold(recyclerView.getTranslationY()) || isBeyondPositiveThreshold(recyclerView.getTranslationY());
        if (beyond && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            // A copy is sent as the cancel so the caller's event is not modified, and the copy is
            // recycled right after dispatch.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return beyond || super.dispatchTouchEvent(event);
    }

    public void clearListener() {
        listener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Any layout other than a single `RecyclerView` child throws here. This is where the
        // `recyclerView` field read by the touch code gets set.
        if (getChildCount() != 1 || !(getChildAt(0) instanceof RecyclerView)) {
            throw new IllegalArgumentException("这个ViewGroup只能放一个RecyclerView作为子View");
        }
        recyclerView = (RecyclerView) getChildAt(0);
    }

    public void setDamp(float damp) {
        this.damp = damp;
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    public void setOverScrollThreshold(float overScrollThreshold) {
        this.overScrollThreshold = overScrollThreshold;
    }

    public void setTriggerThreshold(int triggerThreshold) {
        this.triggerThreshold = triggerThreshold;
    }

    private boolean isBeyondPositiveThreshold(float translation) {
        // The comparison is strict, so a translation of exactly the threshold does not count as
        // beyond it.
        return translation > triggerThreshold;
    }

    private boolean isBeyondNegativeThreshold(float translation) {
        return translation < -triggerThreshold;
    }

    /**
     * Every callback has an empty default body, so callers override only the ones they need. The
     * direction constants tell the top edge (pull down) from the bottom edge (pull up).
     */
    public static abstract class ScrollListener {

        public static final int DIRECTION_TOP = 0;
        public static final int DIRECTION_BOTTOM = 1;

        /**
         * overscrolled when touch is released
         */
        public void onOverScroll(int direction, float translationY) {}

        /**
         * release animation ended
         */
        public void onReleaseEnd() {

        }

        /**
         * normal scrolled to edge when touching
         */
        public void onEdgeReached(int direction) {}

    }

}
