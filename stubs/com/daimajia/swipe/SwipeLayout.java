// Stand-in for daimajia SwipeLayout (swipe-to-reveal rows; the served 1.2.0 needs the old support library): own code.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The last child is the surface, the first the bottom (action) view, laid out at the right edge under it.
 * A horizontal fling to the left opens it (the surface moves aside), to the right closes it.
 */
public class SwipeLayout extends FrameLayout {
    public enum ShowMode { LayDown, PullOut }

    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean open;
    private float downX;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) close();
    }

    public void open() {
        open = true;
        requestLayout();
    }

    public void close() {
        open = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) return;
        View bottomView = getChildAt(0), surface = getChildAt(getChildCount() - 1);
        int w = right - left, bw = bottomView.getMeasuredWidth();
        int shift = open ? -bw : 0;
        surface.layout(shift, 0, shift + surface.getMeasuredWidth(), surface.getMeasuredHeight());
        int bl = showMode == ShowMode.PullOut ? w + shift : w - bw;
        bottomView.layout(bl, 0, bl + bw, bottomView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) return super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (ev.getX() - downX < -24) open();
            else if (ev.getX() - downX > 24) close();
        }
        return true;
    }
}
