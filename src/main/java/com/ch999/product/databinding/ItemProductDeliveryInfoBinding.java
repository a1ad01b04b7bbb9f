/*
 * Binds the item_product_delivery_info layout, which has a LinearLayout root, to typed fields for
 * text views, an image view, a RoundButton, a plain View and a ConstraintLayout, plus two child
 * holders for included layouts. inflate creates the tree and calls bind. bind finds each child by
 * id in order. For the two included roots, it calls the other holder type's bind, so their inner
 * views are reachable through the deliver and ll3hour fields. A holder is returned only when every
 * direct lookup succeeds and both nested binds return.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

public final class ItemProductDeliveryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a view but the holder for an included layout, built by that holder's own bind from the
   * view with id deliver.
   */
  @NonNull
  public final ItemProductDetailClickLabelMultipleNormalBinding deliver;

  @NonNull
  public final RoundButton ivProductChosenRealMachine;

  @NonNull
  public final ImageView ivProductStock;

  /**
   * Holder built by Layout3hourArriveBinding.bind from the view found under the ll_3hour id.
   */
  @NonNull
  public final Layout3hourArriveBinding ll3hour;

  @NonNull
  public final ConstraintLayout nearShop;

  /**
   * Declared as a plain View, so any widget type the layout uses for store_line satisfies this
   * lookup.
   */
  @NonNull
  public final View storeLine;

  @NonNull
  public final TextView tvProductChosenShop;

  @NonNull
  public final TextView tvProductChosenShopDistance;

  @NonNull
  public final TextView tvProductChosenShopStock;

  @NonNull
  public final TextView tvProductChosenStock;

  private ItemProductDeliveryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ItemProductDetailClickLabelMultipleNormalBinding deliver,
      @NonNull RoundButton ivProductChosenRealMachine, @NonNull ImageView ivProductStock,
      @NonNull Layout3hourArriveBinding ll3hour, @NonNull ConstraintLayout nearShop,
      @NonNull View storeLine, @NonNull TextView tvProductChosenShop,
      @NonNull TextView tvProductChosenShopDistance, @NonNull TextView tvProductChosenShopStock,
      @NonNull TextView tvProductChosenStock) {
    this.rootView = rootView;
    this.deliver = deliver;
    this.ivProductChosenRealMachine = ivProductChosenRealMachine;
    this.ivProductStock = ivProductStock;
    this.ll3hour = ll3hour;
    this.nearShop = nearShop;
    this.storeLine = storeLine;
    this.tvProductChosenShop = tvProductChosenShop;
    this.tvProductChosenShopDistance = tvProductChosenShopDistance;
    this.tvProductChosenShopStock = tvProductChosenShopStock;
    this.tvProductChosenStock = tvProductChosenStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the root is added below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_product_delivery_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDeliveryInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Labeled block: a break from any failed direct lookup jumps past the constructor call to the
    // error code.
    missingId: {
      id = R.id.deliver;
      View deliver = ViewBindings.findChildViewById(rootView, id);
      if (deliver == null) {
        break missingId;
      }
      // The nested bind runs at once, so whatever it checks inside the included layout is dealt
      // with before any lookup below is tried.
      ItemProductDetailClickLabelMultipleNormalBinding binding_deliver = ItemProductDetailClickLabelMultipleNormalBinding.bind(deliver);

      id = R.id.iv_product_chosen_realMachine;
      RoundButton ivProductChosenRealMachine = ViewBindings.findChildViewById(rootView, id);
      if (ivProductChosenRealMachine == null) {
        break missingId;
      }

      id = R.id.iv_product_stock;
      ImageView ivProductStock = ViewBindings.findChildViewById(rootView, id);
      if (ivProductStock == null) {
        break missingId;
      }

      id = R.id.ll_3hour;
      View ll3hour = ViewBindings.findChildViewById(rootView, id);
      if (ll3hour == null) {
        break missingId;
      }
      // Same pattern as deliver: ll_3hour must resolve here, and its view is handed to
      // Layout3hourArriveBinding.bind before the remaining lookups.
      Layout3hourArriveBinding binding_ll3hour = Layout3hourArriveBinding.bind(ll3hour);

      id = R.id.nearShop;
      ConstraintLayout nearShop = ViewBindings.findChildViewById(rootView, id);
      if (nearShop == null) {
        break missingId;
      }

      id = R.id.store_line;
      // Typed only as View, so no ClassCastException can arise here from the layout's choice of
      // widget.
      View storeLine = ViewBindings.findChildViewById(rootView, id);
      if (storeLine == null) {
        break missingId;
      }

      id = R.id.tv_product_chosen_shop;
      TextView tvProductChosenShop = ViewBindings.findChildViewById(rootView, id);
      if (tvProductChosenShop == null) {
        break missingId;
      }

      id = R.id.tv_product_chosen_shop_distance;
      TextView tvProductChosenShopDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvProductChosenShopDistance == null) {
        break missingId;
      }

      id = R.id.tv_product_chosen_shop_stock;
      TextView tvProductChosenShopStock = ViewBindings.findChildViewById(rootView, id);
      if (tvProductChosenShopStock == null) {
        break missingId;
      }

      id = R.id.tv_product_chosen_stock;
      TextView tvProductChosenStock = ViewBindings.findChildViewById(rootView, id);
      if (tvProductChosenStock == null) {
        break missingId;
      }

      // Passes the nested holders, not the raw views found for deliver and ll_3hour. The root cast
      // requires a LinearLayout.
      return new ItemProductDeliveryInfoBinding((LinearLayout) rootView, binding_deliver,
          ivProductChosenRealMachine, ivProductStock, binding_ll3hour, nearShop, storeLine,
          tvProductChosenShop, tvProductChosenShopDistance, tvProductChosenShopStock,
          tvProductChosenStock);
    }
    // Only lookups made directly in this block can break to here. Whatever the nested bind calls
    // do with their own children happens inside those methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
