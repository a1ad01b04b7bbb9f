/*
 * Binds the item_product_search_history layout: a LinearLayout root that also serves as
 * contentLayout, a delete ImageView and two TextViews. inflate hands the inflated root to bind.
 * bind checks the delete icon, casts the root for contentLayout, then checks the two texts. It
 * builds the holder or throws naming the first absent id.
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

public final class ItemProductSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * Holds the same object as rootView, so changes made through either reference affect the one
   * root view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView lineText;

  @NonNull
  public final TextView historyText;

  private ItemProductSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull LinearLayout contentLayout,
      @NonNull TextView lineText, @NonNull TextView historyText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.contentLayout = contentLayout;
    this.lineText = lineText;
    this.historyText = historyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSearchHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.iv_ipsh_delete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is taken as the content layout, so this
      // step cannot reach the missing-id path. A root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_ipsh_line;
      TextView lineText = ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.tv_ipsh_text;
      TextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      return new ItemProductSearchHistoryBinding((LinearLayout) rootView, deleteIcon,
          contentLayout, lineText, historyText);
    }
    // Example: with iv_ipsh_delete present but tv_ipsh_line absent, id was last set to
    // tv_ipsh_line, which is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
