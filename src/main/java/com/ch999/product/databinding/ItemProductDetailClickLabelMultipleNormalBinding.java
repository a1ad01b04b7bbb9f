/*
 * Gives typed access to a label row with a title and a content text view. Both inflate overloads
 * end in bind, which looks up the two children in that order. bind then casts the root to
 * LinearLayout, so a layout with any other root type fails there with ClassCastException.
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

/**
 * Holds the views of R.layout.item_product_detail_click_label_multiple_normal, looked up once in bind; every field is non-null.
 */
public final class ItemProductDetailClickLabelMultipleNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMultipleTitle;

  @NonNull
  public final TextView tvMultipleContent;

  private ItemProductDetailClickLabelMultipleNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMultipleTitle, @NonNull TextView tvMultipleContent) {
    this.rootView = rootView;
    this.tvMultipleTitle = tvMultipleTitle;
    this.tvMultipleContent = tvMultipleContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailClickLabelMultipleNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from,
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailClickLabelMultipleNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true; attaching happens
    // below by hand. The parent is still passed so the root's layout params are built for it.
    // Asking to attach with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_product_detail_click_label_multiple_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailClickLabelMultipleNormalBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_multiple_title;
      // findChildViewById searches below the root, not the root itself. Null means the layout has
      // no such child.
      TextView tvMultipleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleTitle == null) {
        break missingId;
      }

      id = R.id.tv_multiple_content;
      TextView tvMultipleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleContent == null) {
        break missingId;
      }

      // Reached only when both lookups found their views.
      return new ItemProductDetailClickLabelMultipleNormalBinding((LinearLayout) rootView, tvMultipleTitle, tvMultipleContent);
    }
    // Turns the id that failed back into its resource name for the message. For example, if the
    // title is found but the content is not, the message names tv_multiple_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
