/*
 * A Scroller whose scrolls always last the length set in its own duration field, 1500 ms by
 * default, whatever duration the caller passes.
 */
package com.ch999.product.view.baseview;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

    public int duration = 1500;
    // Scroller.getDuration() is final, so the field's getter has its own name.
    public int getScrollDuration() {
        return duration;
    }
    /**
     * The value takes effect only for scrolls started after this call.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
    public DurationScroller(Context context) {
        super(context);
    }
    public DurationScroller(Context context, Interpolator interpolator,
                            boolean flywheel) {
        super(context, interpolator, flywheel);
    }
    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy,
                            int duration) {
        // The caller's duration argument is ignored and this.duration is used instead.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Sends the four-argument call through the override above, so it uses the same fixed
        // duration.
        startScroll(startX, startY, dx, dy, this.duration);
    }
}
