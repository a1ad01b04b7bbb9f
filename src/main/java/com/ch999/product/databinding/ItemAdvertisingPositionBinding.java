/*
 * Wraps the advertising position item layout and exposes its two icons, two text views and an
 * included divider as typed fields. inflate builds the view tree and hands its root to bind. bind
 * looks up each id under that root and either returns a complete binding or throws naming the
 * first missing id.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.databinding.TopLineNewBinding;
import com.ch999.product.R;

/**
 * Only bind calls the private constructor, so every field holds a view that was found and is
 * non-null.
 */
public final class ItemAdvertisingPositionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView magnifyingIcon;
    @NonNull
    public final ImageView nextGrayIcon;
    /**
     * Typed binding for the included divider layout, held in place of the divider view itself.
     */
    @NonNull
    public final TopLineNewBinding lineDivider;
    @NonNull
    public final TextView advertisingContent;
    @NonNull
    public final TextView advertisingTag;

    private ItemAdvertisingPositionBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView magnifyingIcon,
            @NonNull ImageView nextGrayIcon, @NonNull TopLineNewBinding lineDivider,
            @NonNull TextView advertisingContent, @NonNull TextView advertisingTag) {
        this.rootLayout = rootLayout;
        this.magnifyingIcon = magnifyingIcon;
        this.nextGrayIcon = nextGrayIcon;
        this.lineDivider = lineDivider;
        this.advertisingContent = advertisingContent;
        this.advertisingTag = advertisingTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemAdvertisingPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdvertisingPositionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the returned view is the item root; when
        // attachToParent is true it is added to parent, which then must be non-null.
        View root = inflater.inflate(R.layout.item_advertising_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdvertisingPositionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_magnifying;
            ImageView magnifyingIcon = ViewBindings.findChildViewById(rootView, id);
            if (magnifyingIcon == null) {
                break missingId;
            }
            id = R.id.iv_next_gray;
            ImageView nextGrayIcon = ViewBindings.findChildViewById(rootView, id);
            if (nextGrayIcon == null) {
                break missingId;
            }
            // The divider id names an included layout, so the found view is handed to the divider
            // binding's own bind, which may throw if that layout's required children are missing.
            id = R.id.line_divider;
            View lineDivider = ViewBindings.findChildViewById(rootView, id);
            if (lineDivider == null) {
                break missingId;
            }
            TopLineNewBinding binding_lineDivider = TopLineNewBinding.bind(lineDivider);
            id = R.id.tv_advertising_content;
            TextView advertisingContent = ViewBindings.findChildViewById(rootView, id);
            if (advertisingContent == null) {
                break missingId;
            }
            id = R.id.tv_advertising_tag;
            TextView advertisingTag = ViewBindings.findChildViewById(rootView, id);
            if (advertisingTag == null) {
                break missingId;
            }
            // rootView is cast to LinearLayout here, so binding a view with a different root type
            // fails with ClassCastException.
            return new ItemAdvertisingPositionBinding((LinearLayout) rootView, magnifyingIcon, nextGrayIcon,
                    binding_lineDivider, advertisingContent, advertisingTag);
        }
        // id still holds the lookup that failed, so the message names, for example,
        // tv_advertising_tag when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
