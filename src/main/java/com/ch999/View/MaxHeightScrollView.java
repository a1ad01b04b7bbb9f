/*
 * ScrollView whose height can be capped by the maxHeight attribute or by setMaxHeight, which
 * re-lays it out.
 */
package com.ch999.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.ch999.baseres.R;

public class MaxHeightScrollView extends ScrollView {
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context,null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs,int defStrueAttr) {
        super(context, attrs, defStrueAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // The field is still 0 here, so a missing attribute leaves no cap; match_parent or
        // wrap_content give negative values, which also mean no cap.
        maxHeight = ta.getLayoutDimension(R.styleable.MaxHeightScrollView_maxHeight,maxHeight);
        ta.recycle();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive cap replaces the parent's height spec with AT_MOST that value; for example,
        // maxHeight 300 under an exact 800 measures at most 300 tall.
        int measureSpec = this.maxHeight > 0
                ? MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.AT_MOST)
        : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, measureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }
}
