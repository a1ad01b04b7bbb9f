/*
 * Holds typed references to the views of fragment_all_comment under a LinearLayout root: an
 * MDToolbar, a FrameLayout, an ad ImageView, a LoadingLayout, a sort-tab LinearLayout with two
 * sort TextViews, and a TabLayout. A layout is turned into a binding either through inflate, which
 * inflates fragment_all_comment and hands the root to bind, or by calling bind on a view inflated
 * elsewhere. bind resolves eight child ids in a fixed sequence and constructs the binding only if
 * none is missing, so every public field is non-null afterwards.
 */
package com.ch999.product.databinding;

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

import com.ch999.View.MDToolbar;
import com.ch999.product.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAllCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final LinearLayout sortTab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView sortByDefaultText;

  @NonNull
  public final TextView sortByTimeText;

  private FragmentAllCommentBinding(@NonNull LinearLayout rootView, @NonNull MDToolbar toolbar,
      @NonNull FrameLayout frameLayout, @NonNull ImageView adImage,
      @NonNull LoadingLayout loadingLayout, @NonNull LinearLayout sortTab,
      @NonNull TabLayout tabLayout, @NonNull TextView sortByDefaultText,
      @NonNull TextView sortByTimeText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.frameLayout = frameLayout;
    this.adImage = adImage;
    this.loadingLayout = loadingLayout;
    this.sortTab = sortTab;
    this.tabLayout = tabLayout;
    this.sortByDefaultText = sortByDefaultText;
    this.sortByTimeText = sortByTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent, if given, only shapes the layout
    // params. Attaching is left to the explicit addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCommentBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookup order is base_toolbar, frame, iv_ad, loading_layout, sort_tab, tab,
      // tv_sort_by_default, tv_sort_by_time. When more than one is absent, the error names only
      // the earliest in this order.
      id = R.id.base_toolbar;
      MDToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // LoadingLayout and MDToolbar come from libraries outside the platform, but the lookup
      // treats them like any other view. Only a null result ends the block.
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.sort_tab;
      LinearLayout sortTab = ViewBindings.findChildViewById(rootView, id);
      if (sortTab == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_sort_by_default;
      TextView sortByDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (sortByDefaultText == null) {
        break missingId;
      }

      id = R.id.tv_sort_by_time;
      TextView sortByTimeText = ViewBindings.findChildViewById(rootView, id);
      if (sortByTimeText == null) {
        break missingId;
      }

      // All eight views were found by this point. The cast to LinearLayout fails with
      // ClassCastException if the root is of another type.
      return new FragmentAllCommentBinding((LinearLayout) rootView, toolbar, frameLayout, adImage,
          loadingLayout, sortTab, tabLayout, sortByDefaultText, sortByTimeText);
    }
    // Converts the id that was current at the break into its resource name. For example, a missing
    // tab view yields a message ending in the entry name tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
