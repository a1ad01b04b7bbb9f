package com.ch999.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The product page's column of extra product information rows, one under another.
 */
public class ExtraInfoProductLayout extends LinearLayout {
    public ExtraInfoProductLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExtraInfoProductLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
