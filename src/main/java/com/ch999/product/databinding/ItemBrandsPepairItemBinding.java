/*
 * Binds the single-button item layout: bind requires one rounded button under the
 * constraint-layout root and throws with that id's name when it is absent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

/**
 * Holds only the root and the button, and each instance comes from bind, which has already checked
 * that the button is present.
 */
public final class ItemBrandsPepairItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RoundButton peairButton;

    private ItemBrandsPepairItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull RoundButton peairButton) {
        this.rootLayout = rootLayout;
        this.peairButton = peairButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemBrandsPepairItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrandsPepairItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_brands_pepair_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrandsPepairItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The field named peairButton is bound to the id brands_peair_bt.
            id = R.id.brands_peair_bt;
            RoundButton peairButton = ViewBindings.findChildViewById(rootView, id);
            if (peairButton == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; any other type fails on this cast.
            return new ItemBrandsPepairItemBinding((ConstraintLayout) rootView, peairButton);
        }
        // With only one lookup, the id reported here is always brands_peair_bt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
