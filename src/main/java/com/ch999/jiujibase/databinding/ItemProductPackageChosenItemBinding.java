/*
 * Binds the image and two text views of one package item row to typed fields. inflate creates the
 * layout unattached and passes the root to bind. bind finds img_head, name and origin_price in
 * that order and stops at the first absent one. Only when all three exist is the binding built;
 * otherwise a NullPointerException names the missing id.
 */
package com.ch999.jiujibase.databinding;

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
import com.ch999.jiujibase.R;

/**
 * Binding for item_product_package_chosen_item: picture, name and price of a package item.
 */
public final class ItemProductPackageChosenItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView originPrice;

  private ItemProductPackageChosenItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHead, @NonNull TextView name, @NonNull TextView originPrice) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.name = name;
    this.originPrice = originPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPackageChosenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPackageChosenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by a separate addView, which needs a non-null parent; bind then
    // runs on the root either way.
    View root = inflater.inflate(R.layout.item_product_package_chosen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPackageChosenItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout's root is another
      // type.
      return new ItemProductPackageChosenItemBinding((LinearLayout) rootView, imgHead, name, originPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
