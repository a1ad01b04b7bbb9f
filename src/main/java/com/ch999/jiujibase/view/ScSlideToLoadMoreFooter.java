/*
 * Makes the sliding footer usable as a SmartRefreshLayout footer: it inherits the vertical text
 * column and adds the RefreshFooter type.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** The slide-to-see-more footer as a SmartRefreshLayout footer (SmartRefreshHorizontal strips). */
public class ScSlideToLoadMoreFooter extends SlideToLoadMoreFooter implements RefreshFooter {

    public ScSlideToLoadMoreFooter(Context context) {
        this(context, null);
    }

    public ScSlideToLoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
