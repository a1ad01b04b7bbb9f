/*
 * Robolectric tests of the auto-scrolling pager. Its timed page moves are driven by advancing the
 * main looper's virtual clock, and touches are synthetic motion events. pager() builds a fresh
 * bare activity holding a pager with the given number of text pages. The tests then check
 * getCurrentItem after each stretch of idle time or each change of setting.
 */
package com.ch999.myimagegallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MyAutoScrollViewPageTest {

    /**
     * Builds a pager of `pages` TextViews. instantiateItem returns the page view itself, which is
     * why isViewFromObject can compare by identity. destroyItem removes the same view. Setting the
     * pager as the content view attaches it to the window.
     */
    private MyAutoScrollViewPage pager(int pages) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyAutoScrollViewPage pager = new MyAutoScrollViewPage(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return pages; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText("page " + position);
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager);
        return pager;
    }

    /**
     * Advances the paused main looper by ms milliseconds and runs every message that falls due
     * within that span, including the pager's delayed page moves.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Builds an event stamped with the current uptime at y 10 with no meta state, so only the
     * action and x differ between events.
     */
    private static MotionEvent touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, 10, 0);
    }

    /** Started, the pager moves a page every 3 s and wraps after the last; a touch pauses it until the finger lifts. */
    @Test
    public void autoScrollsAndPausesWhileTouched() {
        MyAutoScrollViewPage pager = pager(3);
        pager.start();
        // 2999 ms is one short of the 3000 ms interval, so no move has happened yet. One more
        // millisecond reaches the interval and the pager moves to page 1.
        idle(2999);
        assertEquals(0, pager.getCurrentItem());
        idle(1);
        assertEquals(1, pager.getCurrentItem());
        idle(3000);
        assertEquals(2, pager.getCurrentItem());
        idle(3000);
        // With 3 pages, the move after page 2 wraps to page 0.
        assertEquals(0, pager.getCurrentItem());

        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50));
        // 7000 ms would cover two moves if the pager were not held by the touch.
        idle(7000);
        assertEquals(0, pager.getCurrentItem());
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50));
        // After the finger lifts, the next move comes a full 3000 ms later.
        idle(3000);
        assertEquals(1, pager.getCurrentItem());

        pager.pauseAutoScroll();
        idle(7000);
        assertEquals(1, pager.getCurrentItem());
    }

    /** At the ends: no cycle keeps the page, left wraps to the last page, and the to-parent border mode jumps to the mirrored page on a drag. */
    @Test
    public void bordersFollowCycleDirectionAndSlideMode() {
        MyAutoScrollViewPage pager = pager(4);
        pager.setCycle(false);
        // Passing false jumps without animation, so getCurrentItem reflects the change at once.
        pager.setCurrentItem(3, false);
        pager.scrollToNext();
        assertEquals(3, pager.getCurrentItem());

        pager.setCycle(true);
        pager.setDirection(MyAutoScrollViewPage.DIRECTION_LEFT);
        pager.setCurrentItem(0, false);
        // With cycle on and direction left, the next page from 0 across 4 pages wraps to page 3.
        pager.scrollToNext();
        assertEquals(3, pager.getCurrentItem());

        pager.setCurrentItem(0, false);
        pager.setSlideBorderMode(MyAutoScrollViewPage.SLIDE_BORDER_MODE_TO_PARENT);
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        // A drag from x 10 to x 60 on the first page, in to-parent border mode. After 1000 ms idle
        // the pager shows the last page, 3.
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60));
        idle(1000);
        assertEquals(3, pager.getCurrentItem());
    }
}
