/*
 * Binds the views of the item_product_list_price_area layout to typed fields. Either inflate
 * method loads the layout and hands its root to bind. bind looks up two required children by id
 * and stores them, together with the root, in a holder whose fields are final. Callers then reach
 * the views through the public fields and the root through getRoot, so no lookup repeats after
 * construction.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class ItemProductListPriceAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView blackPriceImage;

  @NonNull
  public final TextView productPrice;

  private ItemProductListPriceAreaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView blackPriceImage, @NonNull TextView productPrice) {
    this.rootView = rootView;
    this.blackPriceImage = blackPriceImage;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductListPriceAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductListPriceAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater build layout params from it, and false makes it
    // return the layout's own root rather than parent, so bind always receives the inflated root.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_product_list_price_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductListPriceAreaBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.img_black_price;
      ImageView blackPriceImage = ViewBindings.findChildViewById(rootView, id);
      if (blackPriceImage == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException, even when both children were found.
      return new ItemProductListPriceAreaBinding((LinearLayout) rootView, blackPriceImage,
          productPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
