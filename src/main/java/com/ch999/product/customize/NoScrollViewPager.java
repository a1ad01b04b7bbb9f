/*
 * Disables touch paging on a ViewPager until setScroll(true), because scrollEnabled starts false.
 * While disabled, touches are not intercepted, so they reach child views, and the pager's own
 * touch events are consumed without paging. An IllegalArgumentException from the pager's touch
 * handling is reported through the crash reporter and swallowed, returning false.
 */
package com.ch999.product.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 不能滑屏的ViewPager
 */

public class NoScrollViewPager extends ViewPager {

    private boolean scrollEnabled;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (scrollEnabled) {
                return super.onInterceptTouchEvent(ev);
            } else {
                // Returning false lets child views receive the gesture.
                return false;
            }
        } catch (IllegalArgumentException e) {
            CrashReport.postCatchedException(new Throwable("ViewPager: IllegalArgumentException  错误被捉了"));
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (scrollEnabled) {
                return super.onTouchEvent(event);
            } else {
                // Returning true consumes the event so no swipe reaches the paging logic.
                return true;
            }
        } catch (IllegalArgumentException e) {
            CrashReport.postCatchedException(new Throwable("ViewPager: IllegalArgumentException  错误被捉了"));
            return false;
        }
    }

    /**
     * Call with true to restore normal swipe paging.
     */
    public void setScroll(boolean enabled){
        scrollEnabled = enabled;
    }
}
