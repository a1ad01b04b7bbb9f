/*
 * Binds the item_layout_content_list layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind finds the header, the horizontal refresh layout and the recycler
 * view by ID, and fails at once if any is absent. The header is itself an included layout, so its
 * own binding is built from the found header view and checks that view's children in turn. Callers
 * use the public fields instead of repeated findViewById calls.
 */
package com.ch999.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.topic.R;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

/** Holds the views of item_layout_content_list: the header row, the horizontal refresh layout and its list. */
public final class ItemLayoutContentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemShopListHeaderBinding header;

  @NonNull
  public final SmartRefreshHorizontal horizontalRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemLayoutContentListBinding(@NonNull LinearLayout rootView, @NonNull ItemShopListHeaderBinding header, @NonNull SmartRefreshHorizontal horizontalRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.horizontalRefresh = horizontalRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done by hand below, so an
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutContentListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and leave the block at the first missing view. id still holds that
    // view's ID, so when only horizontal_refresh is absent the exception names horizontal_refresh.
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ItemShopListHeaderBinding header = ItemShopListHeaderBinding.bind(headerView);

      id = R.id.horizontal_refresh;
      SmartRefreshHorizontal horizontalRefresh = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new ItemLayoutContentListBinding((LinearLayout) rootView, header, horizontalRefresh, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
