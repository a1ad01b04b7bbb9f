package com.ch999.jiujibase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.top_line_new (a one-line divider), included by id in a larger layout, which looks up its views. */
public final class TopLineNewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private TopLineNewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TopLineNewBinding bind(@NonNull View rootView) {
        return new TopLineNewBinding(rootView);
    }
}
