/*
 * Binds the rush-buy layout: a price and a countdown text view under a LinearLayout root. The
 * inflate overloads both finish in bind, which requires both children in order. A missing child
 * raises NullPointerException naming its resource, instead of returning a binding with a null
 * field.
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
 * Holds the views of R.layout.stub_product_detail_rush_buy, looked up once in bind; every field is non-null.
 */
public final class StubProductDetailRushBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRushPrice;

  @NonNull
  public final TextView tvRushCountdown;

  private StubProductDetailRushBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRushPrice, @NonNull TextView tvRushCountdown) {
    this.rootView = rootView;
    this.tvRushPrice = tvRushPrice;
    this.tvRushCountdown = tvRushCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubProductDetailRushBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubProductDetailRushBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; addView below does it only on request, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.stub_product_detail_rush_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubProductDetailRushBuyBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id.
    int id;
    missingId: {
      // The price is looked up first, so when both views are missing the message names the price.
      id = R.id.tv_rush_price;
      TextView tvRushPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRushPrice == null) {
        break missingId;
      }

      id = R.id.tv_rush_countdown;
      TextView tvRushCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvRushCountdown == null) {
        break missingId;
      }

      // Both views exist here; the cast assumes a LinearLayout root.
      return new StubProductDetailRushBuyBinding((LinearLayout) rootView, tvRushPrice, tvRushCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
