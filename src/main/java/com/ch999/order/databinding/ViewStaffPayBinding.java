/*
 * Binds the view_staff_pay layout, a LinearLayout holding two buttons, two edit fields and three
 * text labels. The inflate overloads inflate the layout, optionally add it to a parent, and hand
 * the root to bind. bind resolves all seven children in declaration order and builds the binding
 * only when every one exists. The first absent child stops the search, and its resource name is
 * reported in a NullPointerException.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.order.R;

public final class ViewStaffPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final EditText etPayDesc;

  @NonNull
  public final EditText etPayPrice;

  @NonNull
  public final TextView tvPayDesc;

  @NonNull
  public final TextView tvPayHint;

  @NonNull
  public final TextView tvPayTitle;

  private ViewStaffPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnPay, @NonNull EditText etPayDesc, @NonNull EditText etPayPrice,
      @NonNull TextView tvPayDesc, @NonNull TextView tvPayHint, @NonNull TextView tvPayTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.etPayDesc = etPayDesc;
    this.etPayPrice = etPayPrice;
    this.tvPayDesc = tvPayDesc;
    this.tvPayHint = tvPayHint;
    this.tvPayTitle = tvPayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStaffPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStaffPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only lends layout params, and the caller's
    // flag triggers addView afterwards, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.view_staff_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout edit that drops one of the seven ids surfaces
    // as the exception from bind.
    return bind(root);
  }

  @NonNull
  public static ViewStaffPayBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The lookups run in field order, so if both a button and a label are missing, the button's
      // id is the one reported.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.et_pay_desc;
      EditText etPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (etPayDesc == null) {
        break missingId;
      }

      id = R.id.et_pay_price;
      EditText etPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_desc;
      TextView tvPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_hint;
      TextView tvPayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPayHint == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to stay a LinearLayout; changing the root type
      // breaks this line with a ClassCastException.
      return new ViewStaffPayBinding((LinearLayout) rootView, btnCancel, btnPay, etPayDesc,
          etPayPrice, tvPayDesc, tvPayHint, tvPayTitle);
    }
    // id still holds the value assigned just before the failed lookup, so the name reported is the
    // first child in the sequence that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
