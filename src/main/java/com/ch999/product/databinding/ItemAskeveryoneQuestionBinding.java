/*
 * Binds the question item layout, whose root is itself the container, along with its count and
 * title text views. bind takes the root as the container without a lookup, then requires tvCount
 * and tvTitle under it, and throws naming whichever one is missing first.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class ItemAskeveryoneQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Same object as the root: bind casts rootView and passes it both as the root and as this
     * field.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView title;

    private ItemAskeveryoneQuestionBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout container,
            @NonNull TextView count, @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.count = count;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemAskeveryoneQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAskeveryoneQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_askeveryone_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAskeveryoneQuestionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // No id lookup is done for the container because the root view is the container; a
            // root that is not a LinearLayout fails here with ClassCastException before any id is
            // checked.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.tvCount;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Both text views were found, so the binding is built with rootView twice, once as the
            // root and once as the container.
            return new ItemAskeveryoneQuestionBinding((LinearLayout) rootView, container, count, title);
        }
        // Only tvCount or tvTitle can be named here, since the container step never sets id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
