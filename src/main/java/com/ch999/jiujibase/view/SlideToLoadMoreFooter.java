package com.ch999.jiujibase.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The footer at the right end of a horizontal strip (HorizontalSmoothRefreshLayout): a narrow
 * column of text telling the user to slide on to see more.
 */
public class SlideToLoadMoreFooter extends TextView {

    public SlideToLoadMoreFooter(Context context) {
        this(context, null);
    }

    public SlideToLoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("滑\n动\n查\n看\n更\n多");
        setTextSize(11);
        setTextColor(Color.parseColor("#999999"));
        setGravity(Gravity.CENTER);
        int side = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(side, 0, side, 0);
    }
}
