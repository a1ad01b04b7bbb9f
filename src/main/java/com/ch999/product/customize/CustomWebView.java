package com.ch999.product.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view of the detail's image-text and service pages (inflated from their layouts). */
public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
