/*
 * Binds the views of the item_pepair_position layout to typed fields, so callers reach its call
 * and navigate buttons, divider line, and name, address, phone, business-hours and distance texts
 * without repeated lookups. Either inflate method builds the view tree and hands its root to bind.
 * bind looks up eight children by id and throws at the first one missing; otherwise it wraps the
 * root and those children in one new instance. The fields are final and set once, so an instance
 * stays tied to the single tree it was built from.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;

public final class ItemPepairPositionBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot hands it back so a caller can
   * attach it or use it as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextImageView btCallPhone;

  @NonNull
  public final TextImageView btNavigate;

  @NonNull
  public final View line;

  @NonNull
  public final TextImageView textBusinessHours;

  @NonNull
  public final TextImageView textPepairAddress;

  @NonNull
  public final AppCompatTextView textPepairName;

  @NonNull
  public final TextImageView textPepairPhone;

  @NonNull
  public final AppCompatTextView textStoreDistance;

  /**
   * Private, so the only route to an instance is bind, called directly or through inflate, which
   * has already checked that every argument is non-null.
   */
  private ItemPepairPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextImageView btCallPhone, @NonNull TextImageView btNavigate,
      @NonNull View line, @NonNull TextImageView textBusinessHours,
      @NonNull TextImageView textPepairAddress, @NonNull AppCompatTextView textPepairName,
      @NonNull TextImageView textPepairPhone, @NonNull AppCompatTextView textStoreDistance) {
    this.rootView = rootView;
    this.btCallPhone = btCallPhone;
    this.btNavigate = btNavigate;
    this.line = line;
    this.textBusinessHours = textBusinessHours;
    this.textPepairAddress = textPepairAddress;
    this.textPepairName = textPepairName;
    this.textPepairPhone = textPepairPhone;
    this.textStoreDistance = textStoreDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPepairPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPepairPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done below by hand, so the value handed to bind is always this layout's
    // own top view.
    View root = inflater.inflate(R.layout.item_pepair_position, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPepairPositionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order, so the error names whichever missing id comes first in this
    // sequence; reordering the checks changes only that message.
    missingId: {
      id = R.id.bt_call_phone;
      TextImageView btCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (btCallPhone == null) {
        break missingId;
      }

      id = R.id.bt_navigate;
      TextImageView btNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btNavigate == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_busnissHours;
      TextImageView textBusinessHours = ViewBindings.findChildViewById(rootView, id);
      if (textBusinessHours == null) {
        break missingId;
      }

      id = R.id.text_pepair_address;
      TextImageView textPepairAddress = ViewBindings.findChildViewById(rootView, id);
      if (textPepairAddress == null) {
        break missingId;
      }

      id = R.id.text_pepair_name;
      AppCompatTextView textPepairName = ViewBindings.findChildViewById(rootView, id);
      if (textPepairName == null) {
        break missingId;
      }

      id = R.id.text_pepair_phone;
      TextImageView textPepairPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPepairPhone == null) {
        break missingId;
      }

      id = R.id.textStoreDistance;
      AppCompatTextView textStoreDistance = ViewBindings.findChildViewById(rootView, id);
      if (textStoreDistance == null) {
        break missingId;
      }

      // Reached only when all eight lookups found views. A root that is not a ConstraintLayout
      // fails this cast with ClassCastException rather than the missing-view error.
      return new ItemPepairPositionBinding((ConstraintLayout) rootView, btCallPhone, btNavigate,
          line, textBusinessHours, textPepairAddress, textPepairName, textPepairPhone,
          textStoreDistance);
    }
    // Example: if bt_call_phone is found but bt_navigate is not, id still holds R.id.bt_navigate,
    // so the message ends with that id's full resource name, in the form package:id/bt_navigate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
