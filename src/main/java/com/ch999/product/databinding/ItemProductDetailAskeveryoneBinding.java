/*
 * Wraps a layout whose LinearLayout root holds a single required TextView, tvAskeveryoneTitle.
 * inflate builds the views, and bind checks that this one child exists before building the object.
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
 * Holds the views of R.layout.item_product_detail_askeveryone, looked up once in bind; every field is non-null.
 */
public final class ItemProductDetailAskeveryoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAskeveryoneTitle;

  private ItemProductDetailAskeveryoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAskeveryoneTitle) {
    this.rootView = rootView;
    this.tvAskeveryoneTitle = tvAskeveryoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailAskeveryoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailAskeveryoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The root is added below only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_product_detail_askeveryone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailAskeveryoneBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_askeveryone_title;
      TextView tvAskeveryoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAskeveryoneTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; other root types throw ClassCastException.
      return new ItemProductDetailAskeveryoneBinding((LinearLayout) rootView, tvAskeveryoneTitle);
    }
    // Reached only when tv_askeveryone_title is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
