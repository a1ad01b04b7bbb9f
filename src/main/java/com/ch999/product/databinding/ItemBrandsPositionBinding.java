/*
 * Binds the brand position item layout and exposes its root as container, along with two rounded
 * image views, a separator view and the brand name text. bind treats the root as the container
 * without a lookup, then requires four child ids in a fixed order. The first id that cannot be
 * found is named in the thrown exception, and a root that is not a ConstraintLayout fails on the
 * cast.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

public final class ItemBrandsPositionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Alias of the root view, filled from the same cast in bind, so container and getRoot() return
     * one object.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RCImageView brandsImage;
    /**
     * Separate image view bound from image_large_brands; like brandsImage it is required, so the
     * layout must define both.
     */
    @NonNull
    public final RCImageView largeBrandsImage;
    @NonNull
    public final View itemLine;
    @NonNull
    public final AppCompatTextView brandsName;

    private ItemBrandsPositionBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout container,
            @NonNull RCImageView brandsImage, @NonNull RCImageView largeBrandsImage, @NonNull View itemLine,
            @NonNull AppCompatTextView brandsName) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.brandsImage = brandsImage;
        this.largeBrandsImage = largeBrandsImage;
        this.itemLine = itemLine;
        this.brandsName = brandsName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemBrandsPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrandsPositionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_brands_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrandsPositionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is used directly as the container and no id is set for it, so it can never
            // be the one named in the error.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.image_brands;
            RCImageView brandsImage = ViewBindings.findChildViewById(rootView, id);
            if (brandsImage == null) {
                break missingId;
            }
            id = R.id.image_large_brands;
            RCImageView largeBrandsImage = ViewBindings.findChildViewById(rootView, id);
            if (largeBrandsImage == null) {
                break missingId;
            }
            id = R.id.item_line;
            // Typed as a plain View, so this lookup accepts any view class under item_line.
            View itemLine = ViewBindings.findChildViewById(rootView, id);
            if (itemLine == null) {
                break missingId;
            }
            id = R.id.text_brands_name;
            AppCompatTextView brandsName = ViewBindings.findChildViewById(rootView, id);
            if (brandsName == null) {
                break missingId;
            }
            // Reached only after all four lookups succeeded.
            return new ItemBrandsPositionBinding((ConstraintLayout) rootView, container, brandsImage,
                    largeBrandsImage, itemLine, brandsName);
        }
        // Names the id set just before the failed lookup, for example text_brands_name when every
        // view except the name text exists.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
