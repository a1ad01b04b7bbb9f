/*
 * Gives typed access to the four child views of item_select_address: the checkbox, the divider,
 * the address text and the contact text. inflate creates the row and hands it to bind, which
 * checks each view in a fixed order and throws a NullPointerException naming the first one absent;
 * only a complete set yields an instance.
 */
package com.ch999.order.databinding;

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

import com.ch999.order.R;

/** Binds item_select_address (one address row of the order's address change). */
public final class ItemSelectAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContact;

  private ItemSelectAddressBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull View divider, @NonNull TextView tvAddress, @NonNull TextView tvContact) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.divider = divider;
    this.tvAddress = tvAddress;
    this.tvContact = tvContact;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand so bind always receives the row's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_select_address, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true fails in addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAddressBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which ID is reported when several are absent: cb_select is
    // checked first and tv_contact last.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.divider;
      // Held as a plain View, so the layout may use any view type for the divider.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      // The row's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemSelectAddressBinding((RelativeLayout) rootView, cbSelect, divider, tvAddress, tvContact);
    }
    // getResourceName gives the full resource name of the ID that was missing, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
