/*
 * Wraps the item_usercenter_service_staff layout: a LinearLayout root holding a circular avatar
 * image and two TextViews. Callers either inflate a fresh tree or pass an existing one to bind,
 * and both routes end in bind. bind checks the children in the order avatar, job, name and stops
 * at the first one that is absent. The result exposes the three children as final fields and the
 * root through getRoot.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemUsercenterServiceStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView staffAvatar;

  @NonNull
  public final TextView staffJob;

  @NonNull
  public final TextView staffName;

  private ItemUsercenterServiceStaffBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView staffAvatar, @NonNull TextView staffJob,
      @NonNull TextView staffName) {
    this.rootView = rootView;
    this.staffAvatar = staffAvatar;
    this.staffJob = staffJob;
    this.staffName = staffName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsercenterServiceStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsercenterServiceStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the parent's layout params
    // without attaching early; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_usercenter_service_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsercenterServiceStaffBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id it was searching for.
    missingId: {
      id = R.id.iv_staff_avatar;
      CircleImageView staffAvatar = ViewBindings.findChildViewById(rootView, id);
      if (staffAvatar == null) {
        break missingId;
      }

      id = R.id.tv_staff_job;
      TextView staffJob = ViewBindings.findChildViewById(rootView, id);
      if (staffJob == null) {
        break missingId;
      }

      id = R.id.tv_staff_name;
      TextView staffName = ViewBindings.findChildViewById(rootView, id);
      if (staffName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ItemUsercenterServiceStaffBinding((LinearLayout) rootView, staffAvatar, staffJob,
          staffName);
    }
    // Reached only through a break, so id is the first child that was not found, for example
    // R.id.tv_staff_job when the job text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
