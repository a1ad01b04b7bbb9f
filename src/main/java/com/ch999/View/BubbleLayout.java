/*
 * A FrameLayout whose background is a white bubble. Its padding is kept as the padding from the
 * XML plus the bubble's arrow inset.
 */
package com.ch999.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A white bubble container with an arrow (up by default) pointing at what it belongs to. */
public class BubbleLayout extends FrameLayout {
    private final BubbleDrawable bubble;
    private final int[] basePadding;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and converted to px. At density 2 this gives radius 8, arrow 12
        // and offset 24 px.
        bubble = new BubbleDrawable(Color.WHITE, 4 * density, 6 * density, 12 * density);
        // The padding from XML is saved before any arrow inset is added. applyPadding rebuilds
        // from it, so changing direction never stacks insets.
        basePadding = new int[]{getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()};
        setBackground(bubble);
        applyPadding();
    }

    public void setArrowDirection(ArrowDirection direction) {
        bubble.setDirection(direction);
        applyPadding();
    }

    private void applyPadding() {
        int[] a = bubble.arrowPadding();
        setPadding(basePadding[0] + a[0], basePadding[1] + a[1], basePadding[2] + a[2], basePadding[3] + a[3]);
    }
}
