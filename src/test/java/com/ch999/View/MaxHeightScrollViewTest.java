/*
 * Measures a MaxHeightScrollView holding one child that asks for 1000 px of height, with no height
 * limit from the parent. A positive max height (300) must cap the measured height at 300, and 0
 * must leave the full 1000.
 */
package com.ch999.View;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaxHeightScrollViewTest {

    /**
     * The width is exactly 100 and the height spec is UNSPECIFIED, so only the max height can keep
     * the view below its child's 1000 px.
     */
    private int measuredHeight(int maxHeight) {
        MaxHeightScrollView view = new MaxHeightScrollView(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        child.setMinimumHeight(1000);
        view.addView(child, new LinearLayout.LayoutParams(100, 1000));
        view.setMaxHeight(maxHeight);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Test
    public void positiveMaxHeightCapsTheHeightAndZeroLeavesItFree() {
        assertEquals(300, measuredHeight(300));
        assertEquals(1000, measuredHeight(0));
    }
}
