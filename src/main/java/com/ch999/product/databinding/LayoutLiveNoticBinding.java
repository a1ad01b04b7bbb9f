/*
 * Binds the layout_live_notic layout. inflate builds the tree, optionally adds it to parent, and
 * passes it to bind. bind locates a ConstraintLayout, an image and a content text by ID under a
 * RelativeLayout root and stores them. The three lookups run in order, and the first that returns
 * null ends binding with a NullPointerException naming that ID.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class LayoutLiveNoticBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A container found under the root, distinct from the RelativeLayout returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout clLiveNotic;

  @NonNull
  public final ImageView ivLiveNoticImg;

  @NonNull
  public final TextView tvLiveNoticContent;

  private LayoutLiveNoticBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clLiveNotic, @NonNull ImageView ivLiveNoticImg,
      @NonNull TextView tvLiveNoticContent) {
    this.rootView = rootView;
    this.clLiveNotic = clLiveNotic;
    this.ivLiveNoticImg = ivLiveNoticImg;
    this.tvLiveNoticContent = tvLiveNoticContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveNoticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveNoticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater never attaches, so the root joins parent only through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_notic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveNoticBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that a break leaves the failing one. If iv_live_notic_img
    // is absent, cl_live_notic passes and the message names iv_live_notic_img.
    missingId: {
      id = R.id.cl_live_notic;
      ConstraintLayout clLiveNotic = ViewBindings.findChildViewById(rootView, id);
      if (clLiveNotic == null) {
        break missingId;
      }

      id = R.id.iv_live_notic_img;
      ImageView ivLiveNoticImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveNoticImg == null) {
        break missingId;
      }

      id = R.id.tv_live_notic_content;
      TextView tvLiveNoticContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveNoticContent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutLiveNoticBinding((RelativeLayout) rootView, clLiveNotic, ivLiveNoticImg,
          tvLiveNoticContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
