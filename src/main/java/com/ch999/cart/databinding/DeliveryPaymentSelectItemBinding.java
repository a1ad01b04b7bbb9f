/*
 * Binds delivery_payment_select_item to its LinearLayout root and four children: an inner
 * LinearLayout, an ImageView and two TextViews. inflate builds the view tree and passes it to
 * bind, which finds each child in a fixed order and throws if one is absent, so a constructed
 * binding never holds a null field. The constructor is private, so inflate and bind are the only
 * entry points.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;

public final class DeliveryPaymentSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This inner LinearLayout is distinct from rootView; ViewBindings.findChildViewById searches
   * only below the view it is given, so the id delivery_payment_select_item must sit on a
   * descendant and not on the root itself.
   */
  @NonNull
  public final LinearLayout deliveryPaymentSelectItem;

  @NonNull
  public final ImageView deliveryPaymentSelectItemCheckBox;

  @NonNull
  public final TextView deliveryPaymentSelectItemName;

  @NonNull
  public final TextView deliveryPaymentSelectItemValue;

  private DeliveryPaymentSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deliveryPaymentSelectItem,
      @NonNull ImageView deliveryPaymentSelectItemCheckBox,
      @NonNull TextView deliveryPaymentSelectItemName,
      @NonNull TextView deliveryPaymentSelectItemValue) {
    this.rootView = rootView;
    this.deliveryPaymentSelectItem = deliveryPaymentSelectItem;
    this.deliveryPaymentSelectItemCheckBox = deliveryPaymentSelectItemCheckBox;
    this.deliveryPaymentSelectItemName = deliveryPaymentSelectItemName;
    this.deliveryPaymentSelectItemValue = deliveryPaymentSelectItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryPaymentSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryPaymentSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the layout parameters, and when
    // attachToParent is true the root is added here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.delivery_payment_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryPaymentSelectItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // The order of these four lookups decides which id the exception reports; if the check box
      // and the value are both absent, delivery_payment_select_item_check_box is reported.
      id = R.id.delivery_payment_select_item;
      LinearLayout deliveryPaymentSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPaymentSelectItem == null) {
        break missingId;
      }

      id = R.id.delivery_payment_select_item_check_box;
      ImageView deliveryPaymentSelectItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPaymentSelectItemCheckBox == null) {
        break missingId;
      }

      id = R.id.delivery_payment_select_item_name;
      TextView deliveryPaymentSelectItemName = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPaymentSelectItemName == null) {
        break missingId;
      }

      id = R.id.delivery_payment_select_item_value;
      TextView deliveryPaymentSelectItemValue = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPaymentSelectItemValue == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is called on a view that is not a
      // LinearLayout.
      return new DeliveryPaymentSelectItemBinding((LinearLayout) rootView, deliveryPaymentSelectItem,
          deliveryPaymentSelectItemCheckBox, deliveryPaymentSelectItemName,
          deliveryPaymentSelectItemValue);
    }
    // getResourceName maps the failed id back to a name of the form package:id/entry, for example
    // one ending in id/delivery_payment_select_item_value when only the last child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
