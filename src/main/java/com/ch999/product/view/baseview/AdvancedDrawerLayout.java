/*
 * A DrawerLayout meant to hold two drawers on the right edge. During measuring it finds the first
 * two children whose resolved gravity includes RIGHT and keeps them. A tap that starts and ends
 * left of the first drawer closes it when that drawer is open and the second is closed. Every
 * other touch, and any case where both drawers were not found, goes to the normal DrawerLayout
 * handling.
 */
package com.ch999.product.view.baseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * 支持两个右侧drawer的DrawerLayout，点击第一个drawer外部时将其收起
 **/
@SuppressLint("ClickableViewAccessibility")
public class AdvancedDrawerLayout extends DrawerLayout {

    /**
     * Touch position recorded on ACTION_DOWN, used on ACTION_UP to tell a tap from a drag.
     */
    private float downX;
    private float downY;
    /**
     * Platform touch slop in pixels; movement below it counts as a tap.
     */
    private int touchSlop;
    /**
     * First RIGHT-gravity child in child order; its left edge is the line beyond which a tap
     * counts as outside.
     */
    private View firstDrawer;
    private View secondDrawer;

    public AdvancedDrawerLayout(Context context) {
        this(context, null);
    }

    public AdvancedDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Resolves START/END against this layout's direction, so the RIGHT test below also works for
     * right-to-left layouts.
     */
    private int getDrawerViewAbsoluteGravity(View drawerView) {
        int gravity = ((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity;
        @SuppressLint("RtlHardcoded") final int absGravity = GravityCompat.getAbsoluteGravity(gravity,
                ViewCompat.getLayoutDirection(this));
        return absGravity;
    }

    /**
     * True only when every bit of checkFor is set in the resolved gravity.
     */
    boolean checkDrawerViewAbsoluteGravity(View drawerView, int checkFor) {
        return (getDrawerViewAbsoluteGravity(drawerView) & checkFor) == checkFor;
    }

    /**
     * If the default measurement fails, the last child is measured with a 64dp horizontal margin.
     * Afterwards the right-side drawers are looked up once.
     */
    @SuppressLint("RtlHardcoded")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int childCount = getChildCount();
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IllegalStateException e) {
            // 64dp converted to pixels and rounded, e.g. density 3.0 gives (int)(192 + 0.5) = 192.
            int density = (int) (64 * getResources().getDisplayMetrics().density + 0.5f);
            final View child = getChildAt(childCount - 1);
            // DrawerLayout.LayoutParams extends MarginLayoutParams, so the four margins can be
            // read through this type.
            ViewGroup.MarginLayoutParams params = (DrawerLayout.LayoutParams) child.getLayoutParams();
            final int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                    density + params.leftMargin + params.rightMargin,
                    params.width);
            final int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                    params.topMargin + params.bottomMargin,
                    params.height);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }

        // The lookup is skipped once both drawers are known; if one is missing, both are cleared
        // and the children are scanned again on each measure.
        if (firstDrawer == null || secondDrawer == null) {
            firstDrawer = null;
            secondDrawer = null;
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                if (this.checkDrawerViewAbsoluteGravity(child, Gravity.RIGHT)) {
                    if (firstDrawer == null) {
                        firstDrawer = child;
                    } else {
                        // A third or later RIGHT drawer replaces the second, so secondDrawer ends
                        // up as the last match.
                        secondDrawer = child;
                    }
                }
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Masking removes the pointer index bits, so the action can be compared with ACTION_DOWN
        // and ACTION_UP by type alone.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float x = ev.getX();
                float y = ev.getY();
                downX = x;
                downY = y;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (secondDrawer != null && firstDrawer != null) {
                    float x = ev.getX();
                    float y = ev.getY();
                    if (x < firstDrawer.getLeft()) {
                        float dx = x - downX;
                        float dy = y - downY;
                        float distanceOfMovement = dx * dx + dy * dy;
                        // Squared distances avoid a square root; with a slop of 24 px, a tap must
                        // move less than 576 in squared pixels.
                        if (distanceOfMovement < touchSlop * touchSlop) {
                            if (!isDrawerOpen(secondDrawer) && isDrawerOpen(firstDrawer)) {
                                /*
                                    第二个drawer未打开，并且第一个drawer打开，点击外部时收起。
                                 */
                                closeDrawer(firstDrawer);
                                // Consuming the event keeps the superclass from also handling this
                                // tap.
                                return true;
                            }
                        }
                    }
                }
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

}
