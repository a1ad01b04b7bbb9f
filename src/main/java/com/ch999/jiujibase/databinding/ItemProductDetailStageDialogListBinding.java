/*
 * Binds the views of one instalment row layout to typed fields. inflate creates the layout and
 * hands its root to bind. bind looks up each required child by id in a fixed order, wraps the
 * included divider in its own TopLineBinding, and builds the object only if every lookup
 * succeeded. A missing view raises a NullPointerException naming the id resource that was not
 * found.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.R;

/**
 * Binding for item_product_detail_stage_dialog_list: one instalment plan row (the monthly payment, its tip and
 * description, a mark and a check box) above a divider (line, and the included line_divider).
 */
public final class ItemProductDetailStageDialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  /**
   * Nested binding for the included divider layout, so its root is reached through
   * lineDivider.getRoot() rather than as a plain View.
   */
  @NonNull
  public final TopLineBinding lineDivider;

  @NonNull
  public final CheckBox stageCheckbox;

  @NonNull
  public final TextView stageInfo;

  @NonNull
  public final TextView stageMark;

  @NonNull
  public final TextView stagePrice;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMonthPay;

  @NonNull
  public final TextView tvTips;

  private ItemProductDetailStageDialogListBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TopLineBinding lineDivider, @NonNull CheckBox stageCheckbox,
      @NonNull TextView stageInfo, @NonNull TextView stageMark, @NonNull TextView stagePrice,
      @NonNull TextView tvDescription, @NonNull TextView tvMonthPay, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.line = line;
    this.lineDivider = lineDivider;
    this.stageCheckbox = stageCheckbox;
    this.stageInfo = stageInfo;
    this.stageMark = stageMark;
    this.stagePrice = stagePrice;
    this.tvDescription = tvDescription;
    this.tvMonthPay = tvMonthPay;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailStageDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailStageDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached (false) so that bind sees the bare root; attaching, when asked,
    // is done by hand just after.
    View root = inflater.inflate(R.layout.item_product_detail_stage_dialog_list, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailStageDialogListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the missing view's id,
    // which the code after the block reports.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }
      // The included layout's root is the found view itself, so TopLineBinding.bind only wraps it
      // without further lookups.
      TopLineBinding binding_lineDivider = TopLineBinding.bind(lineDivider);

      id = R.id.stage_checkbox;
      CheckBox stageCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stageCheckbox == null) {
        break missingId;
      }

      id = R.id.stage_info;
      TextView stageInfo = ViewBindings.findChildViewById(rootView, id);
      if (stageInfo == null) {
        break missingId;
      }

      id = R.id.stage_mark;
      TextView stageMark = ViewBindings.findChildViewById(rootView, id);
      if (stageMark == null) {
        break missingId;
      }

      id = R.id.stage_price;
      TextView stagePrice = ViewBindings.findChildViewById(rootView, id);
      if (stagePrice == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_month_pay;
      TextView tvMonthPay = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthPay == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type would throw
      // ClassCastException here.
      return new ItemProductDetailStageDialogListBinding((LinearLayout) rootView, line,
          binding_lineDivider, stageCheckbox, stageInfo, stageMark, stagePrice, tvDescription,
          tvMonthPay, tvTips);
    }
    // getResourceName turns the numeric id into its resource name; for example, a missing
    // stage_mark gives a name ending in id/stage_mark in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
