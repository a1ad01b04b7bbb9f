/*
 * Binds the layout_product_detail_skeleton1 layout as its RelativeLayout root alone; no children
 * are looked up, so inflate builds the tree, optionally adds it to parent, and bind wraps the
 * root.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class LayoutProductDetailSkeleton1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutProductDetailSkeleton1Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductDetailSkeleton1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductDetailSkeleton1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is attached only by the addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_product_detail_skeleton1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductDetailSkeleton1Binding bind(@NonNull View rootView) {
    // The only check bind makes: with no child lookup, this is what turns a null root into an
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new LayoutProductDetailSkeleton1Binding((RelativeLayout) rootView);
  }
}
