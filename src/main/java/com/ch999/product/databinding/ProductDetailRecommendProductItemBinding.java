/*
 * Binds the product_detail_recommend_product_item layout to typed view fields. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up the four required
 * children in a fixed order and either returns a binding holding them or throws an exception
 * naming the first id it could not find. The RCRelativeLayout root is held twice, as the private
 * rootView and as the public itemLayout.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.gcssloop.widget.RCRelativeLayout;

public final class ProductDetailRecommendProductItemBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView ivAddcart;

  @NonNull
  public final ImageView ivCover;

  /**
   * Same object as rootView, because bind fills it from the root by a cast rather than by an id
   * lookup.
   */
  @NonNull
  public final RCRelativeLayout itemLayout;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ProductDetailRecommendProductItemBinding(@NonNull RCRelativeLayout rootView,
      @NonNull ImageView ivAddcart, @NonNull ImageView ivCover,
      @NonNull RCRelativeLayout itemLayout, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAddcart = ivAddcart;
    this.ivCover = ivCover;
    this.itemLayout = itemLayout;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailRecommendProductItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // view stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailRecommendProductItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout params suited to that
    // parent, while the add is left to the next step. The parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.product_detail_recommend_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailRecommendProductItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_addcart;
      ImageView ivAddcart = ViewBindings.findChildViewById(rootView, id);
      if (ivAddcart == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The root itself fills this field. A root that is not an RCRelativeLayout therefore fails
      // here with a ClassCastException, not with the missing-view exception.
      RCRelativeLayout itemLayout = (RCRelativeLayout) rootView;

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProductDetailRecommendProductItemBinding((RCRelativeLayout) rootView, ivAddcart,
          ivCover, itemLayout, tvPrice, tvTitle);
    }
    // This line is reached only through a break, so id still holds the first lookup that returned
    // null. For example, if tv_price is absent, the message ends with that id's full resource name
    // in package:id/tv_price form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
