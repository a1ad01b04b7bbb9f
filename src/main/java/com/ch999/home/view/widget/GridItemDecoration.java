/*
 * Splits a horizontal gap between neighboring grid columns: the first column gets half on its
 * right, the last half on its left and inner columns half on each side, so each gap between
 * columns is about spacing and outer edges get none.
 */
package com.ch999.home.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.d_2;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private boolean showEdges = true;
    protected int spacing = 10;

    public GridItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@d_2 Rect outRect, View view, RecyclerView parent, @d_2 RecyclerView.State state) {
        int column = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildLayoutPosition(view);
        // Example: 3 columns and position 4 give column 1, an inner one; with 1 column every item
        // takes the first branch. Odd spacing loses a pixel: 7 gives 3 per side.
        int temp = position % column;
        if (temp == 0) {
            outRect.left = 0;
            outRect.right = spacing / 2;
        } else if (temp == column - 1) {
            outRect.left = spacing / 2;
            outRect.right = 0;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }

    }
}
