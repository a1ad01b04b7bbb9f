/*
 * Binds the avatar, name, rating bar, service count and contact button of one staff row to typed
 * fields. inflate builds the layout without attaching it and then binds the root. bind looks up
 * the five children in a fixed order and returns a binding only when all are present. The first
 * missing child ends the search and becomes a NullPointerException naming its id resource, so a
 * layout edit that drops or renames an id fails at bind time.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.R;

/**
 * Binding for item_wechat_customer_service: a staff member with rating, service count and contact button.
 */
public final class ItemWechatCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvServiceCount;

  @NonNull
  public final TextView btnContact;

  private ItemWechatCustomerServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull RatingBar ratingBar, @NonNull TextView tvServiceCount, @NonNull TextView btnContact) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.ratingBar = ratingBar;
    this.tvServiceCount = tvServiceCount;
    this.btnContact = btnContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWechatCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the row is neither laid out against nor added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWechatCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wechat_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWechatCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips construction; id then still holds the id that failed.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_service_count;
      TextView tvServiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCount == null) {
        break missingId;
      }

      id = R.id.btn_contact;
      // btnContact is declared a TextView, so the view under btn_contact must be a TextView or a
      // subclass for the assignment to succeed.
      TextView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      return new ItemWechatCustomerServiceBinding((LinearLayout) rootView, ivAvatar, tvName, ratingBar, tvServiceCount, btnContact);
    }
    // Reached only after a failed lookup; getResourceName turns the id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
