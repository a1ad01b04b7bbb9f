/*
 * Binds fragment_categorylist, whose root view is itself a LoadingLayout, to typed references. The
 * root is exposed twice, as getRoot and as the loadingLayout field. Besides the root, only two
 * child ids are resolved: an OverScrolledVerticalRecyclerParent and a RecyclerView. inflate hands
 * the inflated root to bind, which builds the binding only if both children exist.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.ch999.product.widget.OverScrolledVerticalRecyclerParent;
import com.example.ricky.loadinglayout.LoadingLayout;

public final class FragmentCategorylistBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  /**
   * Refers to the same object as rootView, because the layout's root carries this role rather than
   * a child.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final OverScrolledVerticalRecyclerParent overScrolledLayout;

  @NonNull
  public final RecyclerView subCategoryList;

  private FragmentCategorylistBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout loadingLayout,
      @NonNull OverScrolledVerticalRecyclerParent overScrolledLayout,
      @NonNull RecyclerView subCategoryList) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.overScrolledLayout = overScrolledLayout;
    this.subCategoryList = subCategoryList;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategorylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent is required only when attachToParent asks for
    // the explicit addView.
    View root = inflater.inflate(R.layout.fragment_categorylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategorylistBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The cast runs before any id lookup. A root that is not a LoadingLayout therefore fails
      // with ClassCastException rather than the missing-view message, and it never counts as a
      // missing id.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      // The two lookups run in order, over_scrolled_layout then product_category_sub_list. The
      // first one missing is the one reported.
      id = R.id.over_scrolled_layout;
      OverScrolledVerticalRecyclerParent overScrolledLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (overScrolledLayout == null) {
        break missingId;
      }

      id = R.id.product_category_sub_list;
      RecyclerView subCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryList == null) {
        break missingId;
      }

      return new FragmentCategorylistBinding((LoadingLayout) rootView, loadingLayout,
          overScrolledLayout, subCategoryList);
    }
    // For example, if product_category_sub_list is absent, the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
