/*
 * View binding for the group-buy floor row: bind looks up floorLayout, layoutGrouping and title
 * below the root, in that order. It either builds the binding with the root cast to LinearLayout
 * or throws a NullPointerException naming the first id not found. Both inflate overloads build the
 * layout detached and then call bind.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.home.R;

/** Binding for item_homestyle_grouping (the group-buy floor); bind throws when a bound id is missing. */
public final class ItemHomestyleGroupingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout floorLayout;
  @NonNull
  public final LinearLayout layoutGrouping;
  @NonNull
  public final TextView title;

  private ItemHomestyleGroupingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout floorLayout, @NonNull LinearLayout layoutGrouping,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.floorLayout = floorLayout;
    this.layoutGrouping = layoutGrouping;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomestyleGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root has no layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomestyleGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so bind always receives the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_homestyle_grouping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomestyleGroupingBinding bind(@NonNull View rootView) {
    // Keeps the last id tried; after a break it is the missing one.
    int id;
    missingId: {
      id = R.id.floor_layout;
      LinearLayout floorLayout = ViewBindings.findChildViewById(rootView, id);
      if (floorLayout == null) {
        break missingId;
      }
      id = R.id.layout_grouping;
      LinearLayout layoutGrouping = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrouping == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have passed.
      return new ItemHomestyleGroupingBinding((LinearLayout) rootView, floorLayout, layoutGrouping,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
