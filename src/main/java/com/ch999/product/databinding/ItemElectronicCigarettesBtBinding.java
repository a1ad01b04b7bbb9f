/*
 * Wraps a layout whose root is a LinearLayout holding two TextViews, btnContact and storesEntry.
 * inflate creates the views, and bind looks up each child by id and throws at once if one is
 * absent.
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

/**
 * Holds the views of R.layout.item_electronic_cigarettes_bt, looked up once in bind; every field is non-null.
 */
public final class ItemElectronicCigarettesBtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContact;

  @NonNull
  public final TextView storesEntry;

  private ItemElectronicCigarettesBtBinding(@NonNull LinearLayout rootView, @NonNull TextView btnContact, @NonNull TextView storesEntry) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.storesEntry = storesEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectronicCigarettesBtBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectronicCigarettesBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent build layout params from the
    // root's attributes; the root is then added by hand only when asked. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_electronic_cigarettes_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectronicCigarettesBtBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_contact;
      TextView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.stores_entry;
      TextView storesEntry = ViewBindings.findChildViewById(rootView, id);
      if (storesEntry == null) {
        break missingId;
      }

      // The cast assumes the given root is this layout's LinearLayout; any other view type throws
      // ClassCastException.
      return new ItemElectronicCigarettesBtBinding((LinearLayout) rootView, btnContact, storesEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
