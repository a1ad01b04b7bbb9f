/*
 * Builds one horizontal row of numbered boxes and colours the leading ones as marked. The
 * constructor creates every box with equal width and margins, then clears all marks through
 * setScore(0). A tap passes through the canClick gate, marks every box up to the tapped one and
 * hands the tapped box's label number to the listener, if one is set.
 */
package com.ch999.order.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "would you recommend us" row: count numbered boxes starting at start (0 to 10), laid out in
 * width. setScore(n) marks the first n boxes; a tap on a box (when it can be clicked) marks up to
 * it and reports its number.
 */
public class RecommendTagView {
    private final LinearLayout view;
    private final int start;
    /**
     * Starts true. When false, taps are ignored completely, but setScore still marks boxes when it
     * is called directly.
     */
    private boolean canClick = true;
    private OnRecommendListener onRecommendListener;

    public RecommendTagView(Context context, int count, int gravity, int start, int width) {
        this.start = start;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(gravity);
        // Converts 2dp to pixels. Each box gets half of this as its left margin and half as its
        // right margin.
        int gap = Math.round(2 * context.getResources().getDisplayMetrics().density);
        // Splits the given width evenly between the boxes and takes the gap off each. For example,
        // width 440, count 11 and gap 4 give 440 / 11 - 4 = 36 px. A width of 0 or less lets each
        // box wrap its text instead.
        int boxWidth = width > 0 ? width / count - gap : LinearLayout.LayoutParams.WRAP_CONTENT;
        int boxHeight = Math.round(28 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView box = new TextView(context);
            box.setGravity(android.view.Gravity.CENTER);
            box.setTextSize(13);
            box.setText(String.valueOf(start + i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(boxWidth, boxHeight);
            // With gap 4, each box spans 2 + 36 + 2 = 40 px, so the count boxes fill the width
            // exactly when the gap is even.
            params.leftMargin = gap / 2;
            params.rightMargin = gap / 2;
            final int index = i;
            box.setOnClickListener(v -> {
                if (!canClick) {
                    return;
                }
                // Marks boxes 0 to index. Tapping the fourth box (index 3) marks four boxes.
                setScore(index + 1);
                if (onRecommendListener != null) {
                    // Reports the box's label, not its position. With start 0, the fourth box
                    // reports 3. Inside the lambda, this refers to the RecommendTagView.
                    onRecommendListener.onRecommend(this.start + index);
                }
            });
            view.addView(box, params);
        }
        // Every box starts unmarked.
        setScore(0);
    }

    /** Marks the first score boxes. */
    public void setScore(int score) {
        // Each box gets a new background on every call. A score of 0 or less leaves all boxes
        // unmarked, and a score of count or more marks them all.
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView box = (TextView) view.getChildAt(i);
            boolean marked = i < score;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(6);
            background.setColor(marked ? Color.parseColor("#F21C1C") : Color.parseColor("#F2F2F2"));
            box.setBackground(background);
            box.setTextColor(marked ? Color.WHITE : Color.parseColor("#333333"));
        }
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setOnRecommendListener(OnRecommendListener listener) {
        onRecommendListener = listener;
    }

    public View getView() {
        return view;
    }

    public interface OnRecommendListener {
        void onRecommend(int level);
    }
}
