package com.ch999.user.widget;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list item by item: a fling moves at most one item from the one in view.
 */
public class ScrollSingleItemLinearSnapHelper extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        android.view.View snapView = findSnapView(layoutManager);
        if (target == RecyclerView.NO_POSITION || snapView == null) {
            return target;
        }
        int current = layoutManager.getPosition(snapView);
        if (target > current) {
            return current + 1;
        }
        if (target < current) {
            return current - 1;
        }
        return target;
    }
}
