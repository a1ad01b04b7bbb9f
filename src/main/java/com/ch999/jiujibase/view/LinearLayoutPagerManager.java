package com.ch999.jiujibase.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that sizes each item so that itemCount of them fill the list along its
 * orientation (3.5 shows three and a half, hinting that the list scrolls).
 */
public class LinearLayoutPagerManager extends LinearLayoutManager {
    private final float itemCount;

    public LinearLayoutPagerManager(Context context, int orientation, boolean reverseLayout, float itemCount) {
        super(context, orientation, reverseLayout);
        this.itemCount = itemCount;
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        if (getOrientation() == HORIZONTAL) {
            int space = getWidth() - getPaddingLeft() - getPaddingRight();
            if (space > 0) lp.width = Math.round(space / itemCount) - lp.leftMargin - lp.rightMargin;
        } else {
            int space = getHeight() - getPaddingTop() - getPaddingBottom();
            if (space > 0) lp.height = Math.round(space / itemCount) - lp.topMargin - lp.bottomMargin;
        }
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }
}
