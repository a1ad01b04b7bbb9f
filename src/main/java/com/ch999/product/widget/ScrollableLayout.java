package com.ch999.product.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The product page's scroll container: one vertical column (product part, detail tabs, "guess you
 * like") scrolled as a whole.
 */
public class ScrollableLayout extends NestedScrollView {
    public ScrollableLayout(Context context) {
        super(context);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
