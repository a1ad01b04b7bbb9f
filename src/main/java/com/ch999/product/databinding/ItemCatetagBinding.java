/*
 * Binds a layout whose root is a single TextView: there are no child lookups, and the root is cast
 * and exposed both as the root and as tagText.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemCatetagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    /**
     * Same object as the root view, offered under a descriptive field name.
     */
    @NonNull
    public final TextView tagText;

    private ItemCatetagBinding(@NonNull TextView rootView, @NonNull TextView tagText) {
        this.rootView = rootView;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCatetagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCatetagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_catetag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCatetagBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-id path, so a null argument is reported
        // explicitly as rootView instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Apart from the null check above, this cast is the only way bind can fail: a root that is
        // not a TextView throws ClassCastException.
        TextView tagText = (TextView) rootView;
        return new ItemCatetagBinding((TextView) rootView, tagText);
    }
}
