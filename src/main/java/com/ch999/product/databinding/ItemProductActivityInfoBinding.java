/*
 * Binds the item_product_activity_info layout to typed fields. Its ConstraintLayout root contains
 * an inner activity ConstraintLayout, LinearLayouts for the oldForNew, promotion and whiteBill
 * blocks plus a promotion group, and seven TextViews for their titles, descriptions, tag and text.
 * inflate builds the tree and passes its root to bind. bind resolves twelve children by id in
 * order and throws a NullPointerException naming the first absent one; otherwise it returns one
 * instance holding them all. Every field is final, so a binding never switches to another tree.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class ItemProductActivityInfoBinding implements ViewBinding {
  /**
   * The top view of the inflated tree; getRoot returns it for attaching or displaying.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found below the root and separate from rootView, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout productActivityLayout;

  @NonNull
  public final LinearLayout oldForNewLayout;

  @NonNull
  public final LinearLayout promotionLayout;

  @NonNull
  public final LinearLayout whiteBillLayout;

  /**
   * Looked up by R.id.promotion, not ll_promotion; ll_promotion fills promotionLayout, so the two
   * fields hold different views.
   */
  @NonNull
  public final LinearLayout promotionGroup;

  @NonNull
  public final TextView oldForNewDesc;

  @NonNull
  public final TextView oldForNewLocal;

  @NonNull
  public final TextView oldForNewTitle;

  @NonNull
  public final TextView productActivityText;

  /**
   * Read from R.id.white_bill; the tag and the title come from their own ids, white_bill_tag and
   * white_bill_title.
   */
  @NonNull
  public final TextView whiteBillText;

  @NonNull
  public final TextView whiteBillTag;

  @NonNull
  public final TextView whiteBillTitle;

  /**
   * Private, so instances come only from bind, which has already verified that all twelve children
   * exist.
   */
  private ItemProductActivityInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout productActivityLayout, @NonNull LinearLayout oldForNewLayout,
      @NonNull LinearLayout promotionLayout, @NonNull LinearLayout whiteBillLayout,
      @NonNull LinearLayout promotionGroup, @NonNull TextView oldForNewDesc,
      @NonNull TextView oldForNewLocal, @NonNull TextView oldForNewTitle,
      @NonNull TextView productActivityText, @NonNull TextView whiteBillText,
      @NonNull TextView whiteBillTag, @NonNull TextView whiteBillTitle) {
    this.rootView = rootView;
    this.productActivityLayout = productActivityLayout;
    this.oldForNewLayout = oldForNewLayout;
    this.promotionLayout = promotionLayout;
    this.whiteBillLayout = whiteBillLayout;
    this.promotionGroup = promotionGroup;
    this.oldForNewDesc = oldForNewDesc;
    this.oldForNewLocal = oldForNewLocal;
    this.oldForNewTitle = oldForNewTitle;
    this.productActivityText = productActivityText;
    this.whiteBillText = whiteBillText;
    this.whiteBillTag = whiteBillTag;
    this.whiteBillTitle = whiteBillTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params for the root; whether it is attached is
    // decided just below.
    View root = inflater.inflate(R.layout.item_product_activity_info, parent, false);
    // A true flag with a null parent fails on addView, so a parent must be given whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductActivityInfoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Checks run from layout_product_activity through white_bill_title. When several ids are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.layout_product_activity;
      ConstraintLayout productActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (productActivityLayout == null) {
        break missingId;
      }

      id = R.id.ll_old_for_new;
      LinearLayout oldForNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldForNewLayout == null) {
        break missingId;
      }

      id = R.id.ll_promotion;
      LinearLayout promotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionLayout == null) {
        break missingId;
      }

      id = R.id.ll_white_bill;
      LinearLayout whiteBillLayout = ViewBindings.findChildViewById(rootView, id);
      if (whiteBillLayout == null) {
        break missingId;
      }

      id = R.id.promotion;
      LinearLayout promotionGroup = ViewBindings.findChildViewById(rootView, id);
      if (promotionGroup == null) {
        break missingId;
      }

      id = R.id.tv_old_for_new_desc;
      TextView oldForNewDesc = ViewBindings.findChildViewById(rootView, id);
      if (oldForNewDesc == null) {
        break missingId;
      }

      id = R.id.tv_old_for_new_local;
      TextView oldForNewLocal = ViewBindings.findChildViewById(rootView, id);
      if (oldForNewLocal == null) {
        break missingId;
      }

      id = R.id.tv_old_for_new_title;
      TextView oldForNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (oldForNewTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_activity;
      TextView productActivityText = ViewBindings.findChildViewById(rootView, id);
      if (productActivityText == null) {
        break missingId;
      }

      id = R.id.white_bill;
      TextView whiteBillText = ViewBindings.findChildViewById(rootView, id);
      if (whiteBillText == null) {
        break missingId;
      }

      id = R.id.white_bill_tag;
      TextView whiteBillTag = ViewBindings.findChildViewById(rootView, id);
      if (whiteBillTag == null) {
        break missingId;
      }

      id = R.id.white_bill_title;
      TextView whiteBillTitle = ViewBindings.findChildViewById(rootView, id);
      if (whiteBillTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemProductActivityInfoBinding((ConstraintLayout) rootView,
          productActivityLayout, oldForNewLayout, promotionLayout, whiteBillLayout, promotionGroup,
          oldForNewDesc, oldForNewLocal, oldForNewTitle, productActivityText, whiteBillText,
          whiteBillTag, whiteBillTitle);
    }
    // Example: if every view up to tv_old_for_new_local exists but tv_old_for_new_title does not,
    // id holds R.id.tv_old_for_new_title, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
