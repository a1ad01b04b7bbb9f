/*
 * Gives typed access to a simple label row: a title and a content text view under a LinearLayout
 * root. Every construction path goes through bind, which checks both children. The root cast in
 * bind assumes the layout's top view is a LinearLayout.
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
 * Holds the views of R.layout.item_product_detail_click_label_simple, looked up once in bind; every field is non-null.
 */
public final class ItemProductDetailClickLabelSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLabelTitle;

  @NonNull
  public final TextView tvLabelContent;

  private ItemProductDetailClickLabelSimpleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabelTitle, @NonNull TextView tvLabelContent) {
    this.rootView = rootView;
    this.tvLabelTitle = tvLabelTitle;
    this.tvLabelContent = tvLabelContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailClickLabelSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: no parent supplies layout params, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailClickLabelSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is applied by hand after inflating, while the parent still shapes the layout
    // params. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_product_detail_click_label_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailClickLabelSimpleBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id.
    int id;
    missingId: {
      // The title is checked before the content, so if both are missing the error names the title.
      id = R.id.tv_label_title;
      TextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      id = R.id.tv_label_content;
      TextView tvLabelContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelContent == null) {
        break missingId;
      }

      return new ItemProductDetailClickLabelSimpleBinding((LinearLayout) rootView, tvLabelTitle, tvLabelContent);
    }
    // getResourceName maps the int held in id back to its name, so the exception shows which child
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
