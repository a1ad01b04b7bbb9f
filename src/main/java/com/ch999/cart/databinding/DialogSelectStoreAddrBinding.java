/*
 * Binds the dialog_select_store_addr layout to typed fields, so callers can reach its seven child
 * views without their own findViewById calls. A caller either inflates, which builds the view tree
 * and hands it to bind, or calls bind on a tree it already has. bind resolves every id first and
 * builds the object only when all of them are present. Each public field is therefore set once and
 * is never null afterwards.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;
import com.example.ricky.loadinglayout.LoadingLayout;

public final class DialogSelectStoreAddrBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSwitchLocation;

  @NonNull
  public final ImageView ivImageview;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Despite the ll prefix this is a RelativeLayout found among the root's descendants, so it is a
   * different view from rootView, not the root itself.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LoadingLayout loadingLayoutStore;

  @NonNull
  public final TextView tvChangeCity;

  @NonNull
  public final TextView tvCityName;

  private DialogSelectStoreAddrBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSwitchLocation, @NonNull ImageView ivImageview,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout llRoot,
      @NonNull LoadingLayout loadingLayoutStore, @NonNull TextView tvChangeCity,
      @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.imgSwitchLocation = imgSwitchLocation;
    this.ivImageview = ivImageview;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.loadingLayoutStore = loadingLayoutStore;
    this.tvChangeCity = tvChangeCity;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectStoreAddrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectStoreAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated root and not the
    // parent. A given parent only supplies layout params, and attaching happens below.
    // attachToParent may be true only with a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_select_store_addr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectStoreAddrBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in this fixed order, so when several ids are absent the error names the earliest
    // one; with both tv_change_city and tv_city_name gone, the message reports tv_change_city.
    missingId: {
      id = R.id.img_switch_location;
      ImageView imgSwitchLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchLocation == null) {
        break missingId;
      }

      id = R.id.iv_imageview;
      ImageView ivImageview = ViewBindings.findChildViewById(rootView, id);
      if (ivImageview == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_root;
      RelativeLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.loading_layout_store;
      LoadingLayout loadingLayoutStore = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutStore == null) {
        break missingId;
      }

      id = R.id.tv_change_city;
      TextView tvChangeCity = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCity == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      // The root cast is evaluated after all seven lookups succeed, and a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new DialogSelectStoreAddrBinding((LinearLayout) rootView, imgSwitchLocation,
          ivImageview, llContent, llRoot, loadingLayoutStore, tvChangeCity, tvCityName);
    }
    // getResourceName yields the full package:id/name text, which is appended after the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
