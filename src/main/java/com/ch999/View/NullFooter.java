package com.ch999.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** A load-more footer that shows nothing (zero height); the list loads more by itself. */
public class NullFooter extends View implements RefreshFooter {

    public NullFooter(Context context) {
        this(context, null);
    }

    public NullFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }
}
