/*
 * Holds typed references to the views of the item_useraccount_gridview layout: a ConstraintLayout
 * root with two TextViews and a BubbleTextView. Both inflate overloads build the view tree and
 * pass it to bind, which finds each child by id and either returns a complete binding or throws.
 * The fields are final and set only in the private constructor, so a binding exists only when all
 * three children were found.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.user.R;
import com.cpiz.android.bubbleview.BubbleTextView;

public final class ItemUseraccountGridviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountCount;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final BubbleTextView bubbleTips;

  private ItemUseraccountGridviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountCount, @NonNull TextView accountTitle,
      @NonNull BubbleTextView bubbleTips) {
    this.rootView = rootView;
    this.accountCount = accountCount;
    this.accountTitle = accountTitle;
    this.bubbleTips = bubbleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUseraccountGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUseraccountGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attaching happens
    // separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_useraccount_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUseraccountGridviewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out leaves id naming the first missing
    // view, checked in the order count, title, tips.
    missingId: {
      id = R.id.tv_account_count;
      TextView accountCount = ViewBindings.findChildViewById(rootView, id);
      if (accountCount == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.tv_bubble_tips;
      BubbleTextView bubbleTips = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTips == null) {
        break missingId;
      }

      return new ItemUseraccountGridviewBinding((ConstraintLayout) rootView, accountCount,
          accountTitle, bubbleTips);
    }
    // getResourceName turns the numeric id into a name of the form package:id/tv_account_title for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
