/*
 * Binds one row of a price dialog list: a checkbox and two text views under a RelativeLayout root.
 * Both inflate overloads create the row from its layout and pass the root to bind. bind finds each
 * child by ID and builds the holder only after all three are found, so every public field is
 * non-null once the holder exists.
 */
package com.ch999.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.payment.R;

public final class ItemWhiteBillPriceDialogListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox stageCheckbox;

  @NonNull
  public final TextView stageInfo;

  @NonNull
  public final TextView stagePrice;

  private ItemWhiteBillPriceDialogListBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox stageCheckbox, @NonNull TextView stageInfo, @NonNull TextView stagePrice) {
    this.rootView = rootView;
    this.stageCheckbox = stageCheckbox;
    this.stageInfo = stageInfo;
    this.stagePrice = stagePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhiteBillPriceDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhiteBillPriceDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root can take layout
    // parameters from it, and addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.item_white_bill_price_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhiteBillPriceDialogListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this labeled block leaves it holding the
    // first child not found. The checks run in the order checkbox, info, price.
    missingId: {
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

      id = R.id.stage_price;
      TextView stagePrice = ViewBindings.findChildViewById(rootView, id);
      if (stagePrice == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemWhiteBillPriceDialogListBinding((RelativeLayout) rootView, stageCheckbox,
          stageInfo, stagePrice);
    }
    // The numeric ID is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
