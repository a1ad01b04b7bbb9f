/*
 * View binding for the flash-sale product row: the private constructor casts the root to
 * LinearLayout and fills fifteen view fields, each through find. find throws at the first id not
 * found, instead of collecting the lookups in a labelled block. bind only calls that constructor,
 * and the single inflate overload builds the layout detached before binding it.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.home.R;

/** Binding for item_qianggou (one flash-sale product row); bind throws when a bound id is missing. */
public final class ItemQianggouBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final FrameLayout imageFrame;
  @NonNull public final ImageView innerImage;
  @NonNull public final ImageView productImage;
  @NonNull public final ImageView smallImage;
  @NonNull public final View statusOverlay;
  @NonNull public final TextView nameText;
  @NonNull public final TextView descriptionText;
  @NonNull public final LinearLayout progressContainer;
  @NonNull public final TextView surplusCountText;
  @NonNull public final TextView priceSymbolText;
  @NonNull public final TextView priceText;
  @NonNull public final TextView originalPriceText;
  @NonNull public final FrameLayout statusButton;
  @NonNull public final TextView statusText;
  @NonNull public final View hintView;

  private ItemQianggouBinding(@NonNull View root) {
    // Runs first, so a root that is not a LinearLayout fails with ClassCastException before any
    // lookup.
    rootView = (LinearLayout) root;
    imageFrame = find(root, R.id.image_frame);
    innerImage = find(root, R.id.inner_image);
    productImage = find(root, R.id.product_image);
    smallImage = find(root, R.id.small_image);
    statusOverlay = find(root, R.id.status_overlay);
    nameText = find(root, R.id.name_text);
    descriptionText = find(root, R.id.description_text);
    progressContainer = find(root, R.id.progress_container);
    surplusCountText = find(root, R.id.surplus_count_text);
    priceSymbolText = find(root, R.id.price_symbol_text);
    priceText = find(root, R.id.price_text);
    originalPriceText = find(root, R.id.original_price_text);
    statusButton = find(root, R.id.status_button);
    statusText = find(root, R.id.status_text);
    hintView = find(root, R.id.hint_view);
  }

  /**
   * T is inferred from the field being assigned, so a view found under the id but of another class
   * fails with ClassCastException at that assignment, not inside find.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQianggouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true the parent must be non-null, and the
    // view is added afterwards so that bind still gets the layout root.
    View root = inflater.inflate(R.layout.item_qianggou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQianggouBinding bind(@NonNull View rootView) {
    return new ItemQianggouBinding(rootView);
  }
}
