/*
 * Binds the item_product_buyer_photos layout, a LinearLayout root with a title LinearLayout, a
 * RecyclerView of photos and a count TextView, to typed fields. inflate builds the tree and hands
 * its root to bind. bind checks the three children by id in order and returns a binding holding
 * them, or throws naming the first missing id.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class ItemProductBuyerPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout, not a text view, found by R.id.buyer_photos_title.
   */
  @NonNull
  public final LinearLayout buyerPhotosTitle;

  @NonNull
  public final RecyclerView buyerPhotosList;

  @NonNull
  public final TextView buyerPhotosCount;

  private ItemProductBuyerPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buyerPhotosTitle, @NonNull RecyclerView buyerPhotosList,
      @NonNull TextView buyerPhotosCount) {
    this.rootView = rootView;
    this.buyerPhotosTitle = buyerPhotosTitle;
    this.buyerPhotosList = buyerPhotosList;
    this.buyerPhotosCount = buyerPhotosCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBuyerPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBuyerPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; it is attached below only when the
    // flag asks for it.
    View root = inflater.inflate(R.layout.item_product_buyer_photos, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBuyerPhotosBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.buyer_photos_title;
      LinearLayout buyerPhotosTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyerPhotosTitle == null) {
        break missingId;
      }

      id = R.id.list_buyer_photos;
      RecyclerView buyerPhotosList = ViewBindings.findChildViewById(rootView, id);
      if (buyerPhotosList == null) {
        break missingId;
      }

      id = R.id.tv_buyer_photos_count;
      TextView buyerPhotosCount = ViewBindings.findChildViewById(rootView, id);
      if (buyerPhotosCount == null) {
        break missingId;
      }

      // Reached only after all three children are found; the root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ItemProductBuyerPhotosBinding((LinearLayout) rootView, buyerPhotosTitle,
          buyerPhotosList, buyerPhotosCount);
    }
    // Example: a layout missing list_buyer_photos leaves id at R.id.list_buyer_photos, so the
    // message names that resource even if tv_buyer_photos_count is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
