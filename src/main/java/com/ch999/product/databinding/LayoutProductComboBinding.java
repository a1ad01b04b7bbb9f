/*
 * Binds the layout_product_combo layout. inflate builds the tree, optionally adds it to parent,
 * and bind collects the more-products text, the combo RecyclerView and four text views under a
 * LinearLayout root. containerLayout is the root itself rather than a looked-up child. Lookups run
 * in declaration order, and the first absent ID stops binding with a NullPointerException naming
 * it, so a half-built binding is never returned.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class LayoutProductComboBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMoreComboProduct;

  /**
   * Same object as getRoot(), set from rootView in bind.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Exposed as found; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvComboList;

  @NonNull
  public final TextView tvBuyCombo;

  @NonNull
  public final TextView tvComboDiscount;

  @NonNull
  public final TextView tvComboOriginTotal;

  @NonNull
  public final TextView tvComboTotal;

  private LayoutProductComboBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMoreComboProduct, @NonNull LinearLayout containerLayout,
      @NonNull RecyclerView rvComboList, @NonNull TextView tvBuyCombo,
      @NonNull TextView tvComboDiscount, @NonNull TextView tvComboOriginTotal,
      @NonNull TextView tvComboTotal) {
    this.rootView = rootView;
    this.btnMoreComboProduct = btnMoreComboProduct;
    this.containerLayout = containerLayout;
    this.rvComboList = rvComboList;
    this.tvBuyCombo = tvBuyCombo;
    this.tvComboDiscount = tvComboDiscount;
    this.tvComboOriginTotal = tvComboOriginTotal;
    this.tvComboTotal = tvComboTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the addView below is the single attach and
    // happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_product_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductComboBinding bind(@NonNull View rootView) {
    int id;
    // id records each ID before its lookup, so after a break it names the failing view for the
    // message below.
    missingId: {
      id = R.id.btn_more_combo_product;
      TextView btnMoreComboProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreComboProduct == null) {
        break missingId;
      }

      // Taken from the root, so no ID is stored or checked; a root that is not a LinearLayout
      // throws ClassCastException here, before rv_combo_list is searched.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.rv_combo_list;
      RecyclerView rvComboList = ViewBindings.findChildViewById(rootView, id);
      if (rvComboList == null) {
        break missingId;
      }

      id = R.id.tv_buy_combo;
      TextView tvBuyCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCombo == null) {
        break missingId;
      }

      id = R.id.tv_combo_discount;
      TextView tvComboDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvComboDiscount == null) {
        break missingId;
      }

      id = R.id.tv_combo_origin_total;
      TextView tvComboOriginTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvComboOriginTotal == null) {
        break missingId;
      }

      id = R.id.tv_combo_total;
      TextView tvComboTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvComboTotal == null) {
        break missingId;
      }

      return new LayoutProductComboBinding((LinearLayout) rootView, btnMoreComboProduct,
          containerLayout, rvComboList, tvBuyCombo, tvComboDiscount, tvComboOriginTotal,
          tvComboTotal);
    }
    // For example, if every view but tv_combo_origin_total is present, the break happens at the
    // fifth lookup and the message carries that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
