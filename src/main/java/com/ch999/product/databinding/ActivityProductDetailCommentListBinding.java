/*
 * Binds the activity_product_detail_comment_list layout, whose LinearLayout root holds a
 * FrameLayout container and a fake_status_bar view. The inflate methods produce the view tree and
 * pass it to bind. bind looks up both children and either returns the binding or throws naming the
 * first id it could not find.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class ActivityProductDetailCommentListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View fakeStatusBar;

    private ActivityProductDetailCommentListBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout container, @NonNull View fakeStatusBar) {
        this.rootView = rootView;
        this.container = container;
        this.fakeStatusBar = fakeStatusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductDetailCommentListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductDetailCommentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below so bind always receives the layout's own root; when
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_product_detail_comment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductDetailCommentListBinding bind(@NonNull View rootView) {
        // The first missing required view breaks out with its id.
        int id;
        // Because id is set before each lookup, a break leaves it holding the failed id: if
        // container is missing, fake_status_bar is never looked up.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.fake_status_bar;
            View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type fails this cast with
            // ClassCastException.
            return new ActivityProductDetailCommentListBinding((LinearLayout) rootView, container,
                    fakeStatusBar);
        }
        // getResourceName turns the numeric id into a readable package:id/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
