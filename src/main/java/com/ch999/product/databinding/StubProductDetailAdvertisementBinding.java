/*
 * Binds the advertisement layout: a LinearLayout root holding one required image view. Both
 * inflate overloads delegate to bind, so a layout missing the image always fails the same way,
 * however it was created.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

/**
 * Holds the views of R.layout.stub_product_detail_advertisement, looked up once in bind; every field is non-null.
 */
public final class StubProductDetailAdvertisementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdvertisement;

  private StubProductDetailAdvertisementBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdvertisement) {
    this.rootView = rootView;
    this.ivAdvertisement = ivAdvertisement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubProductDetailAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached, and its layout_ attributes are not turned into
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubProductDetailAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below; passing parent only lets the root's layout params match
    // it. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.stub_product_detail_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubProductDetailAdvertisementBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_advertisement;
      // Searches below the root; if the image is absent, the block is left with id still set to
      // the image id.
      ImageView ivAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertisement == null) {
        break missingId;
      }

      // Only reached once the image was found; the root must be a LinearLayout for the cast.
      return new StubProductDetailAdvertisementBinding((LinearLayout) rootView, ivAdvertisement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
