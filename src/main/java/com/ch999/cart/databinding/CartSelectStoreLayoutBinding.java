/*
 * Binds the cart_select_store_layout resource to its LinearLayout root and ten typed children:
 * three ImageViews, four containers (two LinearLayouts, a FrameLayout and a RelativeLayout), a
 * ScrollView and two TextViews. inflate builds the view tree and hands it to bind, which finds
 * every child before construction, so no instance can exist with a child absent. The constructor
 * is private, leaving inflate and bind as the only ways to obtain an instance, and each field is
 * final and set exactly once there.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;

public final class CartSelectStoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSwitchLocation;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivNostory;

  @NonNull
  public final LinearLayout llCityName;

  @NonNull
  public final FrameLayout llCityView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The declared types decide what callers can do with these fields: llContentView is a
   * RelativeLayout, llCityView a FrameLayout and llStoreView a ScrollView, whatever their prefixes
   * suggest.
   */
  @NonNull
  public final RelativeLayout llContentView;

  @NonNull
  public final ScrollView llStoreView;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvNostory;

  private CartSelectStoreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSwitchLocation, @NonNull ImageView ivArrowDown,
      @NonNull ImageView ivNostory, @NonNull LinearLayout llCityName,
      @NonNull FrameLayout llCityView, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout llContentView, @NonNull ScrollView llStoreView,
      @NonNull TextView tvCityName, @NonNull TextView tvNostory) {
    this.rootView = rootView;
    this.imgSwitchLocation = imgSwitchLocation;
    this.ivArrowDown = ivArrowDown;
    this.ivNostory = ivNostory;
    this.llCityName = llCityName;
    this.llCityView = llCityView;
    this.llContent = llContent;
    this.llContentView = llContentView;
    this.llStoreView = llStoreView;
    this.tvCityName = tvCityName;
    this.tvNostory = tvNostory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout parameters from a container; the
   * caller must add it somewhere before it is shown.
   */
  @NonNull
  public static CartSelectStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartSelectStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps parent's layout parameters on the
    // root while leaving the attach step to this method.
    View root = inflater.inflate(R.layout.cart_select_store_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartSelectStoreLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the exception names the first
      // of them; with both img_switch_location and tv_nostory missing, only img_switch_location is
      // reported.
      id = R.id.img_switch_location;
      ImageView imgSwitchLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchLocation == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_nostory;
      ImageView ivNostory = ViewBindings.findChildViewById(rootView, id);
      if (ivNostory == null) {
        break missingId;
      }

      id = R.id.ll_city_name;
      LinearLayout llCityName = ViewBindings.findChildViewById(rootView, id);
      if (llCityName == null) {
        break missingId;
      }

      id = R.id.ll_city_view;
      FrameLayout llCityView = ViewBindings.findChildViewById(rootView, id);
      if (llCityView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_content_view;
      RelativeLayout llContentView = ViewBindings.findChildViewById(rootView, id);
      if (llContentView == null) {
        break missingId;
      }

      id = R.id.ll_store_view;
      ScrollView llStoreView = ViewBindings.findChildViewById(rootView, id);
      if (llStoreView == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_nostory;
      TextView tvNostory = ViewBindings.findChildViewById(rootView, id);
      if (tvNostory == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException unless the layout root is a LinearLayout,
      // which is what getRoot promises to return.
      return new CartSelectStoreLayoutBinding((LinearLayout) rootView, imgSwitchLocation,
          ivArrowDown, ivNostory, llCityName, llCityView, llContent, llContentView, llStoreView,
          tvCityName, tvNostory);
    }
    // getResourceName turns the int id back into a readable name of the form package:id/entry, for
    // example ending in id/tv_nostory when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
