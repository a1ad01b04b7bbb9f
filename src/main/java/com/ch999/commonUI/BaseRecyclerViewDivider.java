/*
 * Decorates a RecyclerView with a 1px line after each visible child. getItemOffsets reserves a gap
 * below each item (vertical) or to its right (horizontal), and onDraw paints a rectangle into
 * exactly that gap. The line stretches across the parent minus its padding.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A 1px light grey line between the rows (vertical) or columns (horizontal) of a list. */
public class BaseRecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    /**
     * Raw pixels, not dp, so the line is one physical pixel on any screen density.
     */
    private final int size = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * context is unused, and any orientation other than LinearLayoutManager.VERTICAL is treated as
     * horizontal.
     */
    public BaseRecyclerViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap, the last one included, so a line also follows the final row.
        if (orientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, size);
        else outRect.set(0, 0, size, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, so each line appears as its row scrolls in.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // For example, a child whose bottom is at 120 gets a rect from 120 to 121,
                // spanning from the left padding to the width minus the right padding.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
