package com.ch999.product.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The WebView of the product detail's tabs (image-text and service content). */
public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
