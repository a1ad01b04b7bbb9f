/*
 * bind looks up badge, image, price and subtitle below the root, in that order, then builds the
 * binding with the root cast to LinearLayout. The first id not found ends the lookups, and its
 * resource name goes into a NullPointerException. Both inflate overloads inflate detached and then
 * call bind, so every binding holds four non-null views.
 */
package com.ch999.home.databinding;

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

import com.ch999.home.R;

/** Binding for item_rent_pushbuy_product (one product of a floor row); bind throws when a bound id is missing. */
public final class ItemRentPushbuyProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView badge;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView price;
  @NonNull
  public final TextView subtitle;

  private ItemRentPushbuyProductBinding(@NonNull LinearLayout rootView, @NonNull TextView badge,
      @NonNull ImageView image, @NonNull TextView price, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.badge = badge;
    this.image = image;
    this.price = price;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRentPushbuyProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRentPushbuyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view below means bind receives the row root, not
    // the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_rent_pushbuy_product, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRentPushbuyProductBinding bind(@NonNull View rootView) {
    // Tracks the id under test, so the message after the block names the missing view.
    int id;
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new ItemRentPushbuyProductBinding((LinearLayout) rootView, badge, image, price,
          subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
