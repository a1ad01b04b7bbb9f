/*
 * Gives typed access to fragment_product_detail_service, whose LinearLayout root holds a
 * LinearLayout with id ll_maintain_station and a CustomWebView with id wv. inflate creates the
 * layout and hands it to bind. bind finds the two children in that order and returns a binding
 * only when both exist.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.ch999.product.customize.CustomWebView;

public final class FragmentProductDetailServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout maintainStationLayout;

  @NonNull
  public final CustomWebView webView;

  private FragmentProductDetailServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout maintainStationLayout, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.maintainStationLayout = maintainStationLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a parent passed in only supplies layout params. addView below
    // needs that parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_detail_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailServiceBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Checked before wv, so if both are missing the message names ll_maintain_station.
      id = R.id.ll_maintain_station;
      LinearLayout maintainStationLayout = ViewBindings.findChildViewById(rootView, id);
      if (maintainStationLayout == null) {
        break missingId;
      }

      // The id name wv also appears in the image-text binding. Each binding searches only under
      // its own root, so the two do not interfere.
      id = R.id.wv;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only with both views found. The root must be a LinearLayout, otherwise the cast
      // throws ClassCastException.
      return new FragmentProductDetailServiceBinding((LinearLayout) rootView,
          maintainStationLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
