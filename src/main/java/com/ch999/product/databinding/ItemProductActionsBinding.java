/*
 * Binds the item_product_actions layout to typed fields: a LinearLayout root and, inside it,
 * contrast, open, priceNotic and trend layouts, where the last three each have an icon and a text
 * that are looked up. inflate creates the tree and gives its root to bind, which resolves ten
 * children by id in a set order and throws on the first one absent, otherwise wrapping them all in
 * one instance. The root is exposed twice, through getRoot and through rootLayout, because both
 * hold the same object.
 */
package com.ch999.product.databinding;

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

import com.ch999.product.R;

/**
 * Layout file: item_product_actions.xml
 */
public final class ItemProductActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView priceNoticIcon;

  @NonNull
  public final ImageView trendIcon;

  /**
   * The same object as rootView: bind casts the root instead of searching for it, so a change made
   * through either field shows through the other.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Unlike the open, priceNotic and trend layouts, no icon or text for this one is looked up here.
   */
  @NonNull
  public final LinearLayout contrastLayout;

  @NonNull
  public final LinearLayout openLayout;

  @NonNull
  public final LinearLayout priceNoticLayout;

  @NonNull
  public final LinearLayout trendLayout;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView priceNoticText;

  @NonNull
  public final TextView trendText;

  /**
   * Private, so instances come only from bind, after each child view has been found.
   */
  private ItemProductActionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView openIcon,
      @NonNull ImageView priceNoticIcon, @NonNull ImageView trendIcon,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout contrastLayout,
      @NonNull LinearLayout openLayout, @NonNull LinearLayout priceNoticLayout,
      @NonNull LinearLayout trendLayout, @NonNull TextView openText,
      @NonNull TextView priceNoticText, @NonNull TextView trendText) {
    this.rootView = rootView;
    this.openIcon = openIcon;
    this.priceNoticIcon = priceNoticIcon;
    this.trendIcon = trendIcon;
    this.rootLayout = rootLayout;
    this.contrastLayout = contrastLayout;
    this.openLayout = openLayout;
    this.priceNoticLayout = priceNoticLayout;
    this.trendLayout = trendLayout;
    this.openText = openText;
    this.priceNoticText = priceNoticText;
    this.trendText = trendText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attachment is decided by the flag
    // below.
    View root = inflater.inflate(R.layout.item_product_actions, parent, false);
    // A true flag with a null parent fails on addView, so a parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductActionsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_open;
      ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
      if (openIcon == null) {
        break missingId;
      }

      id = R.id.iv_priceNotic;
      ImageView priceNoticIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceNoticIcon == null) {
        break missingId;
      }

      id = R.id.iv_trend;
      ImageView trendIcon = ViewBindings.findChildViewById(rootView, id);
      if (trendIcon == null) {
        break missingId;
      }

      // The root is not searched for, since findChildViewById looks among the views below it. It
      // is cast directly instead, so a root that is not a LinearLayout throws ClassCastException
      // here, before any later id is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_contrast;
      LinearLayout contrastLayout = ViewBindings.findChildViewById(rootView, id);
      if (contrastLayout == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.ll_priceNotic;
      LinearLayout priceNoticLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceNoticLayout == null) {
        break missingId;
      }

      id = R.id.ll_trend;
      LinearLayout trendLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendLayout == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView openText = ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.tv_priceNotic;
      TextView priceNoticText = ViewBindings.findChildViewById(rootView, id);
      if (priceNoticText == null) {
        break missingId;
      }

      id = R.id.tv_trend;
      TextView trendText = ViewBindings.findChildViewById(rootView, id);
      if (trendText == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same reference; this cast repeats the one made above.
      return new ItemProductActionsBinding((LinearLayout) rootView, openIcon, priceNoticIcon,
          trendIcon, rootLayout, contrastLayout, openLayout, priceNoticLayout, trendLayout, openText,
          priceNoticText, trendText);
    }
    // Example: with iv_open, iv_priceNotic and iv_trend present but ll_contrast missing, id holds
    // R.id.ll_contrast, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
