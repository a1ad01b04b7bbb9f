package com.ch999.web.core.view;

import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

/**
 * A web page's layout: the view group a web screen shows and the web view inside it (null when the
 * layout has none).
 */
public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
