package com.ch999.product.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.item_search_history_operation (the search screen's history title row with its delete controls), included by id in a larger layout, which looks up its views. */
public final class ItemSearchHistoryOperationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemSearchHistoryOperationBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHistoryOperationBinding bind(@NonNull View rootView) {
        return new ItemSearchHistoryOperationBinding((LinearLayout) rootView);
    }
}
