/*
 * Binds cart_service_item_layout to its FrameLayout root and six children: an ImageView, a
 * LinearLayout and four TextViews. inflate builds the view tree and passes it to bind, which
 * resolves every child before constructing the object, so each public field is non-null for the
 * object's lifetime. The constructor is private, leaving inflate and bind as the only ways to get
 * an instance.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;

public final class CartServiceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView confirmOrderDiscountBtn;

  @NonNull
  public final LinearLayout llTejia;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvServiceCount;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServicePrice;

  private CartServiceItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView confirmOrderDiscountBtn, @NonNull LinearLayout llTejia,
      @NonNull TextView tvService, @NonNull TextView tvServiceCount,
      @NonNull TextView tvServiceName, @NonNull TextView tvServicePrice) {
    this.rootView = rootView;
    this.confirmOrderDiscountBtn = confirmOrderDiscountBtn;
    this.llTejia = llTejia;
    this.tvService = tvService;
    this.tvServiceCount = tvServiceCount;
    this.tvServiceName = tvServiceName;
    this.tvServicePrice = tvServicePrice;
  }

  /**
   * The root here is a FrameLayout, unlike the LinearLayout roots of the other bindings in this
   * package, so callers treating getRoot as a LinearLayout will not compile.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartServiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartServiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps parent's layout parameters on the root; the manual
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cart_service_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartServiceItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Lookups run top to bottom, so when confirm_order_discount_btn and tv_service are both
      // absent the exception names confirm_order_discount_btn.
      id = R.id.confirm_order_discount_btn;
      ImageView confirmOrderDiscountBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderDiscountBtn == null) {
        break missingId;
      }

      id = R.id.llTejia;
      LinearLayout llTejia = ViewBindings.findChildViewById(rootView, id);
      if (llTejia == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_service_count;
      TextView tvServiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCount == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      // tvServicePrice is looked up under R.id.tv_service_pric; the layout must declare that exact
      // id, or bind throws with that name.
      id = R.id.tv_service_pric;
      TextView tvServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a FrameLayout.
      return new CartServiceItemLayoutBinding((FrameLayout) rootView, confirmOrderDiscountBtn,
          llTejia, tvService, tvServiceCount, tvServiceName, tvServicePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
