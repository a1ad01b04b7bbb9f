package com.ch999.product.customize;

import android.content.Context;
import android.util.AttributeSet;

import com.ch999.product.widget.WrapContentHeightViewPager;

/**
 * A ViewPager as tall as its tallest page, for pagers inside a scrolling page (recommended
 * fittings, more products): it measures as the detail tabs' pager does.
 */
public class AutoHeightViewPager extends WrapContentHeightViewPager {
    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
