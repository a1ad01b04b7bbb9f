/*
 * Binds the product_item_video layout, a RelativeLayout root holding two ImageViews and a
 * FrameLayout, to typed fields. The inflate overloads inflate the layout and delegate to bind.
 * bind resolves each child by id and either returns a filled binding or throws an exception naming
 * the first absent id. Nothing is cached: each inflate call builds a new view tree, and each bind
 * call wraps the given tree in a new binding.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class ProductItemVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewAdv;

  @NonNull
  public final ImageView productPlayBtn;

  @NonNull
  public final FrameLayout videoContainer;

  private ProductItemVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewAdv, @NonNull ImageView productPlayBtn,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.imageViewAdv = imageViewAdv;
    this.productPlayBtn = productPlayBtn;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returned with its concrete RelativeLayout type, so callers can use layout-specific methods
    // without casting.
    return rootView;
  }

  @NonNull
  public static ProductItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageView_adv;
      ImageView imageViewAdv = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdv == null) {
        break missingId;
      }

      id = R.id.product_play_btn;
      ImageView productPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (productPlayBtn == null) {
        break missingId;
      }

      id = R.id.video_container;
      // The target type is inferred from the variable. A view under video_container that is not a
      // FrameLayout therefore fails with ClassCastException, not with the missing-view exception.
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which is what lets every field be
      // marked NonNull.
      return new ProductItemVideoBinding((RelativeLayout) rootView, imageViewAdv, productPlayBtn,
          videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
