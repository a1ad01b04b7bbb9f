/*
 * Binds the product_image_gallery_activity layout, a FrameLayout root with three required
 * ImageView children, to final fields. Either inflate overload inflates the layout and hands the
 * root to bind. bind resolves the children in a fixed order and throws on the first one it cannot
 * find, so a returned binding never holds a null view.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class ProductImageGalleryActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewAdv;

  @NonNull
  public final ImageView zhezhao;

  private ProductImageGalleryActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView imageViewAdv, @NonNull ImageView zhezhao) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewAdv = imageViewAdv;
    this.zhezhao = zhezhao;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductImageGalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductImageGalleryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because adding happens below. A null parent
    // combined with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.product_image_gallery_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductImageGalleryActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    // Lookups run imageView, then imageView_adv, then zhezhao. The first null breaks out with id
    // still set to that view's id.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView_adv;
      ImageView imageViewAdv = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdv == null) {
        break missingId;
      }

      id = R.id.zhezhao;
      ImageView zhezhao = ViewBindings.findChildViewById(rootView, id);
      if (zhezhao == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException here, after all three children were found.
      return new ProductImageGalleryActivityBinding((FrameLayout) rootView, imageView, imageViewAdv,
          zhezhao);
    }
    // Example: if a layout lacks both imageView_adv and zhezhao, bind stops at the second check,
    // so the message names only imageView_adv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
