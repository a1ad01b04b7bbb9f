/*
 * A text view on a dark translucent bubble whose arrow always points up. Its top padding grows by
 * the arrow size so the text stays inside the box.
 */
package com.ch999.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A tip text in a dark bubble whose arrow points up at the view it explains. */
public class BubbleView extends AppCompatTextView {

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The colour has alpha CC, so the bubble is partly see-through. The arrow is 5 dp with a
        // 10 dp offset.
        BubbleDrawable bubble = new BubbleDrawable(Color.parseColor("#CC000000"), 4 * density, 5 * density, 10 * density);
        setBackground(bubble);
        int[] a = bubble.arrowPadding();
        // Added only once, because the direction here never leaves TOP. Only the top padding
        // changes.
        setPadding(getPaddingLeft() + a[0], getPaddingTop() + a[1], getPaddingRight() + a[2], getPaddingBottom() + a[3]);
        setTextColor(Color.WHITE);
    }
}
