/*
 * Holds a fixed snapshot of one distribution option's data and views, set once in the constructor.
 * On each click it hands all of them, plus the clicked view, to the static
 * ProductDetailFragment.bindDistributionView.
 */
package com.ch999.product.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.ch999.product.data.DetailNoCacheEntity;

import java.util.List;

/**
 * Forwards clicks on a distribution option to {@link ProductDetailFragment} together with the captured views.
 */
public final class DistributionClickListener implements View.OnClickListener {
    public final ProductDetailFragment fragment;
    public final DetailNoCacheEntity.DistributionBean distribution;
    public final List list;
    public final View[] views;
    public final TextView[] textViews;
    public final TextView textView;
    public final View view;

    public DistributionClickListener(ProductDetailFragment fragment, DetailNoCacheEntity.DistributionBean distribution, List list, View[] views, TextView[] textViews, TextView textView, View view) {
        this.fragment = fragment;
        this.distribution = distribution;
        this.list = list;
        this.views = views;
        this.textViews = textViews;
        this.textView = textView;
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        // The clicked view comes last, after the captured arguments in constructor order. The same
        // instance can fire any number of times, and its fields never change.
        ProductDetailFragment.bindDistributionView(fragment, distribution, list, views, textViews, textView, view, clicked);
    }
}
