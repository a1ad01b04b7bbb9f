package com.ch999.product.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The detail screen's web view (image-text, services, trade-in pages). It hands scrolling to the
 * page's outer scroll container: nested scrolling is on.
 */
public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
