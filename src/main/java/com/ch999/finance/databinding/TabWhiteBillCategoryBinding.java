/*
 * Wraps the tab_white_bill_category layout, whose root view is a single TextView, as a view
 * binding. Both inflate overloads end in bind, which casts the given root to TextView and stores
 * it for getRoot.
 */
package com.ch999.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.finance.R;

public final class TabWhiteBillCategoryBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private TabWhiteBillCategoryBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TabWhiteBillCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabWhiteBillCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and is added to the parent only when
        // attachToParent is true, so a parent passed with false only supplies layout parameters.
        View root = inflater.inflate(R.layout.tab_white_bill_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabWhiteBillCategoryBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TabWhiteBillCategoryBinding((TextView) rootView);
    }
}
