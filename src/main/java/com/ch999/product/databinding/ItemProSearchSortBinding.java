/*
 * Binds the item_pro_search_sort layout, a LinearLayout root holding a flag ImageView and a name
 * TextView, to typed fields. inflate builds the tree and passes its root to bind, which checks
 * both children by id and either returns a binding or throws naming the first one missing.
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
 * Layout file: item_pro_search_sort.xml
 */
public final class ItemProSearchSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sortFlagIcon;

  @NonNull
  public final TextView sortName;

  private ItemProSearchSortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sortFlagIcon, @NonNull TextView sortName) {
    this.rootView = rootView;
    this.sortFlagIcon = sortFlagIcon;
    this.sortName = sortName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProSearchSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProSearchSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching happens in the next step, and only
    // when asked for.
    View root = inflater.inflate(R.layout.item_pro_search_sort, parent, false);
    // attachToParent set to true with a null parent fails on addView, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProSearchSortBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_sort_flag;
      ImageView sortFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortFlagIcon == null) {
        break missingId;
      }

      id = R.id.tv_sort_name;
      TextView sortName = ViewBindings.findChildViewById(rootView, id);
      if (sortName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a LinearLayout fails the cast
      // with ClassCastException.
      return new ItemProSearchSortBinding((LinearLayout) rootView, sortFlagIcon, sortName);
    }
    // Example: a layout without tv_sort_name leaves id at R.id.tv_sort_name, and the
    // NullPointerException message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
