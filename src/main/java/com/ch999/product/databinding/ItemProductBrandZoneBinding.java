/*
 * Binds the item_product_brand_zone layout to typed fields. Its ConstraintLayout root holds a
 * RecyclerView for brand goods, a RoundButton, brand and next icons, a ShadowLayout, and fans and
 * name texts. inflate creates the tree and passes its root to bind, which checks seven ids in
 * order. It either returns an instance with every view set or throws naming the first absent id.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;
import com.dd.ShadowLayout;

public final class ItemProductBrandZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through R.id.brandGoodsRecyler. Renaming this field leaves the lookup unchanged, while
   * renaming that id in the layout requires changing it here too.
   */
  @NonNull
  public final RecyclerView brandGoodsRecycler;

  @NonNull
  public final RoundButton inBrandButton;

  @NonNull
  public final AppCompatImageView brandIcon;

  /**
   * Looked up by R.id.imgBrandL. The view declared at that id must be a ShadowLayout, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShadowLayout brandImageLayout;

  @NonNull
  public final AppCompatImageView nextIcon;

  @NonNull
  public final AppCompatTextView brandFansText;

  @NonNull
  public final AppCompatTextView brandNameText;

  private ItemProductBrandZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView brandGoodsRecycler, @NonNull RoundButton inBrandButton,
      @NonNull AppCompatImageView brandIcon, @NonNull ShadowLayout brandImageLayout,
      @NonNull AppCompatImageView nextIcon, @NonNull AppCompatTextView brandFansText,
      @NonNull AppCompatTextView brandNameText) {
    this.rootView = rootView;
    this.brandGoodsRecycler = brandGoodsRecycler;
    this.inBrandButton = inBrandButton;
    this.brandIcon = brandIcon;
    this.brandImageLayout = brandImageLayout;
    this.nextIcon = nextIcon;
    this.brandFansText = brandFansText;
    this.brandNameText = brandNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBrandZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBrandZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only the root's layout params; attachment is handled separately just
    // below.
    View root = inflater.inflate(R.layout.item_product_brand_zone, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBrandZoneBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // The seven lookups run in a fixed order, so the reported id is the first missing one in that
    // order.
    missingId: {
      id = R.id.brandGoodsRecyler;
      RecyclerView brandGoodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (brandGoodsRecycler == null) {
        break missingId;
      }

      id = R.id.btInBrand;
      RoundButton inBrandButton = ViewBindings.findChildViewById(rootView, id);
      if (inBrandButton == null) {
        break missingId;
      }

      id = R.id.imageBrandIcon;
      AppCompatImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      id = R.id.imgBrandL;
      ShadowLayout brandImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandImageLayout == null) {
        break missingId;
      }

      id = R.id.nextIcon;
      AppCompatImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.textBrandFans;
      AppCompatTextView brandFansText = ViewBindings.findChildViewById(rootView, id);
      if (brandFansText == null) {
        break missingId;
      }

      id = R.id.textBrandName;
      AppCompatTextView brandNameText = ViewBindings.findChildViewById(rootView, id);
      if (brandNameText == null) {
        break missingId;
      }

      // Reached only when all seven children were found; a root that is not a ConstraintLayout
      // fails the cast.
      return new ItemProductBrandZoneBinding((ConstraintLayout) rootView, brandGoodsRecycler,
          inBrandButton, brandIcon, brandImageLayout, nextIcon, brandFansText, brandNameText);
    }
    // Example: if brandGoodsRecyler and btInBrand exist but imageBrandIcon does not, id holds
    // R.id.imageBrandIcon, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
