/*
 * Holds typed references to the item_product_cup_instalment layout: a LinearLayoutCompat root, two
 * AppCompat image views, a text view and an inner LinearLayoutCompat. inflate creates the views
 * and calls bind, which finds the four children by id and either returns the holder or throws an
 * exception naming the missing one.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class ItemProductCupInstalmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView bankIconIv;

  @NonNull
  public final AppCompatImageView bankLingIv;

  @NonNull
  public final AppCompatTextView bankNameTv;

  /**
   * This is a second LinearLayoutCompat found among the root's descendants, separate from the root
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat stagingLinear;

  private ItemProductCupInstalmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView bankIconIv, @NonNull AppCompatImageView bankLingIv,
      @NonNull AppCompatTextView bankNameTv, @NonNull LinearLayoutCompat stagingLinear) {
    this.rootView = rootView;
    this.bankIconIv = bankIconIv;
    this.bankLingIv = bankLingIv;
    this.bankNameTv = bankNameTv;
    this.stagingLinear = stagingLinear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCupInstalmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCupInstalmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; the root is added to parent by hand only when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_product_cup_instalment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCupInstalmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Lookups run in the order bank_icon_iv, bank_ling_iv, bank_name_tv, staging_linear. The first
    // null skips the rest.
    missingId: {
      id = R.id.bank_icon_iv;
      AppCompatImageView bankIconIv = ViewBindings.findChildViewById(rootView, id);
      if (bankIconIv == null) {
        break missingId;
      }

      id = R.id.bank_ling_iv;
      AppCompatImageView bankLingIv = ViewBindings.findChildViewById(rootView, id);
      if (bankLingIv == null) {
        break missingId;
      }

      id = R.id.bank_name_tv;
      AppCompatTextView bankNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTv == null) {
        break missingId;
      }

      id = R.id.staging_linear;
      LinearLayoutCompat stagingLinear = ViewBindings.findChildViewById(rootView, id);
      if (stagingLinear == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat. The two image views share a type, so swapping their
      // arguments would compile yet bind them crosswise.
      return new ItemProductCupInstalmentBinding((LinearLayoutCompat) rootView, bankIconIv,
          bankLingIv, bankNameTv, stagingLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
