/*
 * Shows a product's image-and-text details in a CustomWebView, loading either a URL or an inline
 * HTML string. The root view is inflated once and reused, and onViewCreated finds the web view and
 * turns on JavaScript. The ON_DESTROY observer method stops and destroys the web view and drops
 * both references.
 */
package com.ch999.product.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ch999.product.R;
import com.ch999.product.customize.CustomWebView;
import com.ch999.product.view.baseview.ScrollAbleFragment;

public class ProductDetailImageTextFragment extends ScrollAbleFragment implements LifecycleObserver {
    private CustomWebView webView;
    private View rootView;
    private String content;

    @Override
    public void initViews() {
        webView = (CustomWebView) rootView.findViewById(R.id.wv);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destoryWebView() {
        // Loading stops before destroy. Clearing the field makes any later loadContent skip the
        // web view.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        if (rootView != null) {
            rootView = null;
        }
    }

    @Override
    public void setUp() {
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onEmptyData() {

    }

    /**
     * Returns until the view is prepared. It skips null or the same content as last time, so
     * repeat calls do not reload the page. Content starting with "http", which also covers https,
     * is loaded as a URL; anything else is loaded as UTF-8 HTML. content is stored only when it is
     * actually loaded.
     */
    public void loadContent(String content) {
        if (!isViewPrepared()) {
            return;
        }
        if (content == null || content.equals(this.content)) return;
        if (content != null && webView != null) {
            this.content = content;
            if (content.startsWith("http")) {
                webView.loadUrl(content);
            } else
                webView.loadData(content, "text/html; charset=UTF-8", null);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the view inflated before, so the web view keeps its page when the view is created
        // again.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_product_detail_image_text, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setUp();
    }
}
