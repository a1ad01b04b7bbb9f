/*
 * Gives typed access to the views of the item_product_coupons layout: a ShadowLayout root, three
 * container layouts, nine text views and one image view. inflate builds the tree and delegates to
 * bind. bind resolves all thirteen children by id one after another and either returns a fully
 * populated holder or throws an exception naming the first id not found. No state beyond the view
 * references is kept, and the fields never change after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.dd.ShadowLayout;
import com.gcssloop.widget.RCRelativeLayout;

/**
 * Field names are the layout ids in camel case; for example, ll_root_view becomes llRootView. That
 * field is a child container, separate from the ShadowLayout that getRoot returns.
 */
public final class ItemProductCouponsBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView btnGetCoupon;

  @NonNull
  public final ImageView ivCouponReceived;

  @NonNull
  public final LinearLayout llRootLeft;

  /**
   * This field is typed as a ConstraintLayout, so the layout must declare that view with a
   * compatible type for the lookup in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout llRootRight;

  @NonNull
  public final RCRelativeLayout llRootView;

  @NonNull
  public final TextView tvConfineBig;

  @NonNull
  public final TextView tvConfineDate;

  @NonNull
  public final TextView tvConfineJiuji;

  @NonNull
  public final TextView tvConfineMoney;

  @NonNull
  public final TextView tvConfineTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceStr;

  @NonNull
  public final TextView tvPriceTag;

  private ItemProductCouponsBinding(@NonNull ShadowLayout rootView, @NonNull TextView btnGetCoupon,
      @NonNull ImageView ivCouponReceived, @NonNull LinearLayout llRootLeft,
      @NonNull ConstraintLayout llRootRight, @NonNull RCRelativeLayout llRootView,
      @NonNull TextView tvConfineBig, @NonNull TextView tvConfineDate,
      @NonNull TextView tvConfineJiuji, @NonNull TextView tvConfineMoney,
      @NonNull TextView tvConfineTag, @NonNull TextView tvPrice, @NonNull TextView tvPriceStr,
      @NonNull TextView tvPriceTag) {
    this.rootView = rootView;
    this.btnGetCoupon = btnGetCoupon;
    this.ivCouponReceived = ivCouponReceived;
    this.llRootLeft = llRootLeft;
    this.llRootRight = llRootRight;
    this.llRootView = llRootView;
    this.tvConfineBig = tvConfineBig;
    this.tvConfineDate = tvConfineDate;
    this.tvConfineJiuji = tvConfineJiuji;
    this.tvConfineMoney = tvConfineMoney;
    this.tvConfineTag = tvConfineTag;
    this.tvPrice = tvPrice;
    this.tvPriceStr = tvPriceStr;
    this.tvPriceTag = tvPriceTag;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent. Use the three-argument form to pick up a container's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching happens below only when requested, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_product_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw here, so inflate never returns a partial holder.
    return bind(root);
  }

  @NonNull
  public static ItemProductCouponsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The block runs top to bottom; each null lookup breaks out with id set to that view's id.
    missingId: {
      id = R.id.btn_get_coupon;
      TextView btnGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCoupon == null) {
        break missingId;
      }

      id = R.id.iv_coupon_received;
      ImageView ivCouponReceived = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponReceived == null) {
        break missingId;
      }

      id = R.id.ll_root_left;
      LinearLayout llRootLeft = ViewBindings.findChildViewById(rootView, id);
      if (llRootLeft == null) {
        break missingId;
      }

      id = R.id.ll_root_right;
      ConstraintLayout llRootRight = ViewBindings.findChildViewById(rootView, id);
      if (llRootRight == null) {
        break missingId;
      }

      id = R.id.ll_root_view;
      RCRelativeLayout llRootView = ViewBindings.findChildViewById(rootView, id);
      if (llRootView == null) {
        break missingId;
      }

      id = R.id.tv_confine_big;
      TextView tvConfineBig = ViewBindings.findChildViewById(rootView, id);
      if (tvConfineBig == null) {
        break missingId;
      }

      id = R.id.tv_confine_date;
      TextView tvConfineDate = ViewBindings.findChildViewById(rootView, id);
      if (tvConfineDate == null) {
        break missingId;
      }

      id = R.id.tv_confine_jiuji;
      TextView tvConfineJiuji = ViewBindings.findChildViewById(rootView, id);
      if (tvConfineJiuji == null) {
        break missingId;
      }

      id = R.id.tv_confine_money;
      TextView tvConfineMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvConfineMoney == null) {
        break missingId;
      }

      id = R.id.tv_confine_tag;
      TextView tvConfineTag = ViewBindings.findChildViewById(rootView, id);
      if (tvConfineTag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_str;
      TextView tvPriceStr = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceStr == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      TextView tvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTag == null) {
        break missingId;
      }

      // The root must be a ShadowLayout or a subclass, or this throws ClassCastException. The
      // arguments follow constructor order; nine are TextViews, so swapping two of them would
      // compile but bind the wrong views.
      return new ItemProductCouponsBinding((ShadowLayout) rootView, btnGetCoupon, ivCouponReceived,
          llRootLeft, llRootRight, llRootView, tvConfineBig, tvConfineDate, tvConfineJiuji,
          tvConfineMoney, tvConfineTag, tvPrice, tvPriceStr, tvPriceTag);
    }
    // For example, if tv_price_str were absent, the first eleven lookups pass and id is left as
    // tv_price_str's id. The exception message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
