/*
 * Binds the layout_product_detail_downpayment layout. inflate builds the tree, optionally adds it
 * to parent, and bind looks up the final-pay row and four text views by ID under a LinearLayout
 * root. All five are required, and lookups go in a fixed order. The first absent one ends binding
 * with a NullPointerException naming its resource, so no partial binding is returned.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class LayoutProductDetailDownpaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container found under the root, not the root itself.
   */
  @NonNull
  public final LinearLayout llFinalPay;

  @NonNull
  public final TextView tvDownpaymentFinalPay;

  @NonNull
  public final TextView tvDownpaymentOriginLable;

  @NonNull
  public final TextView tvDownpaymentOriginPrice;

  @NonNull
  public final TextView tvDownpaymentPeopleNumber;

  private LayoutProductDetailDownpaymentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFinalPay, @NonNull TextView tvDownpaymentFinalPay,
      @NonNull TextView tvDownpaymentOriginLable, @NonNull TextView tvDownpaymentOriginPrice,
      @NonNull TextView tvDownpaymentPeopleNumber) {
    this.rootView = rootView;
    this.llFinalPay = llFinalPay;
    this.tvDownpaymentFinalPay = tvDownpaymentFinalPay;
    this.tvDownpaymentOriginLable = tvDownpaymentOriginLable;
    this.tvDownpaymentOriginPrice = tvDownpaymentOriginPrice;
    this.tvDownpaymentPeopleNumber = tvDownpaymentPeopleNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductDetailDownpaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductDetailDownpaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent set the root's layout parameters, while
    // attaching stays with the addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_product_detail_downpayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductDetailDownpaymentBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup its ID goes into id, so a break out of this block leaves the failing ID
    // in place for the message.
    missingId: {
      id = R.id.ll_final_pay;
      LinearLayout llFinalPay = ViewBindings.findChildViewById(rootView, id);
      if (llFinalPay == null) {
        break missingId;
      }

      id = R.id.tv_downpayment_final_pay;
      TextView tvDownpaymentFinalPay = ViewBindings.findChildViewById(rootView, id);
      if (tvDownpaymentFinalPay == null) {
        break missingId;
      }

      id = R.id.tv_downpayment_origin_lable;
      TextView tvDownpaymentOriginLable = ViewBindings.findChildViewById(rootView, id);
      if (tvDownpaymentOriginLable == null) {
        break missingId;
      }

      id = R.id.tv_downpayment_origin_price;
      TextView tvDownpaymentOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDownpaymentOriginPrice == null) {
        break missingId;
      }

      // Last of five checks; reaching the constructor means all five views were found.
      id = R.id.tv_downpayment_people_number;
      TextView tvDownpaymentPeopleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDownpaymentPeopleNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutProductDetailDownpaymentBinding((LinearLayout) rootView, llFinalPay,
          tvDownpaymentFinalPay, tvDownpaymentOriginLable, tvDownpaymentOriginPrice,
          tvDownpaymentPeopleNumber);
    }
    // For example, if tv_downpayment_origin_price is absent, the first three checks pass, the
    // fourth breaks, and getResourceName gives that ID's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
