/*
 * Lets radio buttons wrap into rows by handing both measuring and layout to FlowLayout's static
 * flow helpers, while RadioGroup keeps its one-checked-at-a-time behaviour.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose children flow into rows as in FlowLayout instead of one line.
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper returns the width at index 0 and the height at index 1.
        int[] size = FlowLayout.measureFlow(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the available width, right minus left, goes to the helper.
        FlowLayout.layoutFlow(this, r - l);
    }
}
