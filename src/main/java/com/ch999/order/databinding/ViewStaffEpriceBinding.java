/*
 * Binds the view_staff_eprice layout, whose RelativeLayout root holds one required
 * CircleImageView. inflate builds the tree, optionally adds it to the parent, and passes the root
 * to bind, which returns the binding or throws naming the missing image id.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.order.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewStaffEpriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civLogo;

  private ViewStaffEpriceBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civLogo) {
    this.rootView = rootView;
    this.civLogo = civLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStaffEpriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStaffEpriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; the parent only supplies layout params, and
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_staff_eprice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStaffEpriceBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      id = R.id.civ_logo;
      CircleImageView civLogo = ViewBindings.findChildViewById(rootView, id);
      if (civLogo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than producing a
      // binding.
      return new ViewStaffEpriceBinding((RelativeLayout) rootView, civLogo);
    }
    // Reached only when civ_logo is absent; its resource name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
