/*
 * Holds typed references to the three required children of the
 * item_product_promotion_package_goods layout, whose root is a RelativeLayout. The two inflate
 * methods load the layout and delegate to bind. bind resolves each child by id in a fixed order,
 * then either builds the holder or throws naming the first id it could not find. Every field is
 * final and set once, so a holder stays tied to the views it was bound to.
 */
package com.ch999.product.databinding;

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

import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

public final class ItemProductPromotionPackageGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView productImage;

  @NonNull
  public final CheckBox stageCheckBox;

  @NonNull
  public final TextView saveMoneyText;

  private ItemProductPromotionPackageGoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull RCImageView productImage, @NonNull CheckBox stageCheckBox,
      @NonNull TextView saveMoneyText) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.stageCheckBox = stageCheckBox;
    this.saveMoneyText = saveMoneyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPromotionPackageGoodsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPromotionPackageGoodsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root while still using parent for
    // layout params. The addView below does the attaching, so a true flag with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.item_product_promotion_package_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPromotionPackageGoodsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.iv_product;
      // findChildViewById is generic, so its result is cast to RCImageView on assignment. A view
      // of another class under this id throws ClassCastException rather than taking the break.
      RCImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.stage_checkbox;
      CheckBox stageCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (stageCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_save_money;
      TextView saveMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (saveMoneyText == null) {
        break missingId;
      }

      return new ItemProductPromotionPackageGoodsBinding((RelativeLayout) rootView, productImage,
          stageCheckBox, saveMoneyText);
    }
    // After a break, id still holds the id being looked up. For example, if stage_checkbox is
    // absent, the first lookup succeeds and the message names stage_checkbox, not tv_save_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
