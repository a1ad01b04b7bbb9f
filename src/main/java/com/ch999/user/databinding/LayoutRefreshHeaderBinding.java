/*
 * Gives typed access to the two required children of R.layout.layout_refresh_header, an ImageView
 * and a TextView under a LinearLayout root. The inflate overloads build the tree and delegate to
 * bind, which returns a binding only when both children are present.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.user.R;

public final class LayoutRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imProgressView;

  @NonNull
  public final TextView tvGifview;

  private LayoutRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imProgressView, @NonNull TextView tvGifview) {
    this.rootView = rootView;
    this.imProgressView = imProgressView;
    this.tvGifview = tvGifview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout parameters built here; attaching happens in the next
    // step, and requesting it with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.im_progress_view;
      ImageView imProgressView = ViewBindings.findChildViewById(rootView, id);
      if (imProgressView == null) {
        break missingId;
      }

      id = R.id.tv_gifview;
      TextView tvGifview = ViewBindings.findChildViewById(rootView, id);
      if (tvGifview == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. If im_progress_view is absent, tv_gifview is never
      // searched and the message names im_progress_view.
      return new LayoutRefreshHeaderBinding((LinearLayout) rootView, imProgressView, tvGifview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
