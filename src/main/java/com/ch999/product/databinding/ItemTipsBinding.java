/*
 * Binds the item_tips layout. inflate builds the view tree from the layout resource, optionally
 * adds it to a parent, and hands the root to bind. bind looks up four required child views by ID
 * and stores them with the root in a new binding whose fields never change. bind can also be
 * called on a view that was inflated elsewhere, and a missing child ends in a NullPointerException
 * naming the first ID not found.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class ItemTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flItemRank;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvItemRank;

  @NonNull
  public final TextView tvItemTitle;

  private ItemTipsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItemRank,
      @NonNull TextView tvBackground, @NonNull TextView tvItemRank, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.flItemRank = flItemRank;
    this.tvBackground = tvBackground;
    this.tvItemRank = tvItemRank;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply the root's layout parameters without
    // attaching it, so the addView below is the only attach.
    View root = inflater.inflate(R.layout.item_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id holding the ID
    // that failed. For example, a layout lacking tv_item_rank passes two checks, breaks at the
    // third, and the message below names tv_item_rank.
    missingId: {
      id = R.id.fl_item_rank;
      FrameLayout flItemRank = ViewBindings.findChildViewById(rootView, id);
      if (flItemRank == null) {
        break missingId;
      }

      id = R.id.tv_background;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_item_rank;
      TextView tvItemRank = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRank == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ItemTipsBinding((FrameLayout) rootView, flItemRank, tvBackground, tvItemRank,
          tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
