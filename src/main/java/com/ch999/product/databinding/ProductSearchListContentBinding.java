/*
 * Binds the product_search_list_content layout to 24 public view fields. Twenty-three of them are
 * found by id under a FrameLayout root, and the root itself is exposed as rootLayout. The two
 * inflate overloads inflate the layout and pass the root to bind, the only caller of the private
 * constructor. bind walks the ids in the alphabetical order of their field names and stops at the
 * first absent one, so a returned binding has every field set. The binding keeps no state beyond
 * these references into the one view tree it was built from.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.AutoLoadRecyclerView;
import com.ch999.commonUI.EmptyFlagView;
import com.ch999.product.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ProductSearchListContentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a FrameLayout. rootLayout refers to this same
   * object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnUp;

  @NonNull
  public final CollapsingToolbarLayout collapseLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EmptyFlagView emptyFlag;

  @NonNull
  public final ImageView imgContrast;

  @NonNull
  public final ImageView ivProductActivityFilter;

  @NonNull
  public final RelativeLayout layoutContrast;

  @NonNull
  public final LinearLayout layoutTopSort;

  @NonNull
  public final LinearLayout llAdvertisements;

  @NonNull
  public final LinearLayout llProductActivityFilter;

  /**
   * Not looked up by id: bind takes it from the root by a cast, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView rvAdvertisements;

  @NonNull
  public final FrameLayout sortDialog;

  /**
   * This field and swipeTarget use classes from outside the platform and androidx, yet are
   * resolved like any other view. The layout must declare those exact classes under these ids, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout swipeLoadLayout;

  @NonNull
  public final AutoLoadRecyclerView swipeTarget;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final LinearLayout topFilter;

  @NonNull
  public final FrameLayout topFilterDialog;

  @NonNull
  public final LinearLayout topFilterLayout;

  @NonNull
  public final TextView tvAnalyzer;

  @NonNull
  public final TextView tvContrastCount;

  @NonNull
  public final TextView tvProductActivityFilterLeft;

  @NonNull
  public final TextView tvProductActivityFilterRight;

  /**
   * Private, so instances come only from bind. Several neighbouring parameters share a type, such
   * as the LinearLayouts llAdvertisements and llProductActivityFilter. Swapping two of them in a
   * call would still compile but bind the wrong views, so the argument order must match this list.
   */
  private ProductSearchListContentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnUp, @NonNull CollapsingToolbarLayout collapseLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull EmptyFlagView emptyFlag,
      @NonNull ImageView imgContrast, @NonNull ImageView ivProductActivityFilter,
      @NonNull RelativeLayout layoutContrast, @NonNull LinearLayout layoutTopSort,
      @NonNull LinearLayout llAdvertisements, @NonNull LinearLayout llProductActivityFilter,
      @NonNull FrameLayout rootLayout, @NonNull RecyclerView rvAdvertisements,
      @NonNull FrameLayout sortDialog, @NonNull SmartRefreshLayout swipeLoadLayout,
      @NonNull AutoLoadRecyclerView swipeTarget, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout, @NonNull LinearLayout topFilter,
      @NonNull FrameLayout topFilterDialog, @NonNull LinearLayout topFilterLayout,
      @NonNull TextView tvAnalyzer, @NonNull TextView tvContrastCount,
      @NonNull TextView tvProductActivityFilterLeft,
      @NonNull TextView tvProductActivityFilterRight) {
    this.rootView = rootView;
    this.btnUp = btnUp;
    this.collapseLayout = collapseLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyFlag = emptyFlag;
    this.imgContrast = imgContrast;
    this.ivProductActivityFilter = ivProductActivityFilter;
    this.layoutContrast = layoutContrast;
    this.layoutTopSort = layoutTopSort;
    this.llAdvertisements = llAdvertisements;
    this.llProductActivityFilter = llProductActivityFilter;
    this.rootLayout = rootLayout;
    this.rvAdvertisements = rvAdvertisements;
    this.sortDialog = sortDialog;
    this.swipeLoadLayout = swipeLoadLayout;
    this.swipeTarget = swipeTarget;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.topFilter = topFilter;
    this.topFilterDialog = topFilterDialog;
    this.topFilterLayout = topFilterLayout;
    this.tvAnalyzer = tvAnalyzer;
    this.tvContrastCount = tvContrastCount;
    this.tvProductActivityFilterLeft = tvProductActivityFilterLeft;
    this.tvProductActivityFilterRight = tvProductActivityFilterRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSearchListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent for resolving layout params, and unattached. The caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSearchListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for that
    // container. Adding it is a separate, conditional step.
    View root = inflater.inflate(R.layout.product_search_list_content, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent. With a null parent this call fails instead of
      // attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSearchListContentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks to the single throw after this block, while a found view falls
    // through to the next id. Reaching the return therefore means all 23 lookups were non-null.
    missingId: {
      id = R.id.btn_up;
      ImageView btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.collapse_layout;
      CollapsingToolbarLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.empty_flag;
      EmptyFlagView emptyFlag = ViewBindings.findChildViewById(rootView, id);
      if (emptyFlag == null) {
        break missingId;
      }

      id = R.id.img_contrast;
      ImageView imgContrast = ViewBindings.findChildViewById(rootView, id);
      if (imgContrast == null) {
        break missingId;
      }

      id = R.id.iv_product_activity_filter;
      ImageView ivProductActivityFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivProductActivityFilter == null) {
        break missingId;
      }

      id = R.id.layout_contrast;
      RelativeLayout layoutContrast = ViewBindings.findChildViewById(rootView, id);
      if (layoutContrast == null) {
        break missingId;
      }

      id = R.id.layout_top_sort;
      LinearLayout layoutTopSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopSort == null) {
        break missingId;
      }

      id = R.id.ll_advertisements;
      LinearLayout llAdvertisements = ViewBindings.findChildViewById(rootView, id);
      if (llAdvertisements == null) {
        break missingId;
      }

      id = R.id.ll_product_activity_filter;
      LinearLayout llProductActivityFilter = ViewBindings.findChildViewById(rootView, id);
      if (llProductActivityFilter == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by an id lookup. A root that is not a
      // FrameLayout throws ClassCastException here, before the remaining ids are checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.rv_advertisements;
      RecyclerView rvAdvertisements = ViewBindings.findChildViewById(rootView, id);
      if (rvAdvertisements == null) {
        break missingId;
      }

      id = R.id.sort_dialog;
      FrameLayout sortDialog = ViewBindings.findChildViewById(rootView, id);
      if (sortDialog == null) {
        break missingId;
      }

      id = R.id.swipe_load_layout;
      SmartRefreshLayout swipeLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadLayout == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      // The expected type comes from the variable, so a plain RecyclerView under swipe_target
      // would pass the null check but fail the implicit cast.
      AutoLoadRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.top_filter;
      LinearLayout topFilter = ViewBindings.findChildViewById(rootView, id);
      if (topFilter == null) {
        break missingId;
      }

      id = R.id.top_filter_dialog;
      FrameLayout topFilterDialog = ViewBindings.findChildViewById(rootView, id);
      if (topFilterDialog == null) {
        break missingId;
      }

      id = R.id.top_filter_layout;
      LinearLayout topFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (topFilterLayout == null) {
        break missingId;
      }

      id = R.id.tv_analyzer;
      TextView tvAnalyzer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzer == null) {
        break missingId;
      }

      id = R.id.tv_contrast_count;
      TextView tvContrastCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContrastCount == null) {
        break missingId;
      }

      id = R.id.tv_product_activity_filter_left;
      TextView tvProductActivityFilterLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvProductActivityFilterLeft == null) {
        break missingId;
      }

      id = R.id.tv_product_activity_filter_right;
      TextView tvProductActivityFilterRight = ViewBindings.findChildViewById(rootView, id);
      if (tvProductActivityFilterRight == null) {
        break missingId;
      }

      // rootView is passed here and also reaches the constructor again as rootLayout, so both
      // fields hold the same FrameLayout.
      return new ProductSearchListContentBinding((FrameLayout) rootView, btnUp, collapseLayout,
          coordinatorLayout, emptyFlag, imgContrast, ivProductActivityFilter, layoutContrast,
          layoutTopSort, llAdvertisements, llProductActivityFilter, rootLayout, rvAdvertisements,
          sortDialog, swipeLoadLayout, swipeTarget, toolbar, toolbarLayout, topFilter,
          topFilterDialog, topFilterLayout, tvAnalyzer, tvContrastCount, tvProductActivityFilterLeft,
          tvProductActivityFilterRight);
    }
    // Only one missing id is ever reported. If layout_top_sort and toolbar are both absent, the
    // layout_top_sort check breaks first, so the message names layout_top_sort. Only after that
    // view is restored would a later bind report toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
