/*
 * Vertical pager whose touch paging can be switched off; while `noScroll` is true it neither
 * intercepts nor consumes touches, so swipes pass to its children and do not turn pages.
 */
package com.ch999.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import me.kaelaela.verticalviewpager.VerticalViewPager;

public class NoScrollVerticalViewPager extends VerticalViewPager {
    /**
     * Paging by touch is disabled by default until `setNoScroll(false)` is called.
     */
    boolean noScroll = true;
    public NoScrollVerticalViewPager(Context context) {
        super(context);
    }

    public NoScrollVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(noScroll) {
            // Not intercepting leaves the whole gesture to child views.
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(noScroll) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
