/*
 * Binds the view_staff layout to typed fields. Both inflate overloads build the view tree and
 * optionally add it to a parent, then pass the root to bind. bind looks up the four required
 * children by id and builds the binding. The root must be a LinearLayout, and if any child is
 * absent bind throws naming that child instead of returning a partial binding.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.order.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final LinearLayout llStaffScores;

  @NonNull
  public final TextView notServices;

  @NonNull
  public final TextView tvTips;

  private ViewStaffBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivIcon,
      @NonNull LinearLayout llStaffScores, @NonNull TextView notServices,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llStaffScores = llStaffScores;
    this.notServices = notServices;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false, so a given parent only supplies layout
    // params; the caller's flag alone decides whether addView runs below, and a true flag with a
    // null parent fails with a NullPointerException there.
    View root = inflater.inflate(R.layout.view_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so a layout missing an id fails here just as a
    // hand-inflated view passed to bind would.
    return bind(root);
  }

  @NonNull
  public static ViewStaffBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // Each lookup overwrites id before searching, so when the block is left early id still holds
      // the child that was not found.
      CircleImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_staff_scores;
      LinearLayout llStaffScores = ViewBindings.findChildViewById(rootView, id);
      if (llStaffScores == null) {
        break missingId;
      }

      id = R.id.notServices;
      TextView notServices = ViewBindings.findChildViewById(rootView, id);
      if (notServices == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root element is a LinearLayout; any other root
      // type throws ClassCastException here.
      return new ViewStaffBinding((LinearLayout) rootView, ivIcon, llStaffScores, notServices,
          tvTips);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
