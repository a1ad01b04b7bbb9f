/*
 * Gives typed access to the views of fragment_all_comment_child under a RelativeLayout root: a
 * filter CheckBox inside a LinearLayout, an EmptyFlagView, and a SmartRefreshLayout wrapping a
 * RecyclerView. The inflate overloads inflate that layout and pass the root to bind, which finds
 * the five child ids one after another. An instance is created only when all are present, so its
 * public fields are never null.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.EmptyFlagView;
import com.ch999.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentAllCommentChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox filterCheckBox;

  @NonNull
  public final EmptyFlagView emptyFlagView;

  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final SmartRefreshLayout swipeLoadLayout;

  @NonNull
  public final RecyclerView swipeTargetList;

  private FragmentAllCommentChildBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox filterCheckBox, @NonNull EmptyFlagView emptyFlagView,
      @NonNull LinearLayout checkboxLayout, @NonNull SmartRefreshLayout swipeLoadLayout,
      @NonNull RecyclerView swipeTargetList) {
    this.rootView = rootView;
    this.filterCheckBox = filterCheckBox;
    this.emptyFlagView = emptyFlagView;
    this.checkboxLayout = checkboxLayout;
    this.swipeLoadLayout = swipeLoadLayout;
    this.swipeTargetList = swipeTargetList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the hierarchy with no parent, leaving it detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachment depends only on the explicit addView
    // below. That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_comment_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCommentChildBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Checked in the order checkbox_filter, empty_flag, layout_checkbox, swipe_load_layout,
      // swipe_target. The first absent one decides the reported id.
      id = R.id.checkbox_filter;
      CheckBox filterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (filterCheckBox == null) {
        break missingId;
      }

      id = R.id.empty_flag;
      EmptyFlagView emptyFlagView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFlagView == null) {
        break missingId;
      }

      id = R.id.layout_checkbox;
      LinearLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_layout;
      SmartRefreshLayout swipeLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadLayout == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTargetList = ViewBindings.findChildViewById(rootView, id);
      if (swipeTargetList == null) {
        break missingId;
      }

      // Runs only once all five views were found. The root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new FragmentAllCommentChildBinding((RelativeLayout) rootView, filterCheckBox,
          emptyFlagView, checkboxLayout, swipeLoadLayout, swipeTargetList);
    }
    // For example, if swipe_target was the first failure, the exception message ends with the
    // entry name swipe_target.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
