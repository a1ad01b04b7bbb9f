/*
 * Binds the layout_3hour_arrive layout. inflate builds the view tree, optionally adds it to
 * parent, and passes it to bind. bind finds the icon, the inner LinearLayout and the description
 * text by ID under the root and keeps them with the root. Lookups run in a fixed order, and the
 * first absent one stops binding with a NullPointerException naming its resource.
 */
package com.ch999.product.databinding;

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

import com.ch999.product.R;

public final class Layout3hourArriveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon3hourArrive;

  @NonNull
  public final LinearLayout ll3hourArrive;

  @NonNull
  public final TextView tv3hourArriveDescription;

  private Layout3hourArriveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon3hourArrive, @NonNull LinearLayout ll3hourArrive,
      @NonNull TextView tv3hourArriveDescription) {
    this.rootView = rootView;
    this.icon3hourArrive = icon3hourArrive;
    this.ll3hourArrive = ll3hourArrive;
    this.tv3hourArriveDescription = tv3hourArriveDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout3hourArriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout3hourArriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only shapes the root's layout parameters, and the
    // attachToParent flag alone decides the single addView call below.
    View root = inflater.inflate(R.layout.layout_3hour_arrive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout3hourArriveBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the failing ID. For example,
    // if only tv_3hour_arrive_description is absent, the first two checks pass and the message
    // names that ID.
    missingId: {
      id = R.id.icon_3hour_arrive;
      ImageView icon3hourArrive = ViewBindings.findChildViewById(rootView, id);
      if (icon3hourArrive == null) {
        break missingId;
      }

      id = R.id.ll_3hour_arrive;
      LinearLayout ll3hourArrive = ViewBindings.findChildViewById(rootView, id);
      if (ll3hourArrive == null) {
        break missingId;
      }

      id = R.id.tv_3hour_arrive_description;
      TextView tv3hourArriveDescription = ViewBindings.findChildViewById(rootView, id);
      if (tv3hourArriveDescription == null) {
        break missingId;
      }

      // ll3hourArrive is a child found by ID, not the root; the root is cast separately and must
      // be a LinearLayout or a ClassCastException follows.
      return new Layout3hourArriveBinding((LinearLayout) rootView, icon3hourArrive, ll3hourArrive,
          tv3hourArriveDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
