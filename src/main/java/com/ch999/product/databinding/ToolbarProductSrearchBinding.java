package com.ch999.product.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.toolbar_product_srearch (the search screen's search bar), included by id in a larger layout, which looks up its views. */
public final class ToolbarProductSrearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ToolbarProductSrearchBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarProductSrearchBinding bind(@NonNull View rootView) {
        return new ToolbarProductSrearchBinding((LinearLayout) rootView);
    }
}
