/*
 * Adds to ClassicsHeader a public setter, setTextRelease, that assigns the given string to C; both
 * constructors only pass through.
 */
package com.ch999.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CustomClassicHeader extends ClassicsHeader {
    public CustomClassicHeader(Context context) {
        super(context);
    }

    public CustomClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextRelease(String textRelease){
        C = textRelease;
    }
}
