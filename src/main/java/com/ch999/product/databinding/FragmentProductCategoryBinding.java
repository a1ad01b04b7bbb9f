/*
 * Gives typed access to the views of fragment_product_category under a LinearLayout root: a plain
 * View named fakeStatusBar, an AppCompat Toolbar, a RecyclerView and a ViewPager2. The inflate
 * overloads create that layout and pass its root to bind. bind resolves the four child ids in
 * sequence and returns a binding only when all exist, so callers can use every field without null
 * checks.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ch999.product.R;

public final class FragmentProductCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so the binding makes no assumption about which widget the layout uses for
   * this id.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final Toolbar categoryHeadToolbar;

  @NonNull
  public final RecyclerView mainCategoryList;

  @NonNull
  public final ViewPager2 subListPager;

  private FragmentProductCategoryBinding(@NonNull LinearLayout rootView, @NonNull View fakeStatusBar,
      @NonNull Toolbar categoryHeadToolbar, @NonNull RecyclerView mainCategoryList,
      @NonNull ViewPager2 subListPager) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.categoryHeadToolbar = categoryHeadToolbar;
    this.mainCategoryList = mainCategoryList;
    this.subListPager = subListPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time; the optional parent contributes only layout params.
    // If attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductCategoryBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Order of lookups: fake_status_bar, product_category_head, product_category_main_list,
      // vp_sub_list. When several are absent, the first in this order is named.
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.product_category_head;
      Toolbar categoryHeadToolbar = ViewBindings.findChildViewById(rootView, id);
      if (categoryHeadToolbar == null) {
        break missingId;
      }

      id = R.id.product_category_main_list;
      RecyclerView mainCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (mainCategoryList == null) {
        break missingId;
      }

      id = R.id.vp_sub_list;
      ViewPager2 subListPager = ViewBindings.findChildViewById(rootView, id);
      if (subListPager == null) {
        break missingId;
      }

      // Reached only with all four views found. A root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new FragmentProductCategoryBinding((LinearLayout) rootView, fakeStatusBar,
          categoryHeadToolbar, mainCategoryList, subListPager);
    }
    // For example, a missing vp_sub_list produces a message ending with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
