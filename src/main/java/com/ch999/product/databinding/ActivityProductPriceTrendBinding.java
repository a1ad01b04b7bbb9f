/*
 * Binds the activity_product_price_trend layout: a LinearLayout root with a top bar holding a back
 * image and title, a product-name text, a MyTrendView and a LoadingLayout. Callers get an instance
 * from bind, directly or through the inflate methods, which inflate the layout and hand its root
 * to bind. bind checks all six child views in declaration order and throws on the first missing
 * one, so every field of a returned binding is non-null.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.ch999.product.customize.MyTrendView;
import com.example.ricky.loadinglayout.LoadingLayout;

public final class ActivityProductPriceTrendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Type from the external loading-layout library; it must be found under loading_layout or bind
     * throws.
     */
    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final MyTrendView myTrendView;

    @NonNull
    public final ImageView topBackImg;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final TextView topTittle;

    @NonNull
    public final TextView tvProductName;

    /**
     * Private, so the only path to an instance is bind after all six lookups have succeeded.
     */
    private ActivityProductPriceTrendBinding(@NonNull LinearLayout rootView,
            @NonNull LoadingLayout loadingLayout, @NonNull MyTrendView myTrendView,
            @NonNull ImageView topBackImg, @NonNull RelativeLayout topBar,
            @NonNull TextView topTittle, @NonNull TextView tvProductName) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.myTrendView = myTrendView;
        this.topBackImg = topBackImg;
        this.topBar = topBar;
        this.topTittle = topTittle;
        this.tvProductName = tvProductName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductPriceTrendBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached; the result is not added to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductPriceTrendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, which bind
        // needs; the parent only supplies layout params. With attachToParent true, parent must not
        // be null or addView throws.
        View root = inflater.inflate(R.layout.activity_product_price_trend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductPriceTrendBinding bind(@NonNull View rootView) {
        // The first missing required view breaks out with its id.
        int id;
        // Each lookup stores its id first, so a break leaves id pointing at the missing view; with
        // both top_bar and tv_product_name absent, only top_bar is reported.
        missingId: {
            id = R.id.loading_layout;
            // findChildViewById searches below rootView, not rootView itself; a view of another
            // class under this id makes the assignment throw ClassCastException.
            LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.my_trend_view;
            MyTrendView myTrendView = ViewBindings.findChildViewById(rootView, id);
            if (myTrendView == null) {
                break missingId;
            }

            id = R.id.top_back_img;
            ImageView topBackImg = ViewBindings.findChildViewById(rootView, id);
            if (topBackImg == null) {
                break missingId;
            }

            id = R.id.top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.top_tittle;
            TextView topTittle = ViewBindings.findChildViewById(rootView, id);
            if (topTittle == null) {
                break missingId;
            }

            id = R.id.tv_product_name;
            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException even
            // though every child was found.
            return new ActivityProductPriceTrendBinding((LinearLayout) rootView, loadingLayout,
                    myTrendView, topBackImg, topBar, topTittle, tvProductName);
        }
        // Reached only by a break; the id is converted to its package:id/entry name so the message
        // points at the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
