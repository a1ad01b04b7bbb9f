/*
 * Gives typed access to the views of one discount_code_item row, whose root is a RelativeLayout.
 * inflate builds the row and passes it to bind. bind checks nine child ids in order, throws on the
 * first absent one, and only then creates the object, so every field is non-null once construction
 * succeeds. itemLayout is not looked up like the other fields; it is the root view itself.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;

public final class DiscountCodeItemBinding implements ViewBinding {
  /**
   * Same object as itemLayout, so getRoot and itemLayout return the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView codePrice;

  @NonNull
  public final ImageView imgStats;

  @NonNull
  public final RelativeLayout itemAddressLytShell;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView itemSelectCode;

  @NonNull
  public final TextView itemSelectCodeCondition;

  @NonNull
  public final TextView itemSelectCodeRange;

  @NonNull
  public final TextView itemSelectCodeTime;

  @NonNull
  public final ImageView picType;

  @NonNull
  public final TextView result;

  private DiscountCodeItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView codePrice,
      @NonNull ImageView imgStats, @NonNull RelativeLayout itemAddressLytShell,
      @NonNull RelativeLayout itemLayout, @NonNull TextView itemSelectCode,
      @NonNull TextView itemSelectCodeCondition, @NonNull TextView itemSelectCodeRange,
      @NonNull TextView itemSelectCodeTime, @NonNull ImageView picType, @NonNull TextView result) {
    this.rootView = rootView;
    this.codePrice = codePrice;
    this.imgStats = imgStats;
    this.itemAddressLytShell = itemAddressLytShell;
    this.itemLayout = itemLayout;
    this.itemSelectCode = itemSelectCode;
    this.itemSelectCodeCondition = itemSelectCodeCondition;
    this.itemSelectCodeRange = itemSelectCodeRange;
    this.itemSelectCodeTime = itemSelectCodeTime;
    this.picType = picType;
    this.result = result;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller gets a detached row with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the row is added to parent afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.discount_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountCodeItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, so itemLayout comes from the root
      // by a cast and not by a lookup. A root that is not a RelativeLayout throws
      // ClassCastException here, before any child is looked up.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.code_price;
      // Each assignment casts the found view to the declared type. A view with the right id but
      // another class throws ClassCastException instead of the missing-view error.
      TextView codePrice = ViewBindings.findChildViewById(rootView, id);
      if (codePrice == null) {
        break missingId;
      }

      id = R.id.img_stats;
      ImageView imgStats = ViewBindings.findChildViewById(rootView, id);
      if (imgStats == null) {
        break missingId;
      }

      id = R.id.item_address_lyt_shell;
      RelativeLayout itemAddressLytShell = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressLytShell == null) {
        break missingId;
      }

      id = R.id.item_select_code;
      TextView itemSelectCode = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectCode == null) {
        break missingId;
      }

      // These three ids end in capitalised words (_Condition, _Range, _Time) and must match the
      // layout exactly; the field names do not keep that casing.
      id = R.id.item_select_code_Condition;
      TextView itemSelectCodeCondition = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectCodeCondition == null) {
        break missingId;
      }

      id = R.id.item_select_code_Range;
      TextView itemSelectCodeRange = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectCodeRange == null) {
        break missingId;
      }

      id = R.id.item_select_code_Time;
      TextView itemSelectCodeTime = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectCodeTime == null) {
        break missingId;
      }

      id = R.id.pic_type;
      ImageView picType = ViewBindings.findChildViewById(rootView, id);
      if (picType == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // The root reaches the constructor twice: once as rootView and once, through itemLayout, as
      // a public field.
      return new DiscountCodeItemBinding((RelativeLayout) rootView, codePrice, imgStats,
          itemAddressLytShell, itemLayout, itemSelectCode, itemSelectCodeCondition,
          itemSelectCodeRange, itemSelectCodeTime, picType, result);
    }
    // Reached only through a break, with id holding the first absent view; for example, pic_type
    // when it and result are both missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
