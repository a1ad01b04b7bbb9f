/*
 * Gives typed access to the activity_cart layout. inflate builds the view tree, and bind looks up
 * the two required children by ID, throwing NullPointerException that names the first one missing.
 * The root view must be a RelativeLayout, or the cast in bind fails.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cartContentFragment;

  @NonNull
  public final View backgroundView;

  private ActivityCartBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cartContentFragment, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.cartContentFragment = cartContentFragment;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView yields the inflated root
    // itself, not the parent, for bind. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching, so after a break the id variable names the view
    // that was not found.
    missingId: {
      id = R.id.cart_content_fragment;
      LinearLayout cartContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (cartContentFragment == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityCartBinding((RelativeLayout) rootView, cartContentFragment,
          backgroundView);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
